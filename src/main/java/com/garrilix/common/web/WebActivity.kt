package com.garrilix.common.web

/**
 * 网页, as the answer pages open it: the page at the extra "web_url".
 */
class WebActivity : WebViewActivity() {
    override val urlExtra = "web_url"
}
