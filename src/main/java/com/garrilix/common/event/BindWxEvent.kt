package com.garrilix.common.event

/**
 * WeChat answered an auth request: its [code], and the [tag] the request was sent with.
 */
class BindWxEvent(val code: String, val tag: String?)
