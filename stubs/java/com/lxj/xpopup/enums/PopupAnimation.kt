// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the members this app calls.
package com.lxj.xpopup.enums

/** How a popup comes in. This stand-in shows popups at once, without animation. */
enum class PopupAnimation { TranslateFromBottom, ScaleAlphaFromCenter }
