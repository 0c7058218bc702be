/*
 * Shows an update prompt that cannot be cancelled, with the version and description given to the
 * constructor, an update button and an optional close button. Construction stores the arguments,
 * sets the layout and binds the views, so they exist before show() is called. Both buttons go
 * through onClick to the companion's handlers, which call the registered UpdateListener. Tapping
 * update hides only that button and leaves the dialog open, with getProgressBar available to the
 * caller. Tapping close dismisses the dialog.
 */
package com.quateto.shenguanji.update

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.quateto.shenguanji.R
import unnamed.ActionLogger

/**
 * Describe:版本更新dialog提示窗口
 */
class AppUpdateDialog(context: Context,version:String,description:String,hideClose:Boolean):Dialog(context, R.style.theme_dialog_common),View.OnClickListener {
    private lateinit var titleView: TextView
    private lateinit var descriptionView: TextView
    private lateinit var updateView: TextView
    private lateinit var closeView: ImageView
    private lateinit var progressBar: ProgressBar
    private var listener:UpdateListener? = null
    private var context: Context? = null
    private var version: String? = null
    private var description: String? = null
    private var hideClose: Boolean = false

    init {
        // This runs inside the constructor, before setUpdateListener can be called. Clicks that
        // arrive while no listener is set still hide the button or dismiss the dialog, but notify
        // no one.
        init(context,version,description,hideClose)
    }

    private fun init(context: Context,version: String,description: String,hideClose: Boolean) {
        this.context = context
        this.version = version
        this.description = description
        this.hideClose = hideClose
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_app_update)
        // The back key and outside taps cannot close the dialog. Only the close button, when
        // shown, or the caller's own dismiss can close it.
        setCancelable(false)
        initViews()
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun show() {
        super.show()
    }

    private fun initViews() {
        // init sets context just before this call, so in the constructor path this guard does not
        // return early.
        if(context == null) return
        titleView  = findViewById(R.id.dialog_title)
        descriptionView  = findViewById(R.id.dialog_description)
        descriptionView.text = this.description
        // The update_version string resource is formatted with the version as its one argument.
        titleView.text = context!!.getString(R.string.update_version,this.version)
        updateView  = findViewById(R.id.dialog_update)
        closeView   = findViewById(R.id.dialog_close)
        progressBar = findViewById(R.id.dialog_progress)
        // When hideClose is true, the close button is removed from the layout, and update is the
        // only button left for the user.
        if(hideClose){
            closeView.visibility = View.GONE
        }else{
            closeView.visibility = View.VISIBLE
        }
        updateView.setOnClickListener(this)
        closeView.setOnClickListener(this)
    }

    fun setUpdateListener(listener:UpdateListener?){
        this.listener = listener;
    }

    /**
     * The dialog never changes this bar itself. Any progress shown on it is set by the caller.
     */
    fun getProgressBar():ProgressBar{
       return progressBar;
    }

    override fun onClick(v: View) {
        onClickAspect(this, v)
    }
    companion object{

        // Logs the click and runs the handler, swallowing any exception it throws
        private fun onClickAspect(onClick:AppUpdateDialog,v:View) {
            Log.e("zhangsan", "点击了--")
            try {
                ActionLogger.action()
                onClickAspectAction(onClick,v)
            } catch (e: Exception) {
                Log.e("zhangsan", "click handling failed", e)
            }
        }

        private fun onClickAspectAction(onClick:AppUpdateDialog,v:View) {
            val id = v.id
            if (id == R.id.dialog_update) {
                if(onClick.listener != null){
                    onClick.listener?.onUpdate()
                }
                // INVISIBLE keeps the button's space in the layout, so the dialog does not resize
                // after the tap, and it stays open.
                onClick.updateView.visibility = View.INVISIBLE
            } else if(id == R.id.dialog_close){
                if(onClick.listener != null){
                    onClick.listener?.onClose()
                }
                // onClose runs before dismiss, so the listener still sees the dialog showing.
                onClick.dismiss()
            }
        }
    }
    interface UpdateListener{
        fun onUpdate()
        fun onClose()
    }
}
