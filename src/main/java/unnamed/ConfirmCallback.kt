package unnamed

/**
 * A confirm dialog's answer, as the shenguanji home names it: the same as [DialogCallback].
 */
interface ConfirmCallback : DialogCallback
