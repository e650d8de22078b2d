/*
 * Shows the page at Url.DELAY_ROUTE_MAP in a dialog built by BaseWebViewDialogFragment, with a
 * close button and a button that forwards to the target fragment. The base class's web client
 * calls onPageStarted and onPageFinished. These use flags on the CustomWebView so that only the
 * first load shows the progress bar, and only the first finish decides whether the error view
 * appears with a connection or server message.
 */
package jp.co.pridatia.portal.ui.screen.top

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ui.screen.webview.BaseWebViewDialogFragment
import jp.co.pridatia.portal.ui.widget.CustomWebView

class DelayRouteMapDialogFragment : BaseWebViewDialogFragment() {
    interface OnDelayRouteMapDialogFragmentListener {
        fun onClickTrainInfoButton()
    }

    companion object {
        /**
         * The target fragment becomes the listener only if it implements the interface; otherwise
         * the cast gives null and the train info button does nothing.
         */
        fun newInstance(fragment: Fragment) =
                DelayRouteMapDialogFragment().apply {
                    setTargetFragment(fragment, 0)
                    listener = targetFragment as? OnDelayRouteMapDialogFragmentListener
                }
    }

    private var listener: OnDelayRouteMapDialogFragmentListener? = null

    private lateinit var progressBar: View

    private lateinit var errorView: View

    override fun createDialogBuilder(): AlertDialog.Builder {
        return super.createDialogBuilder()
                .apply {
                    setCancelable(true)
                    setNegativeButton(R.string.close) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                }
    }

    override fun createTitle(): View =
            (LayoutInflater.from(context)
                    .inflate(R.layout.dialog_title, view as ViewGroup?, false) as TextView)
                    .apply {
                        text = getString(R.string.title_line_info_map)
                    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun createView(): View {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.fragment_delay_route_map_dialog, view as ViewGroup?, false)
        // Read again here because the plain listener field is not kept when the fragment is
        // recreated, while the fragment manager restores the target fragment reference.
        listener = targetFragment as? OnDelayRouteMapDialogFragmentListener

        view.findViewById<View>(R.id.delay_route_map_button).setOnClickListener {
            listener?.onClickTrainInfoButton()
        }
        progressBar = view.findViewById(R.id.delay_route_map_progress_bar)
        errorView = view.findViewById<View>(R.id.delay_route_map_internet_error_text).apply {
            findViewById<View>(R.id.reload_button).setOnClickListener {
                // Reloads the same address without resetting the initialized or finished flags.
                webView.loadUrl(jp.co.pridatia.portal.constant.Url.DELAY_ROUTE_MAP)
            }
        }
        webView = view.findViewById<CustomWebView>(R.id.webview_delay_route_map).apply {
            settings.run {
                javaScriptEnabled = true
                builtInZoomControls = true
                displayZoomControls = false
                // A wide viewport with overview mode fits the page to the dialog width; zoom works
                // by pinch with no on-screen controls, and the page is always fetched instead of
                // read from cache.
                useWideViewPort = true
                loadWithOverviewMode = true
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            // Set before loadUrl so that the first load already reports to the callbacks below.
            webViewClient = this@DelayRouteMapDialogFragment.webViewClient

            loadUrl(jp.co.pridatia.portal.constant.Url.DELAY_ROUTE_MAP)
        }
        return view
    }

    override fun onPageFinished(url: String) {
        // The progress bar is hidden on every finish, before the finished check.
        progressBar.visibility = View.GONE
        if (webView.isFinished()) {
            return
        }
        // Any status other than the two error kinds hides the error view.
        when (webView.status) {
            CustomWebView.HttpStatus.NON_ERROR -> errorView.visibility = View.GONE
            CustomWebView.HttpStatus.CONNECTION_ERROR -> {
                errorView.visibility = View.VISIBLE
                errorView.findViewById<TextView>(R.id.internet_error_text).setText(R.string.common_error_connection)
            }
            CustomWebView.HttpStatus.CLIENT_SERVER_ERROR -> {
                errorView.visibility = View.VISIBLE
                errorView.findViewById<TextView>(R.id.internet_error_text).setText(R.string.error_server)
            }
            else -> errorView.visibility = View.GONE
        }
        webView.setFinished(true)
    }

    /**
     * Only the first start hides the error view and shows the progress bar. onPageFinished then
     * shows the error view if the status is an error.
     */
    override fun onPageStarted(url: String) {
        if (webView.isInitialized()) {
            return
        }
        errorView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        webView.setInitialized(true)
    }

    override fun shouldOverrideUrlLoading(url: String): Boolean {
        return false;
    }
}
