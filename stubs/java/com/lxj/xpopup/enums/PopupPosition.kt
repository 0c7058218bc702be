// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the members this app calls.
package com.lxj.xpopup.enums

/** Where a popup sits in the window, in place of its own default. */
enum class PopupPosition { Top }
