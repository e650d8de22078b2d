/*
 * Dialog fragment that shows either a remote URL or an HTML string in a web view, with a title, a
 * Close button, a progress bar and an error panel with a reload button. The newInstance factories
 * put the content and title into the arguments, and lazy properties read them when they are first
 * used. createView inflates the layout, installs the base client and starts the load. The base
 * client's callbacks then drive the page hooks, which use the web view's isInitialized and
 * isFinished flags so the progress and error UI are set up only once. Links that start with http
 * open in an external browser rather than in the dialog.
 */
package jp.co.pridatia.portal.ui.screen.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ui.widget.CustomWebView
import jp.co.pridatia.portal.util.ExternalAppLauncher

class WebViewDialogFragment : BaseWebViewDialogFragment() {
    private lateinit var progressBar: View
    private lateinit var errorView: View

    /**
     * Lazy, so the arguments are read once, on first use; -1 only appears when there are no
     * arguments.
     */
    private val title: Int by lazy { arguments?.getInt(KEY_TITLE) ?: -1 }
    /**
     * An empty string means no URL was given; loadWebView relies on this to choose HTML instead.
     */
    private val displayUrl: String by lazy { arguments?.getString(KEY_URL) ?: "" }
    private val htmlText: String by lazy { arguments?.getString(KEY_HTML) ?: "" }

    companion object {
        private const val KEY_URL = "bundle_key_url"
        private const val KEY_HTML = "bundle_key_html"
        private const val KEY_TITLE = "bundle_key_title"

        @JvmStatic
        fun newInstance(fragment: Fragment, url: String, titleResId: Int): WebViewDialogFragment {
            val dialogFragment = WebViewDialogFragment()
            dialogFragment.setTargetFragment(fragment, 0)
            dialogFragment.arguments = Bundle().apply {
                putString(KEY_URL, url)
                putInt(KEY_TITLE, titleResId)
            }
            return dialogFragment
        }

        /**
         * Same as newInstance but stores HTML instead of a URL, so loadWebView takes its second
         * branch.
         */
        fun newInstanceWithHtmlText(fragment: Fragment, html: String, titleResId: Int): WebViewDialogFragment {
            val dialogFragment = WebViewDialogFragment()
            dialogFragment.setTargetFragment(fragment, 0)
            dialogFragment.arguments = Bundle().apply {
                putString(KEY_HTML, html)
                putInt(KEY_TITLE, titleResId)
            }
            return dialogFragment
        }
    }

    private fun loadWebView() {
        // The URL wins if both are set; if neither is set, nothing loads.
        when {
            displayUrl.isNotEmpty() -> {
                webView.loadUrl(displayUrl)
            }
            htmlText.isNotEmpty() -> {
                // The WebView parses the HTML itself, so its links and line breaks stay. There is
                // no base URL.
                webView.loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null)
            }
        }
    }

    override fun createDialogBuilder(): AlertDialog.Builder {
        val builder = super.createDialogBuilder()
        // Back or a tap outside cancels the dialog, and the Close button dismisses it.
        builder.setCancelable(true)
        builder.setNegativeButton(R.string.close) { dialog, _ ->
            dialog.dismiss()
        }
        return builder
    }

    override fun createTitle(): View {
        // The view is inflated with attachToRoot false, so the parent only supplies layout
        // parameters and may be null.
        val view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_title,
                        this.view as ViewGroup?, false) as TextView
        view.setText(title)
        return view
    }

    override fun createView(): View {
        val view = LayoutInflater
                .from(context)
                .inflate(R.layout.fragment_web_view_dialog,
                        this.view as ViewGroup?, false)

        progressBar = view.findViewById(R.id.progress_bar)
        // The reload button runs loadWebView again, which makes the same URL-or-HTML choice.
        errorView = view.findViewById<View>(R.id.error_view).apply {
            findViewById<View>(R.id.reload_button).setOnClickListener {
                loadWebView()
            }
        }

        // webView is assigned here, before the base onViewCreated reads its settings.
        webView = view.findViewById<CustomWebView>(R.id.web_view).apply {
            with(settings) {
                // LOAD_NO_CACHE fetches from the network each time instead of using the cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            // Installing the base client is what links the page hooks and error mapping to this
            // view.
            setWebViewClient(this@WebViewDialogFragment.webViewClient)
        }

        loadWebView()
        return view
    }

    override fun onPageFinished(url: String) {
        // The progress bar is hidden on every finish, including repeated ones.
        progressBar.visibility = View.GONE

        // エラー表示状態でWebViewが何度再読み込みされても,エラー表示をやり直す必要はない
        if (webView.isFinished) return

        // The status was set during loading by the base client. For example, a failed host lookup
        // gives CONNECTION_ERROR and shows the connection message; if no status was recorded, the
        // error view is hidden.
        when (webView.status) {
            CustomWebView.HttpStatus.CONNECTION_ERROR ->
                errorView.visibility = View.VISIBLE.also {
                    errorView.findViewById<TextView>(R.id.fragment_web_view_dialog_error_view_text)
                            .setText(R.string.common_error_connection)
                }
            CustomWebView.HttpStatus.CLIENT_SERVER_ERROR ->
                errorView.visibility = View.VISIBLE.also {
                    errorView.findViewById<TextView>(R.id.fragment_web_view_dialog_error_view_text)
                            .setText(R.string.error_server)
                }
            else ->
                errorView.visibility = View.GONE
        }

        // After the first finish, later finishes return early above and leave the error view as it
        // is.
        webView.isFinished = true
    }

    override fun onPageStarted(url: String) {
        // 一度リクエストを実行したWebViewが再度実行した場合は
        // 画面の表示と状態の初期化は行わない
        if (webView.isInitialized) return
        errorView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        webView.isInitialized = true
    }

    override fun shouldOverrideUrlLoading(url: String): Boolean {
        // Non-http schemes return false so the WebView handles them; http and https URLs both
        // match this prefix.
        if (!url.startsWith("http"))
            return false
        // Returning true after opening the browser stops the dialog's web view from navigating.
        ExternalAppLauncher.openInBrowser(context, url)
        return true
    }
}
