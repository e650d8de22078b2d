/*
 * Base class for full-screen fragments that show a CustomWebView, matching the dialog base: one
 * WebViewClient sends URL overrides, page start and finish to abstract hooks, and sets the web
 * view's status from main-frame load errors. A WebViewCookieManager is created in onCreate,
 * updated at each page start and flushed in onPause. It also handles the back key by stopping the
 * current load. Subclasses must assign webView and install webViewClient before onViewCreated,
 * which reads webView.settings.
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
import jp.co.pridatia.portal.top.listener.BackKeyListener
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.widget.CustomWebView

abstract class BaseWebViewFragment : BaseFragment(), BackKeyListener {
    /**
     * Assigned in onCreate and used by the client's onPageStarted and by onPause.
     */
    private lateinit var cookieManager: WebViewCookieManager

    protected lateinit var webView: CustomWebView
    /**
     * Has no effect until a subclass installs it on webView with setWebViewClient.
     */
    protected val webViewClient: WebViewClient = object : WebViewClient() {

        // The outer qualifier makes it explicit that the fragment's one-argument hook is called,
        // not a client overload.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String) =
                this@BaseWebViewFragment.shouldOverrideUrlLoading(url)

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // With no request there is no URL to check, so false lets the WebView go on loading as
            // usual.
            if (request == null) return false
            return shouldOverrideUrlLoading(request.url.toString())
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // Cookies are set before the subclass hook, matching the order in the dialog base.
            cookieManager.onPageStarted(url)
            onPageStarted(url)
        }

        override fun onPageFinished(view: WebView, url: String) =
                onPageFinished(url)

        // Maps error codes to two statuses: for example, ERROR_AUTHENTICATION gives
        // CLIENT_SERVER_ERROR, and any code not listed gives CONNECTION_ERROR.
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
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            // Subresource failures are ignored; only a failed main-frame load changes the status.
            if (request.isForMainFrame) changeErrorState(error.errorCode)
        }

        // Legacy callback without frame information, so each reported error updates the status.
        override fun onReceivedError(view: WebView, errorCode: Int,
                                     description: String, failingUrl: String) =
                changeErrorState(errorCode)
    }

    abstract fun onPageFinished(url: String)
    abstract fun onPageStarted(url: String)
    abstract fun shouldOverrideUrlLoading(url: String): Boolean

    /**
     * Back stops any load in progress; the shown code does not navigate back in the web view's
     * history.
     */
    override fun onBackKeyPressed() = webView.stopLoading()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creating the manager sets cookies at once on Lollipop and later.
        cookieManager = WebViewCookieManager(context ?: return)
    }

    override fun onPause() {
        super.onPause()
        // The URL may be null here; the manager's hasPageUrl check then skips the flush.
        cookieManager.onPauseFragment(webView.url)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            // Compatibility mode lets a secure page load some insecure content, as common browsers
            // do.
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }
}
