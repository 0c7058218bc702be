package unnamed

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

/**
 * How a web page's loading goes: started, finished, an HTTP error or a failure, and its progress.
 */
interface WebLoadingListener {
    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
    fun onPageFinished(view: WebView?, url: String?)
    fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?)
    fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?)
    fun onProgressChanged(view: WebView?, newProgress: Int)
}
