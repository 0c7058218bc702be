/*
 * A horizontal RecyclerView that shows a row of sign-in days from Sign_data items and reports taps
 * on today's unsigned day. The constructor installs an XLinearLayoutManager and a SignAdapter
 * once. setIdiomAnswerLists then replaces the shared signList and refreshes the whole adapter.
 * Each bind first resets the holder's visibility, label and click listener before applying that
 * day's state, because holders are reused. Taps go through the companion to the ItemClickListener,
 * with the position captured at bind time.
 */
package com.quateto.shenguanji.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quateto.shenguanji.R
import com.garrilix.common.bean.CashRedPageBean.Sign_data
import com.garrilix.common.widget.XLinearLayoutManager
import unnamed.ActionLogger

class RedPageSingUpRecycerView : RecyclerView {
    /**
     * Owned by this view and read directly by the inner adapter. setIdiomAnswerLists copies items
     * into it, so later edits to the caller's list do not appear here.
     */
    private var signList: MutableList<Sign_data> = ArrayList()
    private var itemClickListener: ItemClickListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initState()
        setupLayoutManager()
    }

    private fun initState() {
    }

    private fun setupLayoutManager() {
        val manager: LinearLayoutManager = XLinearLayoutManager(getContext())

        manager.orientation = HORIZONTAL
        setLayoutManager(manager)
        val adapter = SignAdapter()
        setAdapter(adapter)
    }


    /**
     * Clearing before adding means repeated calls replace the items instead of appending to them,
     * and an empty list leaves the row empty. notifyDataSetChanged then rebinds every item.
     */
    fun setIdiomAnswerLists(lists: List<Sign_data>) {
        signList?.clear()
        signList.addAll(lists)
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    internal inner class SignAdapter : RecyclerView.Adapter<SignViewHolder>() {

        override fun getItemCount(): Int {
            return if (signList == null) 0 else signList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignViewHolder {
            val itemView: View = LayoutInflater.from(getContext()).inflate(R.layout.item_red_page_layout, parent, false)
            itemView.setPadding(0, 0, 0, 0)
            return SignViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: SignViewHolder, @SuppressLint("RecyclerView") position: Int) {
            // An out-of-range position binds nothing and leaves the holder as it was.
            if (position < 0 || signList == null || position > signList.size - 1) {
                return
            }
            // These defaults undo what a reused holder may carry from a previous today item: a
            // hidden label, a visible sign image or an active click listener.
            holder.signImage.visibility = GONE
            holder.dayText.visibility = VISIBLE
            holder.itemView.setOnClickListener(null)
            holder.dayText.text = "第" + signList[position].use_day + "天"

            // A signed day shows the signed image and label, whether or not it is today.
            if (signList[position].is_sign) {
                holder.dayImage.setImageResource(R.mipmap.baiyuan_redpacket1_pic)
                holder.dayText.text = "已签"
            } else {
                holder.dayImage.setImageResource(R.mipmap.xychb_hb_default)
            }

            // Only today's unsigned day swaps its label for the sign image and becomes clickable.
            // For example, is_today true with is_sign false reports its position when tapped.
            if (signList[position].is_today && !signList[position].is_sign) {
                holder.signImage.visibility = VISIBLE
                holder.dayText.visibility = GONE
                holder.dayImage.setImageResource(R.mipmap.xychb_hb_default)

                holder.itemView.setOnClickListener (object : View.OnClickListener{
                    /**
                     * 点击事件
                     *
                     * @param v 被点击的视图 View
                     *          Called when a view has been clicked.
                     */
                    override fun onClick(v: View) {
                        // position is the value captured at bind time. notifyDataSetChanged
                        // rebinds every item after setIdiomAnswerLists, so a new list gets
                        // listeners with its own positions.
                        onClickAspect(this@RedPageSingUpRecycerView, v, position)
                    }
                })

            } else if (!signList!![position].is_today && signList!![position].is_sign) {
                holder.dayImage.setImageResource(R.mipmap.baiyuan_redpacket1_pic)
                holder.dayText.text = "已签"
            }
        }
    }

    internal class SignViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var dayText: TextView = itemView.findViewById(R.id.item_red_day)
        var dayImage: ImageView
        var signImage: ImageView

        init {
            dayImage = itemView.findViewById(R.id.item_red_img)
            signImage = itemView.findViewById(R.id.item_red_day_sign)
        }
    }

    /**
     * The listener is read when a tap happens, so it can be set before or after the data. With a
     * null listener, a tap only reaches onClickAspect's log and ActionLogger calls.
     */
    fun setOnClickItemListenerSign(itemClickListener: ItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    companion object{

        // Logs the click and runs the handler, swallowing any exception it throws
        private fun onClickAspect(outClick: RedPageSingUpRecycerView, v: View, position: Int) {
            Log.e("zhangsan", "点击了--")
            try {
                ActionLogger.action()
                onClickAspectAction(outClick, v, position)
            } catch (e: Exception) {
                Log.e("zhangsan", "click handling failed", e)
            }
        }

        private fun onClickAspectAction(outClick: RedPageSingUpRecycerView, v: View, position: Int) {
            if (outClick.itemClickListener != null) {
                outClick.itemClickListener!!.onItemClick(position)
            }
        }

    }
}
