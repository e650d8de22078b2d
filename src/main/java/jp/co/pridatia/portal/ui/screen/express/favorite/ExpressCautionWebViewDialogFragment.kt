/*
 * Shows a web page inside a dialog with a title and a Close button, and reports load failures in
 * an error view instead of the page. newInstance stores the URL and a title string resource id in
 * the arguments, and onCreate reads them back into fields that createTitle and createView use. The
 * WebViewClient records the kind of failure on the CustomWebView's status in onReceivedError, and
 * onPageFinished reads that status to pick the error message or hide the error view. Links tapped
 * in the page open in an external browser, so the dialog stays on its first page.
 */
package jp.co.pridatia.portal.ui.screen.express.favorite

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ui.screen.BaseDialogFragment
import jp.co.pridatia.portal.ui.widget.CustomWebView
import jp.co.pridatia.portal.util.ExternalAppLauncher

class ExpressCautionWebViewDialogFragment : BaseDialogFragment() {

    private var displayUrl: String = ""
    /**
     * String resource id for the dialog title; -1 until onCreate reads the arguments.
     */
    private var title = -1
    private lateinit var webView: CustomWebView
    private lateinit var progressBar: View
    private lateinit var errorView: View

    override fun createDialogBuilder(): AlertDialog.Builder {
        return super.createDialogBuilder().apply {
            setCancelable(true)
            setPositiveButton(R.string.close) { dialog, _ ->
                dialog.dismiss()
            }
        }
    }

    override fun createTitle(): View {
        // The fragment's view may be null here; it is only passed as the layout-params parent,
        // since attachToRoot is false.
        return LayoutInflater.from(context).inflate(R.layout.dialog_title, view as ViewGroup?, false).apply {
            (this as TextView).setText(title)
        }
    }

    override fun createView(): View {
        val rootView = LayoutInflater.from(context).inflate(R.layout.fragment_web_view_dialog, view as ViewGroup?, false)

        progressBar = rootView.findViewById(R.id.progress_bar)
        errorView = rootView.findViewById<View>(R.id.error_view).apply {
            findViewById<View>(R.id.reload_button).setOnClickListener {
                // Reload always requests the same URL that was first given, not whatever page the
                // WebView last tried.
                webView.loadUrl(displayUrl)
            }
        }
        webView = (rootView.findViewById<CustomWebView>(R.id.web_view)).apply {
            // Every load, including reloads, goes to the network instead of using cached copies.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            // The client is set before loadUrl so that the first load's callbacks reach it.
            webViewClient = createWebViewClient()
            loadUrl(displayUrl)
        }
        return rootView
    }

    private fun createWebViewClient() = object : WebViewClient() {
        override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
            // The flag lives on the CustomWebView and is set true below and never cleared here, so
            // only the first page start resets the error view and shows the progress bar.
            if (this@ExpressCautionWebViewDialogFragment.webView.isInitialized) {
                return
            }
            errorView.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            this@ExpressCautionWebViewDialogFragment.webView.isInitialized = true
        }

        override fun onPageFinished(webView: WebView, url: String) {
            // The progress bar is hidden on every finish, even when the status check below is
            // skipped.
            progressBar.visibility = View.GONE
            if (this@ExpressCautionWebViewDialogFragment.webView.isFinished) {
                return
            }
            // status was set by onReceivedError during this load, so the branch reflects the
            // failure seen before the page finished.
            when (this@ExpressCautionWebViewDialogFragment.webView.status) {
                CustomWebView.HttpStatus.CONNECTION_ERROR -> {
                    errorView.visibility = View.VISIBLE
                    with(errorView.findViewById<TextView>(R.id.fragment_web_view_dialog_error_view_text)) {
                        setText(R.string.common_error_connection)
                    }
                }
                CustomWebView.HttpStatus.CLIENT_SERVER_ERROR -> {
                    errorView.visibility = View.VISIBLE
                    with(errorView.findViewById<TextView>(R.id.fragment_web_view_dialog_error_view_text)) {
                        setText(R.string.error_server)
                    }
                }
                else -> {
                    errorView.visibility = View.GONE
                }
            }
            this@ExpressCautionWebViewDialogFragment.webView.isFinished = true
        }

        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            // A null URL is consumed without opening anything.
            url ?: return true
            // Returning true stops the WebView from navigating, so every tapped link leaves the
            // dialog for the browser.
            ExternalAppLauncher.openInBrowser(context, url)
            return true
        }

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request or URL is consumed and nothing is opened.
            val url = request?.url?.toString() ?: return true
            ExternalAppLauncher.openInBrowser(context, url)
            return true
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            when (errorCode) {
                // These codes show the server error message; any other code, such as a host lookup
                // failure or timeout, falls to CONNECTION_ERROR and shows the connection message.
                WebViewClient.ERROR_FILE_NOT_FOUND,
                WebViewClient.ERROR_FILE,
                WebViewClient.ERROR_REDIRECT_LOOP,
                WebViewClient.ERROR_IO,
                WebViewClient.ERROR_PROXY_AUTHENTICATION,
                WebViewClient.ERROR_AUTHENTICATION,
                WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME -> {
                    webView.status = CustomWebView.HttpStatus.CLIENT_SERVER_ERROR
                }
                else -> {
                    webView.status = CustomWebView.HttpStatus.CONNECTION_ERROR
                }
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            // Errors from subresources such as images or scripts are ignored, so only a failed
            // main page switches the dialog to the error view.
            if (!request.isForMainFrame) return
            when (error.errorCode) {
                WebViewClient.ERROR_FILE_NOT_FOUND,
                WebViewClient.ERROR_FILE,
                WebViewClient.ERROR_REDIRECT_LOOP,
                WebViewClient.ERROR_IO,
                WebViewClient.ERROR_PROXY_AUTHENTICATION,
                WebViewClient.ERROR_AUTHENTICATION,
                WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME -> {
                    webView.status = CustomWebView.HttpStatus.CLIENT_SERVER_ERROR
                }
                else -> {
                    webView.status = CustomWebView.HttpStatus.CONNECTION_ERROR
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing URL argument becomes an empty string.
        displayUrl = arguments?.getString(KEY_URL)?.let {
            it
        } ?: let {
            ""
        }
        // -1 applies only when there are no arguments at all; a bundle without the title key
        // yields 0 from getInt.
        title = arguments?.getInt(KEY_TITLE) ?: -1
    }

    companion object {
        private const val KEY_URL = "bundle_key_url"
        private const val KEY_TITLE = "bundle_key_title"

        @JvmStatic
        fun newInstance(url: String, title: Int) = ExpressCautionWebViewDialogFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_URL, url)
                putInt(KEY_TITLE, title)
            }
        }
    }
}
