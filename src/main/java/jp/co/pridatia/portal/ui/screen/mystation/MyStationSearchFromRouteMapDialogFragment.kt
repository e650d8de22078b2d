/*
 * Shows a dialog with a web view that loads a bundled route map page, and adds a tapped station to
 * the user's saved stations. Every navigation the page attempts is caught in
 * shouldOverrideUrlLoading, which reads the station_id query parameter and passes it to
 * onClickStation. onClickStation rejects the click at the saved-station limit or for a duplicate,
 * then loads the station list, looks the id up, adds the station and closes. A failed load shows a
 * retry dialog that repeats the same click. createView must run before any handler that touches
 * progressCircle or webView, and onPause clears the pending loads.
 */
package jp.co.pridatia.portal.ui.screen.mystation

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.client.StationListLoader
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.repository.MyStationRepository
import jp.co.pridatia.portal.infra.repository.StationRepository
import jp.co.pridatia.portal.ui.screen.webview.BaseWebViewDialogFragment
import jp.co.pridatia.portal.ui.widget.CustomWebView

class MyStationSearchFromRouteMapDialogFragment : BaseWebViewDialogFragment() {

    companion object {

        private const val QUERY_STATION_ID = "station_id"

        /**
         * A copy the system restores has no repository or navigator and closes.
         */
        fun newInstance(myStationRepository: MyStationRepository, navigator: MyStationNavigator): MyStationSearchFromRouteMapDialogFragment {
            return MyStationSearchFromRouteMapDialogFragment().also {
                it.myStationRepository = myStationRepository
                it.navigator = navigator
            }
        }
    }

    /**
     * Holds the station-list loads that onClickStation starts, so onPause can drop them.
     */
    private var compositeSubscription = CompositeDisposable()
    private lateinit var myStationRepository: MyStationRepository
    private lateinit var navigator: MyStationNavigator
    private lateinit var progressCircle: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::navigator.isInitialized) dismiss()
    }

    @SuppressLint("CheckResult")
    private fun addMyStation(station: Station?) {
        // A null station means the id was not in the loaded list, so the spinner is hidden and
        // nothing is added.
        if (station == null) {
            progressCircle.visibility = View.INVISIBLE
            return
        }
        myStationRepository.addStation(station)
        dismiss()
    }

    fun onClickStation(stationId: String) {
        // The limit is checked first, so a duplicate station clicked at the limit shows the limit
        // toast.
        if (myStationRepository.isStationLimitReached()) {
            return navigator.showReachedLimitToast()
        }
        if (myStationRepository.containsStationId(stationId)) {
            return navigator.showDuplicatedToast()
        }
        progressCircle.visibility = View.VISIBLE
        context?.let {
            val stationRepository = StationRepository(StationListLoader(it))
            // Each click creates a new repository and loader, and the result is observed on the
            // main thread because it updates views.
            compositeSubscription.add(stationRepository.loadStations()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        addMyStation(stationRepository.findStation(stationId))
                        // On success, any retry dialog left over from an earlier failed attempt is
                        // closed.
                        navigator.dismissLoadStationListRetryDialog()
                    }, {
                        progressCircle.visibility = View.INVISIBLE
                        // The retry callback reruns the whole click, including the limit and
                        // duplicate checks.
                        navigator.showLoadStationListRetryDialog {
                            onClickStation(stationId)
                        }
                    }))
        }
    }

    override fun createDialogBuilder(): AlertDialog.Builder {
        return super.createDialogBuilder()
                .setPositiveButton(R.string.close) { _, _ -> dismiss() }
    }

    override fun createTitle(): View = LayoutInflater.from(context)
            .inflate(R.layout.dialog_title, view as ViewGroup?, false)
            .apply {
                this as TextView
                setText(R.string.title_route_map)
            }

    override fun createView(): View {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.fragment_my_station_search_from_route_map, this.view as ViewGroup?, false)
        progressCircle = view.findViewById(R.id.fragment_my_station_search_from_route_map_progress)
        webView = (view.findViewById<View>(R.id.fragment_my_station_search_from_route_map_webview) as CustomWebView).apply {
            // JavaScript is enabled for the map page, zoom works by gesture with no on-screen
            // controls, and the cache is bypassed so the page loads fresh each time.
            settings.javaScriptEnabled = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webViewClient = this@MyStationSearchFromRouteMapDialogFragment.webViewClient
            loadUrl("file:///android_asset/mystation/sp.html")
        }
        return view
    }

    override fun shouldOverrideUrlLoading(url: String): Boolean {
        // A URL such as ...?station_id=123 passes "123", and a URL without the parameter passes an
        // empty id. Returning true keeps the web view on the map.
        onClickStation(Uri.parse(url).getQueryParameter(QUERY_STATION_ID).orEmpty())
        return true
    }

    override fun onPageFinished(url: String) {
        // The isFinished flag makes only the first finished page load hide the spinner.
        if (!webView.isFinished) {
            progressCircle.visibility = View.INVISIBLE
            webView.isFinished = true
        }
    }

    override fun onPageStarted(url: String) {
        // The flag is set on the first page start and is never cleared here.
        if (!webView.isInitialized) {
            webView.isInitialized = true
        }
    }

    override fun onPause() {
        super.onPause()
        compositeSubscription.clear()
    }
}
