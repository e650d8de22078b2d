/*
 * Base class for dialog fragments that show a CustomWebView: one shared WebViewClient sends URL
 * overrides, page starts and page finishes to three abstract hooks that subclasses implement. The
 * same client turns load errors into the web view's status, which subclasses can read when the
 * page finishes. A WebViewCookieManager is built in onCreate, updated at each page start and
 * flushed in onPause. Subclasses must assign webView and install webViewClient on it before
 * onViewCreated runs, because onViewCreated reads webView.settings.
 */
package jp.co.pridatia.portal.ui.screen.webview

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import jp.co.pridatia.portal.ui.screen.BaseDialogFragment
import jp.co.pridatia.portal.ui.widget.CustomWebView

abstract class BaseWebViewDialogFragment : BaseDialogFragment() {
    /**
     * Built in onCreate; later read by the client's onPageStarted and by onPause.
     */
    private lateinit var cookieManager: WebViewCookieManager

    protected lateinit var webView: CustomWebView
    /**
     * Does nothing until a subclass passes it to setWebViewClient on webView.
     */
    protected val webViewClient: WebViewClient = object : WebViewClient() {

        // Older string overload; a true result from the hook means the WebView does not load the
        // URL itself.
        override fun shouldOverrideUrlLoading(view: WebView, url: String) =
                shouldOverrideUrlLoading(url)

        // Request overload used on API 24 and later; it passes the URL string to the same hook so
        // both overloads behave alike.
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
                shouldOverrideUrlLoading(request.url.toString())

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // Cookies are handled before the subclass hook runs, so the hook sees the cookie state
            // for this load.
            cookieManager.onPageStarted(url)
            onPageStarted(url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            onPageFinished(url)
        }

        // Sorts error codes into two statuses: for example, ERROR_IO gives CLIENT_SERVER_ERROR,
        // while ERROR_TIMEOUT falls to else and gives CONNECTION_ERROR.
        private fun changeErrorState(errorCode: Int) {
            val state = when (errorCode) {
                ERROR_FILE_NOT_FOUND,
                ERROR_FILE,
                ERROR_REDIRECT_LOOP,
                ERROR_IO,
                ERROR_PROXY_AUTHENTICATION,
                ERROR_AUTHENTICATION,
                ERROR_UNSUPPORTED_AUTH_SCHEME ->
                    CustomWebView.HttpStatus.CLIENT_SERVER_ERROR
                ERROR_HOST_LOOKUP ->
                    CustomWebView.HttpStatus.CONNECTION_ERROR
                else -> CustomWebView.HttpStatus.CONNECTION_ERROR
            }
            webView.status = state
        }

        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView, request: WebResourceRequest,
                                     error: WebResourceError) {

            // Only main-frame failures count, so a failed image or iframe does not mark the whole
            // page as failed.
            if (request.isForMainFrame) changeErrorState(error.errorCode)
        }

        override fun onReceivedError(view: WebView, errorCode: Int,
                                     description: String, failingUrl: String) {
            // The older overload gives no frame information, so every error it reports sets the
            // status.
            changeErrorState(errorCode)
        }
    }

    abstract fun onPageFinished(url: String)
    abstract fun onPageStarted(url: String)
    abstract fun shouldOverrideUrlLoading(url: String): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Building the manager also sets the cookies at once on Lollipop and later.
        cookieManager = WebViewCookieManager(context ?: return)
    }

    override fun onPause() {
        super.onPause()
        // webView.url is null before any load; the flush is skipped then.
        val pageUrl = webView.url ?: return
        cookieManager.onPauseFragment(pageUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            // Compatibility mode allows some insecure content on a secure page, much as common
            // browsers do.
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }
}
