/*
 * Shows a ranking list in a centered dialog with two tabs, one for level entries and one for gold
 * entries, both drawn by a single RecyclerView adapter. onCreateView sets up the window and
 * inflates the layout. initViews then wires clicks and pull-to-refresh and calls loadData, which
 * asks a RankPresenter to load and receives the result through onSuccess or onFailed. onSuccess
 * fills two cached lists and pushes the one for currentTab into the adapter, so switching tabs
 * never reloads. The showing flag is set in initViews and cleared on dismissal, and callbacks
 * check it so that responses arriving after the dialog closes are dropped.
 */
package com.quateto.shenguanji.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quateto.base.PullRefreshLayout
import com.quateto.base.adapter.CommonRecyclerAdapter
import com.quateto.base.adapter.CommonViewHolder
import com.quateto.shenguanji.R
import com.quateto.shenguanji.model.RankPresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.RankBean
import com.garrilix.common.bean.RankItemBean
import com.garrilix.common.widget.XLinearLayoutManager

import unnamed.DataCallback
import unnamed.DismissListener
import unnamed.ToastUtil

class RankDialog : DialogFragment(), View.OnClickListener, PullRefreshLayout.OnRefreshListener,
    DataCallback<RankBean> {

    /**
     * Captured in onCreateView; isUnavailable treats null as not usable, so callbacks before view
     * creation are ignored.
     */
    private var activity: FragmentActivity? = null
    private var dialog: Dialog? = null
    private var listener: DismissListener? = null

    private lateinit var tabGk: TextView
    private lateinit var tabMoney: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: PullRefreshLayout
    private lateinit var tabLayout: LinearLayout

    private var presenter: RankPresenter? = null
    private var adapter: CommonRecyclerAdapter<RankItemBean>? = null
    private var showing = false
    /**
     * 0 selects levelItems, 1 selects goldItems; onSuccess and the tab clicks both read it.
     */
    private var currentTab = 0

    /**
     * Cached results per tab; they outlive tab switches, so a switch only rebinds the adapter.
     */
    private val levelItems = ArrayList<RankItemBean>()
    private val goldItems = ArrayList<RankItemBean>()

    companion object {
        @JvmStatic
        fun newInstance(): RankDialog {
            val fragment = RankDialog()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog = getDialog()
        activity = getActivity()
        dialog?.run {
            if (activity != null) {
                setCanceledOnTouchOutside(true)
                setCancelable(true)
                // Centers the window and applies a 0.7 dim; only done while an activity is
                // attached.
                val attributes = window!!.attributes
                attributes.gravity = Gravity.CENTER
                window!!.attributes = attributes

                window!!.setDimAmount(0.7f)

                //透明背景
                window!!.setBackgroundDrawable(ColorDrawable(0))
            }
        }
        val view = inflater.inflate(R.layout.dialog_rank_task, container, false)
        initViews(view)
        //监听返回键
        getDialog()!!.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back closes through dismissDialog so the listener is notified, and returning
                // true consumes the key so the default cancel does not run as well.
                dismissDialog()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        return view
    }

    private fun initViews(view: View) {
        // Set before loadData so an early onSuccess is not rejected by its showing check.
        showing = true
        // Matches the adapter, which starts on levelItems, with the level tab.
        currentTab = 0
        tabGk = view.findViewById(R.id.tab_gk)

        var closeIv = view.findViewById<ImageView>(R.id.closeIv)

        tabMoney = view.findViewById(R.id.tab_money)

        var tvEmpty = view.findViewById<TextView>(R.id.tv_empty)

        tabLayout = view.findViewById(R.id.tab_layout)
        recyclerView = view.findViewById(R.id.taskRecyclerView)
        refreshLayout = view.findViewById(R.id.pull_refresh_layout)

        val layoutManager = XLinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager

        tabGk.setOnClickListener(this)
        tabMoney.setOnClickListener(this)

        closeIv.setOnClickListener(this)

        //下拉刷新监听
        refreshLayout.setOnRefreshListener(this)

        //设置适配器
        setupAdapter()

        // Runs after setupAdapter, since onSuccess returns early while adapter is null.
        loadData()
    }

    private fun setupAdapter() {
        adapter =
            object : CommonRecyclerAdapter<RankItemBean>(activity, R.layout.item_rank_task, levelItems) {
                override fun convert(holder: CommonViewHolder, item: RankItemBean, position: Int) {
                    var rank = holder.getView(R.id.rank) as TextView

                    var name = holder.getView(R.id.name) as TextView

                    var desc = holder.getView(R.id.desc) as TextView

                    var money = holder.getView(R.id.money) as TextView

                    var head = holder.getView(R.id.heard_icon) as ImageView
                    var redImg = holder.getView(R.id.red_img) as ImageView


                    name.setText(item.uname)


                    // The first three positions get medal images with blank text; later rows show
                    // position + 1, e.g. position 3 shows "4" on a transparent background.
                    if (position == 0) {
                        rank.text = ""
                        rank.setBackgroundResource(R.mipmap.icon_1_ranking)
                    } else if (position == 1) {
                        rank.text = ""
                        rank.setBackgroundResource(R.mipmap.icon_2_ranking)
                    } else if (position == 2) {
                        rank.text = ""
                        rank.setBackgroundResource(R.mipmap.icon_3_ranking)
                    } else {
                        rank.text = "" + (position + 1)
                        rank.setBackgroundColor(Color.parseColor("#00000000"))
                    }
                    //关卡
                    if (item.gold == -1f) {
                        // A gold of -1 marks a level entry, which shows guan and hides the money
                        // views; gold of 0 or more shows the amount instead, e.g. 1.5 gives
                        // "¥1.5". Other negative values leave desc, money and redImg as they were.
                        desc.text = item.guan
                        //隐藏
                        money.visibility = View.GONE
                        redImg.visibility = View.GONE
                    } else {
                        if (item.gold >= 0) {
                            desc.text = "已获得"
                            money.text = "¥" + item.gold
                            money.visibility = View.VISIBLE
                            redImg.visibility = View.VISIBLE

                        }
                    }

                    // The application context ties the image load to the app, not to this dialog's
                    // lifecycle.
                    Glide.with(AppConfig.getInstance().applicationContext)
                        .load(item.pic).into(head)
                }
            }
        recyclerView.adapter = adapter
        adapter?.setOnItemClickListener(object : CommonRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(holder: RecyclerView.ViewHolder?, view: View?, position: Int) {

            }
        })
    }

    /**
     * The presenter is created once and reused by later refreshes; it receives this dialog as its
     * DataCallback.
     */
    private fun loadData() {
        if (presenter == null) {
            presenter = RankPresenter(this)
        }
        presenter?.load()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tab_gk -> {
                // The guard keeps repeat taps on the current tab from resetting scroll and
                // rebinding.
                if (currentTab != 0) {
                    currentTab = 0
                    recyclerView.scrollToPosition(0)
                    tabGk.setTextColor(Color.parseColor("#ffffff"))
                    tabMoney.setTextColor(Color.parseColor("#896433"))
                    tabLayout.setBackgroundResource(R.mipmap.pic_tab_left_ranking)
                    // Rebinds from the cache with no network call; the tab background image shows
                    // which side is active.
                    adapter?.replaceAll(levelItems)
                }
            }

            R.id.tab_money -> {
                if (currentTab != 1) {
                    currentTab = 1
                    recyclerView.scrollToPosition(0)
                    tabGk.setTextColor(Color.parseColor("#896433"))
                    tabMoney.setTextColor(Color.parseColor("#ffffff"))
                    tabLayout.setBackgroundResource(R.mipmap.pic_tab_right_ranking)
                    adapter?.replaceAll(goldItems)
                }
            }

            R.id.closeIv -> {
                dismissDialog()
            }
        }
    }

    /**
     * Reloads both lists; the spinner is stopped in onSuccess or onFailed.
     */
    override fun onRefresh() {
        loadData()
    }

    /**
     * Removes any earlier add of this fragment, then shows it. If either step throws, for example
     * after state has been saved, showForced adds it instead.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            showForced(manager, tag)
        }
    }

    /**
     * flag is not used. A null or empty list keeps the old contents, so a refresh that returns no
     * gold entries still shows the previous gold list.
     */
    override fun onSuccess(data: RankBean, flag: Int) {
        if (isUnavailable() || !showing || adapter == null) {
            return
        }
        refreshLayout?.isRefreshing = false
        if (data.levelList != null && !data.levelList.isEmpty()) {
            levelItems.clear()
            levelItems.addAll(data.levelList)
        }
        if (data.goldList != null && !data.goldList.isEmpty()) {
            goldItems.clear()
            goldItems.addAll(data.goldList)
        }
        if (currentTab == 0) {
            adapter?.replaceAll(levelItems)
        } else {
            adapter?.replaceAll(goldItems)
        }
    }

    /**
     * Stops the spinner and shows tip as a toast; the cached lists are unchanged.
     */
    override fun onFailed(tip: String, flag: Int) {
        if (isUnavailable() || !showing) {
            return
        }
        refreshLayout?.isRefreshing = false
        ToastUtil.showToast(tip)
    }

    protected fun isUnavailable(): Boolean {
        // True when the activity was never captured, is destroyed or finishing, or the fragment is
        // not attached.
        return activity == null || activity!!.isDestroyed || activity!!.isFinishing || !isAdded || isDetached
    }

    fun isShowing(): Boolean {
        return showing
    }

    /**
     * Uses reflection to set DialogFragment's private mDismissed to false and mShownByMe to true.
     * It then adds the fragment with commitAllowingStateLoss, so the commit does not throw after
     * state is saved. A failed field lookup only prints the stack trace, and the add still runs.
     */
    fun showForced(manager: FragmentManager, tag: String?) {
        try {
            val dismissField = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissField.isAccessible = true
            dismissField.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        try {
            val shownField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownField.isAccessible = true
            shownField.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * Clears showing first so in-flight presenter callbacks return early. It notifies the listener
     * if one is set and logs any exception from the dismissal instead of throwing it.
     */
    fun dismissDialog() {
        showing = false
        listener?.let { listener -> listener.onDismiss() }
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }


}
