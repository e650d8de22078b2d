/*
 * Shows an asset page in a WebView dialog with a close button and sends any link the page
 * navigates to out to an external browser instead of loading it in the dialog. The spinner appears
 * on the first page start and is removed on the first page finish. The isInitialized and
 * isFinished flags on the CustomWebView keep later page events from toggling it. The title and
 * layout are the same route map resources the route map dialog uses.
 */
package jp.co.pridatia.portal.ui.screen.routemap

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ui.screen.webview.BaseWebViewDialogFragment
import jp.co.pridatia.portal.ui.widget.CustomWebView
import jp.co.pridatia.portal.util.ExternalAppLauncher

class StationInfoDialogFragment : BaseWebViewDialogFragment() {
    companion object {
        fun newInstance() = StationInfoDialogFragment()
    }

    private lateinit var progressCircle: View

    override fun createDialogBuilder(): AlertDialog.Builder {
        return super.createDialogBuilder()
            .setPositiveButton(R.string.close) { _, _ -> dismiss() }
    }

    override fun createTitle(): View {
        return (LayoutInflater.from(context)
            .inflate(R.layout.dialog_title, view as ViewGroup?, false) as TextView)
            .apply {
                setText(R.string.title_route_map)
            }
    }

    override fun createView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_route_map, view as ViewGroup?, false).apply {
            progressCircle = findViewById(R.id.progress)

            findViewById<CustomWebView>(R.id.webview).apply {
                settings.javaScriptEnabled = true
                settings.builtInZoomControls = true
                settings.displayZoomControls = false
                settings.cacheMode = WebSettings.LOAD_NO_CACHE

                // Wide viewport and overview mode are set only below KITKAT; on newer versions the
                // WebView's own defaults for these settings stay in place.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    settings.useWideViewPort = true
                    settings.loadWithOverviewMode = true
                }

                webViewClient = this@StationInfoDialogFragment.webViewClient

                loadUrl("file:///android_asset/top/sp.html")

                // Hands the view to the base class's webView property, which the page callbacks
                // below read.
                webView = this
            }
        }
    }

    override fun onPageStarted(url: String) {
        // The flag limits showing the spinner to the first page start, so later starts leave it
        // alone.
        if (!webView.isInitialized) {
            progressCircle.visibility = View.VISIBLE
            webView.isInitialized = true
        }
    }

    override fun onPageFinished(url: String) {
        if (!webView.isFinished) {
            // GONE removes the spinner from the layout, unlike the INVISIBLE used in the route map
            // dialog.
            progressCircle.visibility = View.GONE
            webView.isFinished = true
        }
    }

    /**
     * Returning true keeps the dialog on the asset page; each link is handed to
     * ExternalAppLauncher to open in a browser.
     */
    override fun shouldOverrideUrlLoading(url: String): Boolean {
        ExternalAppLauncher.openInBrowser(context, url)
        return true
    }
}
