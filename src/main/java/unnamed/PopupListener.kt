package unnamed

import com.lxj.xpopup.interfaces.XPopupCallback

/**
 * 弹窗回调: what a popup tells the page through its life, as XPopup's callback.
 */
interface PopupListener : XPopupCallback
