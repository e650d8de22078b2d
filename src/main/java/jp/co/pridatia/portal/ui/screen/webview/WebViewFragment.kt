/*
 * Shows one URL, handed in through the fragment arguments, in a CustomWebView, with a spinner
 * while it loads and an error panel for server or connection failures. newInstance stores the URL,
 * onCreate reads it back, onCreateView builds the views and sets webView, and onViewCreated then
 * starts the load. onPageStarted and onPageFinished share the web view's initialized and finished
 * flags, so each load toggles the spinner and error panel once even if the callbacks repeat. The
 * back key walks the web view's history before it pops the page.
 */
package jp.co.pridatia.portal.ui.screen.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.TextView

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ui.widget.CustomWebView

/**
 * WebView表示画面クラス
 */
class WebViewFragment : BaseWebViewFragment() {

    /**
     * 読み込み中クルクル
     */
    private lateinit var progress: View

    /**
     * インターネット接続エラー画面
     */
    private lateinit var internetError: View

    /**
     * インターネット接続エラーメッセージ
     */
    private lateinit var internetErrorText: TextView

    /**
     * リロードボタン
     */
    private lateinit var reloadButton: View

    /**
     * 読み込みURL
     */
    private var url: String? = null

    /**
     * @see BaseFragment.onActivityCreated
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolbarHelper.addBackIcon()
        // The toolbar button reloads whatever page is current, while the error panel's button
        // below goes back to the argument URL.
        mToolbarHelper.addRefreshButton(View.OnClickListener { webView.reload() })
    }

    /**
     * @see BaseFragment.onBackKeyPressed
     */
    override fun onBackKeyPressed() {
        super.onBackKeyPressed()
        // Back steps through pages visited inside the web view first, and pops this fragment off
        // the page stack only when there is no history left.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            mPageController.backPage()
        }
    }

    /**
     * @see BaseFragment.isNeedDrawerLock
     */
    override fun isNeedDrawerLock(): Boolean {
        return true
    }

    /**
     * @see Fragment.onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // If the arguments are missing, url stays null and both the initial load and the reload
        // button do nothing.
        url = args?.getString(KEY_URL)
    }

    /**
     * @see Fragment.onCreateView
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_web_view, container, false)
        progress = v.findViewById(R.id.progress_bar)
        internetError = v.findViewById(R.id.internet_error_view)
        internetErrorText = v.findViewById(R.id.internet_error_text)
        reloadButton = v.findViewById(R.id.reload_button)
        reloadButton.setOnClickListener {
            val loadUrl = url ?: return@setOnClickListener
            webView.loadUrl(loadUrl)
        }
        val webView = v.findViewById<CustomWebView>(R.id.web_view)
        webView.webViewClient = webViewClient
        val settings = webView.getSettings()
        settings.javaScriptEnabled = true
        // Pages are always fetched from the network and never from the cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // The field is set before returning because onViewCreated runs after this method and loads
        // the URL through it.
        this.webView = webView
        return v
    }

    /**
     * @see BaseWebViewFragment.onPageFinished
     */
    override fun onPageFinished(url: String) {
        progress.visibility = View.GONE
        // The finished flag makes only the first finish callback of a load update the UI, until
        // onPageStarted clears the flag again.
        val isFinished = webView.isFinished()
        if (isFinished) {
            return
        }
        webView.setFinished(true)
        // Clearing initialized lets the next onPageStarted show the spinner again.
        webView.setInitialized(false)
        // Any status other than the two error cases, including success, shows the page and uses
        // its title as the toolbar title.
        when (webView.status) {
            CustomWebView.HttpStatus.CLIENT_SERVER_ERROR -> {
                webView.visibility = View.GONE
                internetError.visibility = View.VISIBLE
                val string = getString(R.string.error_server)
                internetErrorText.text = string
                mToolbarHelper.setTitle(string)
            }
            CustomWebView.HttpStatus.CONNECTION_ERROR -> {
                webView.visibility = View.GONE
                internetError.visibility = View.VISIBLE
                val string = getString(R.string.common_error_connection)
                internetErrorText.text = string
                mToolbarHelper.setTitle(string)
            }
            else -> {
                webView.visibility = View.VISIBLE
                internetError.visibility = View.GONE
                mToolbarHelper.setTitle(webView.title)
            }
        }
    }

    /**
     * @see BaseWebViewFragment.onPageStarted
     */
    override fun onPageStarted(url: String) {
        // Repeated start callbacks are ignored until onPageFinished resets the flag.
        if (webView.isInitialized()) {
            return
        }
        internetError.visibility = View.GONE
        progress.visibility = View.VISIBLE
        webView.setInitialized(true)
        webView.setFinished(false)
    }

    /**
     * @see BaseWebViewFragment.shouldOverrideUrlLoading
     */
    override fun shouldOverrideUrlLoading(url: String): Boolean {
        // Returning false lets the web view open every link itself.
        return false
    }

    /**
     * @see BaseWebViewFragment.onViewCreated
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loadUrl = url ?: return
        webView.loadUrl(loadUrl)
    }

    companion object {
        private const val KEY_URL = "key_url"

        fun newInstance(url: String): WebViewFragment {
            val fragment = WebViewFragment()
            val args = Bundle()
            args.putString(KEY_URL, url)
            fragment.arguments = args
            return fragment
        }
    }
}
