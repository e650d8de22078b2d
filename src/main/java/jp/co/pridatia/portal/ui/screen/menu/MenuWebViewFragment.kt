/*
 * Shows one web page in a menu screen and sends its navigation through the base class's page
 * controller. newInstance puts the URL in the arguments, onCreate reads it, and onViewCreated
 * loads it once onCreateView has built the web view and error views. The base class forwards the
 * WebView callbacks. onPageStarted shows progress once, and onPageFinished chooses between the
 * page and an error view from the web view's HTTP status. shouldOverrideUrlLoading takes over
 * every link tap.
 */
package jp.co.pridatia.portal.ui.screen.menu

import android.annotation.SuppressLint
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

class MenuWebViewFragment : BaseWebViewFragment() {

    // プログレスバー
    private lateinit var progress: View

    // インターネットエラー
    private lateinit var internetError: View

    // インターネットエラーテキスト
    private lateinit var internetErrorText: TextView

    // 再読み込みボタン
    private lateinit var reloadButton: View

    // 対象URL
    private var url: String? = null

    /**
     * 戻るキーを押した処理
     */
    override fun onBackKeyPressed() {
        super.onBackKeyPressed()
        // After the base handling, the page controller steps back one page.
        mPageController.backPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves url null, and then neither the first load nor the reload
        // button loads anything.
        url = arguments?.getString(KEY_URL)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_web_view, container, false)

        progress = view.findViewById(R.id.progress_bar)
        internetError = view.findViewById(R.id.internet_error_view)
        internetErrorText = view.findViewById(R.id.internet_error_text)

        reloadButton = view.findViewById<View>(R.id.reload_button).apply {
            setOnClickListener {
                // This lambda reads the webView property, not the local declared below. The
                // property is assigned before the view is returned, so it is set by the time a
                // click can happen.
                webView.loadUrl(url ?: return@setOnClickListener)
            }
        }

        val webView = view.findViewById<CustomWebView>(R.id.web_view)
        webView.webViewClient = webViewClient

        // Java script 許可
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        // Pages are always fetched from the network instead of the WebView cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        this.webView = webView
        return view
    }

    /**
     * ページ読み込み終了時に呼び出される
     */
    override fun onPageFinished(url: String) {
        progress.visibility = View.GONE
        // The isFinished flag on the web view lets the status handling run only the first time.
        // Later finish callbacks just hide the progress bar.
        if (webView.isFinished) return
        webView.isFinished = true

        // Both error statuses hide the page and put the same message in the error text and the
        // toolbar title. No-error and any other status show the page and use its title.
        when (webView.status) {
            CustomWebView.HttpStatus.CLIENT_SERVER_ERROR -> {
                webView.visibility = View.GONE
                internetError.visibility = View.VISIBLE
                val message = getString(R.string.error_server)
                internetErrorText.text = message
                mToolbarHelper.setTitle(message)
            }
            CustomWebView.HttpStatus.CONNECTION_ERROR -> {
                webView.visibility = View.GONE
                internetError.visibility = View.VISIBLE
                val message = getString(R.string.common_error_connection)
                internetErrorText.text = message
                mToolbarHelper.setTitle(message)
            }
            CustomWebView.HttpStatus.NON_ERROR -> {
                webView.visibility = View.VISIBLE
                internetError.visibility = View.GONE
                mToolbarHelper.setTitle(webView.title)
            }
            else -> {
                webView.visibility = View.VISIBLE
                internetError.visibility = View.GONE
                mToolbarHelper.setTitle(webView.title)
            }
        }
    }

    /**
     * ページ読み込み開始時に呼び出される
     */
    override fun onPageStarted(url: String) {
        // Like isFinished, this flag lets only the first start hide the error view and show
        // progress.
        if (webView.isInitialized) return

        internetError.visibility = View.GONE
        progress.visibility = View.VISIBLE
        webView.isInitialized = true
    }

    /**
     * Viewの生成完了時(onCreatView()の直後)に呼び出される
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 指定されたURLをロード
        webView.loadUrl(url ?: return)
    }

    /**
     * ページ遷移直前に呼び出される
     * @param url 遷移先のURL
     * @return 常にtrue
     */
    override fun shouldOverrideUrlLoading(url: String): Boolean {
        val openExternalUrls = listOf(
            "https://www.railway.example/cs/otoiawase.html",
            "https://www.railway-corp.example/gyoumu/delay/"
        )
        // Only an exact match with one of the two listed URLs opens the external browser. Anything
        // else, even a longer URL with the same prefix, is added as a new menu page.
        if (openExternalUrls.contains(url)) {
            ExternalAppLauncher.openInBrowser(context, url)
            return true
        }
        mPageController.addMenuWebViewPage(url)
        // Both branches return true, so the WebView itself never follows the link.
        return true
    }

    companion object {

        const val KEY_URL = "key_url"

        /**
         * フラグメントを生成する
         */
        @JvmStatic
        fun newInstance(url: String) =
            MenuWebViewFragment().apply {
                // Stored under KEY_URL, the key onCreate reads back.
                val args = Bundle()
                args.putString(KEY_URL, url)
                arguments = args
            }
    }
}
