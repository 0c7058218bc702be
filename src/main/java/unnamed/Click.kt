package unnamed

import android.view.View

/** The view's click runs [action], at most once every half second for this view (see [ClickFilter]). */
fun View.click(action: () -> Unit) = setOnClickListener {
    if (ClickFilter.isAllowed("view@" + System.identityHashCode(this), 500)) action()
}
