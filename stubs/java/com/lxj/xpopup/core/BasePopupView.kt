// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the members this app calls.
package com.lxj.xpopup.core

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.XPopupCallback

/**
 * A popup: shown, it covers the activity's window with a shade and holds its own layout, and takes
 * the back key; it is a lifecycle owner that lives from show to dismiss.
 */
abstract class BasePopupView(context: Context?) : FrameLayout(context), LifecycleOwner {
    companion object {
        internal val DEFAULT_SHADOW = Color.parseColor("#7F000000")
    }

    internal var dismissOnTouchOutside = true
    internal var dismissOnBackPressed = true
    internal var shadowBgColor = DEFAULT_SHADOW
    internal var popupWidth = 0
    internal var maxWidth = 0
    internal var position: PopupPosition? = null
    internal var offsetY = 0
    internal var autoOpenSoftInput = false
    internal var popupCallback: XPopupCallback? = null
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = registry

    /** The layout given by [getImplLayoutId], once shown. */
    lateinit var popupImplView: View
        private set
    var isShow = false
        private set

    /** The library's own window for the popup; here a popup shows in the activity's window, so there is none. */
    val dialog: Dialog? = null

    /** The popup's layout in the window. */
    val popupContentView: View
        get() = popupImplView

    protected open fun getImplLayoutId(): Int = -1

    /** The widest the layout may be, in pixels (0: no limit). */
    protected open fun getMaxWidth(): Int = maxWidth

    /** Runs once, after the layout is in the popup and before [onCreate]. */
    protected open fun initPopupContent() {}

    /** Where the layout sits in the window. */
    internal abstract val implGravity: Int

    /** Runs once, after the layout is in place. */
    protected open fun onCreate() {}

    protected open fun onDismiss() {}

    /** The library calls it when it destroys a popup: here, when the activity that showed it is destroyed. */
    open fun onDestroy() {}

    fun show(): BasePopupView {
        if (isShow) return this
        if (registry.currentState == Lifecycle.State.INITIALIZED) {
            popupImplView = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
            popupImplView.isClickable = true
            (popupImplView.layoutParams as LayoutParams).gravity = if (position == PopupPosition.Top) Gravity.TOP or Gravity.CENTER_HORIZONTAL else implGravity
            popupImplView.translationY = offsetY.toFloat()
            if (popupWidth > 0) popupImplView.layoutParams.width = popupWidth
            val maxWidth = getMaxWidth()
            if (maxWidth > 0 && popupImplView.layoutParams.width > maxWidth) popupImplView.layoutParams.width = maxWidth
            addView(popupImplView)
            initPopupContent()
            setOnClickListener {
                popupCallback?.onTouchOutside(this)
                if (dismissOnTouchOutside) dismiss()
            }
            isFocusableInTouchMode = true
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP &&
                    popupCallback?.onBackPressed(this) != true && dismissOnBackPressed) dismiss()
                keyCode == KeyEvent.KEYCODE_BACK
            }
            (context as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) = this@BasePopupView.onDestroy()
            })
            onCreate()
            popupCallback?.onCreated(this)
        }
        popupCallback?.onShowPrepare(this)
        setBackgroundColor(shadowBgColor)
        ((context as Activity).window.decorView as ViewGroup).addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        requestFocus()
        isShow = true
        registry.currentState = Lifecycle.State.RESUMED
        // As the library tells it once the popup has come in: on the next turn of the main loop.
        post { if (isShow) popupCallback?.onShow(this) }
        if (autoOpenSoftInput) firstInput(popupImplView)?.let {
            it.requestFocus()
            context.getSystemService(InputMethodManager::class.java).showSoftInput(it, 0)
        }
        return this
    }

    private fun firstInput(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstInput(view.getChildAt(it)) }
        else -> null
    }

    fun dismiss() {
        if (!isShow) return
        popupCallback?.onDismissPrepare(this)
        isShow = false
        (parent as? ViewGroup)?.removeView(this)
        onDismiss()
        popupCallback?.onDismiss(this)
        registry.currentState = Lifecycle.State.CREATED
    }
}

/**
 * A popup whose layout sits at the bottom of the window.
 */
open class BottomPopupView(context: Context) : BasePopupView(context) {
    override val implGravity = Gravity.BOTTOM
}

/**
 * A popup whose layout sits in the middle of the window.
 */
open class CenterPopupView(context: Context?) : BasePopupView(context) {
    override val implGravity = Gravity.CENTER

    /** The layout given by [getImplLayoutId]. */
    protected val contentView: View
        get() = popupImplView
}
