package com.garrilix.common.bean

/**
 * The feed ad at the bottom of a page: whether it sits in a dialog, the page's module name, its did.
 */
class BottomADParam(val isDialog: Boolean, val module_type: String, val did: String)
