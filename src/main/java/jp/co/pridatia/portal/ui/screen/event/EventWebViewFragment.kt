/*
 * Shows event pages in a WebView. Each URL from the app's own host gets a user-id query parameter
 * added before loading; links to any other host open in the external browser. The URL from the
 * arguments is prepared in onCreate and loaded in onViewCreated, so the WebView built in
 * onCreateView must be assigned first. onPageStarted and onPageFinished use the WebView's
 * initialized and finished flags so their work runs once per load. When the load finishes, the
 * WebView's HTTP status decides whether the page or an error view is shown.
 */
package jp.co.pridatia.portal.ui.screen.event

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.TextView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ui.screen.webview.BaseWebViewFragment
import jp.co.pridatia.portal.ui.widget.CustomWebView
import jp.co.pridatia.portal.util.ExternalAppLauncher
import jp.co.pridatia.portal.util.UuidStore

/**
 * イベント情報を表示するWebView画面
 */
class EventWebViewFragment : BaseWebViewFragment() {

    private lateinit var progress: View
    private lateinit var internetError: View
    private lateinit var internetErrorText: TextView
    private lateinit var reloadButton: View

    /** イベント情報を表示するURL */
    private var url: String? = null

    /**
     * Loads the URL exactly as given, with no user-id parameter added.
     */
    fun load(url: String) {
        webView.loadUrl(url)
    }

    /**
     * Back steps through the WebView's history first and only leaves the page when there is no
     * history left.
     */
    override fun onBackKeyPressed() {
        super.onBackKeyPressed()
        if (webView.canGoBack()) {
            webView.goBack()
        }
        else {
            mPageController.backPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs a context for the UUID, so the URL stays null if the fragment has no context yet;
        // onViewCreated then loads nothing.
        url = appendUuidParameter(arguments?.getString(KEY_URL))
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_web_view, container, false)
        progress = view.findViewById(R.id.progress_bar)
        internetError = view.findViewById(R.id.internet_error_view)

        internetErrorText = view.findViewById<View>(R.id.internet_error_text) as TextView
        reloadButton = view.findViewById(R.id.reload_button)
        reloadButton.setOnClickListener {
            // Reload uses the stored URL, which already carries the user-id parameter.
            webView.loadUrl(url ?: return@setOnClickListener)
        }

        val webView = view.findViewById<View>(R.id.web_view) as CustomWebView
        webView.webViewClient = webViewClient
        webView.settings.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        // Assigned last, after the client and settings are set, so onViewCreated gets a fully set
        // up view.
        this.webView = webView

        return view
    }

    /**
     * The progress bar is hidden on every call, but the error and title handling runs only once
     * until the next onPageStarted resets the flags.
     */
    override fun onPageFinished(url: String) {
        progress.visibility = View.GONE
        if (webView.isFinished()) {
            return
        }

        // Clearing initialized lets the next onPageStarted show progress again.
        webView.setFinished(true)
        webView.setInitialized(false)
        // Both error states hide the page and show the error view, with the same message in the
        // error text and in the toolbar title. Any other status shows the page and uses its title.
        when (webView.status) {
            CustomWebView.HttpStatus.CLIENT_SERVER_ERROR -> {
                webView.visibility = View.GONE
                internetError.visibility = View.VISIBLE
                val title = getString(R.string.error_server)
                internetErrorText.text = title
                mToolbarHelper.setTitle(title)
            }
            CustomWebView.HttpStatus.CONNECTION_ERROR -> {
                webView.visibility = View.GONE
                internetError.visibility = View.VISIBLE
                val title = getString(R.string.common_error_connection)
                internetErrorText.text = title
                mToolbarHelper.setTitle(title)
            }
            else -> {
                webView.visibility = View.VISIBLE
                internetError.visibility = View.GONE
                mToolbarHelper.setTitle(webView.title)
            }
        }
    }

    override fun onPageStarted(url: String) {
        // Starts that come after the first one of a load, such as redirects, are ignored until
        // onPageFinished clears initialized.
        if (webView.isInitialized()) {
            return
        }
        internetError.visibility = View.GONE
        progress.visibility = View.VISIBLE
        webView.setInitialized(true)
        webView.setFinished(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView.loadUrl(url ?: return)
    }

    /**
     * For example, a link to a host other than APP_DOMAIN's host goes to the browser and returns
     * true. A link to the app's host is reloaded with user-id added. If no context is present, it
     * returns false and leaves the load to the WebView.
     */
    override fun shouldOverrideUrlLoading(url: String): Boolean {
        // アプリのドメイン以外はブラウザで開く
        if (!isPridatiaAppDomein(url)) {
            ExternalAppLauncher.openInBrowser(context, url)
            return true
        }

        // WebViewで読み込む
        webView.loadUrl(appendUuidParameter(url) ?: return false)
        return true
    }

    /**
     * アプリのドメインかしらべる
     * @param url ロードする予定のURL
     * @return アプリのドメインの場合はtrue
     */
    private fun isPridatiaAppDomein(url: String): Boolean {
        // A URL without a host, such as a mailto link, counts as outside the app's domain. Only
        // hosts are compared, case-insensitively, so scheme, port and path are ignored.
        val host = Uri.parse(url).host ?: return false
        return host.equals(Uri.parse(APP_DOMAIN).host, ignoreCase = true)
    }

    /**
     * UUIDのパラメータを追加する
     * @param url 元のURL
     * @return 元のURLにUUIDが追加されたURL
     */
    private fun appendUuidParameter(url: String?): String? {
        if (url == null) {
            return null
        }

        val context = this.context ?: return null
        return Uri.parse(url)
            .buildUpon()
            .appendQueryParameter(QUERY_PARAM_USER_ID, UuidStore.getUuid(context))
            .toString()
    }

    companion object {
        /** URL */
        const val KEY_URL = "key_url"

        private const val QUERY_PARAM_USER_ID = "user-id"
        private val APP_DOMAIN = jp.co.pridatia.portal.constant.Url.DOMAIN_PRIDATIA_APP

        @JvmStatic
        fun newInstance(url: String): EventWebViewFragment {
            val fragment = EventWebViewFragment()
            val bundle = Bundle()
            bundle.putString(KEY_URL, url)
            fragment.arguments = bundle
            return fragment
        }
    }
}
