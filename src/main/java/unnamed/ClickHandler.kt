package unnamed

/**
 * 点击回调: a dialog's answer, as an object the Java and Kotlin callers write; it is the function the
 * dialogs take.
 */
interface ClickHandler<in T, out R> : (T) -> R
