/*
 * Shows a route map page from the app assets in a WebView dialog and turns taps on it into a
 * Station selection. shouldOverrideUrlLoading catches every navigation and takes the station_id
 * query parameter from it. onClickStation then matches that id against the full list from
 * StationListLoader. On a match, selectStation is set and the handler from setOnSelect is called;
 * otherwise a toast is shown. progressCircle is used both for the page load and for the station
 * lookup. The lookup subscription is disposed when a new tap arrives and in onPause.
 */
package jp.co.pridatia.portal.ui.screen.routemap

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.client.StationListLoader
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.ui.screen.webview.BaseWebViewDialogFragment
import jp.co.pridatia.portal.ui.widget.CustomWebView
import jp.co.pridatia.portal.util.binding.DisposableUtils

class RouteMapDialogFragment : BaseWebViewDialogFragment() {
    companion object {
        private const val QUERY_STATION_ID = "station_id"

        fun newInstance() = RouteMapDialogFragment()
    }

    private lateinit var progressCircle: View
    private var disposable: Disposable? = null
    /**
     * Set through setOnSelect. While it is null, a matched station is only stored in
     * selectStation.
     */
    private var onSelectHandler: ((Station)-> Unit)? = null

    /**
     * This is cleared at the start of each lookup, so it holds a station only after the latest tap
     * has matched.
     */
    var selectStation: Station? = null
        private set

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
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
                settings.cacheMode = WebSettings.LOAD_NO_CACHE

                webViewClient = this@RouteMapDialogFragment.webViewClient

                loadUrl("file:///android_asset/mystation/sp.html")

                // Hands the view to the base class's webView property, which the page callbacks
                // below read.
                webView = this
            }
        }
    }

    override fun onPageStarted(url: String) {
        if (!webView.isInitialized) {
            webView.isInitialized = true
        }
    }

    override fun onPageFinished(url: String) {
        // The isFinished flag limits hiding the spinner to the first finished page.
        if (!webView.isFinished) {
            progressCircle.visibility = View.INVISIBLE
            webView.isFinished = true
        }
    }

    /**
     * Returning true stops every navigation, so the page itself never changes; the URL only
     * supplies the id. If station_id is missing, an empty id is still looked up.
     */
    override fun shouldOverrideUrlLoading(url: String): Boolean {
        onClickStation(Uri.parse(url).getQueryParameter(QUERY_STATION_ID) ?: "")
        return true
    }

    override fun onPause() {
        super.onPause()
        // A lookup still running when the dialog pauses is dropped, so no handler call or toast
        // follows it.
        DisposableUtils.dispose(disposable)
    }

    fun setOnSelect(handler: ((Station)-> Unit)) {
        onSelectHandler = handler
    }

    private fun onClickStation(stationId: String) {
        // A detached fragment has no context, so the tap is ignored.
        val ctx = context ?: return

        // Cancels the previous lookup so only the most recent tap can select a station.
        DisposableUtils.dispose(disposable)
        progressCircle.visibility = View.VISIBLE
        selectStation = null

        // observeOn moves the result to the main thread, because both callbacks change views and
        // show a toast.
        disposable = StationListLoader(ctx).loadAllStations(true).observeOn(AndroidSchedulers.mainThread()).subscribe({
            progressCircle.visibility = View.INVISIBLE
            // If several stations share the id, the first one in the list wins.
            val station = it.firstOrNull { s -> s.stationId == stationId }

            if (station == null) {
                showErrorMessage()
            }
            else {
                selectStation = station
                onSelectHandler?.invoke(station)
            }
        }, {
            progressCircle.visibility = View.INVISIBLE
            showErrorMessage()
        })
    }

    private fun showErrorMessage() {
        Toast.makeText(context, R.string.route_map_search_station_error, Toast.LENGTH_SHORT).show()
    }
}
