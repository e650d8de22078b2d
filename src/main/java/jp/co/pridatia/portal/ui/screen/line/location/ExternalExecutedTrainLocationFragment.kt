/*
 * Shows the position of one train by asking TrainLocationRequest for a location URL and, on
 * success, embedding a TIDWebViewFragment that opens it. The request starts in onCreate from the
 * line, company and station ids that newInstance stored in the arguments. onCreateView shows a
 * loading state, which the callbacks later replace with an error or hide. Pausing disposes the
 * request, and two flags decide whether onResume must issue it again.
 */
package jp.co.pridatia.portal.ui.screen.line.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.client.TrainLocationRequest
import jp.co.pridatia.portal.infra.remote.model.line.location.OneTrainLocation
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.widget.LoadingLayout

class ExternalExecutedTrainLocationFragment : BaseFragment(), TrainLocationRequest.OneTrainLocationListener {

    /**
     * One request object serves the fragment's whole life; it is disposed on each pause and reused
     * to reload.
     */
    private lateinit var loader: TrainLocationRequest
    private lateinit var loadingLayout: LoadingLayout
    /**
     * Set by either callback and never cleared, so once a result has arrived later pauses no
     * longer schedule a reload.
     */
    private var loadFinished = false
    /**
     * True only when a pause disposed the request before any callback arrived; onResume consumes
     * it.
     */
    private var disposedBeforeLoad = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val request = TrainLocationRequest(context, jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER)
        request.setOneTrainListener(this)
        val lineId = arguments?.getString(KEY_LINE_ID)
        val companyId = arguments?.getString(KEY_COMPANY_ID)
        val stationId = arguments?.getString(KEY_STATION_ID)
        // The load starts here, before the view exists; any id missing from the arguments is
        // passed as null.
        request.loadOneTrainLocation(lineId, companyId, stationId)

        loader = request
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_external_executed_train_location, container, false) ?: return null

        val loadingLayout = view.findViewById<LoadingLayout>(R.id.fragment_external_executed_train_location_loading_layout)
        // The loading state stays until onSuccess or onErrorOneTrainLocationLoading replaces it.
        loadingLayout.showLoading()
        this.loadingLayout = loadingLayout

        return view
    }

    /**
     * 列車位置の読み込み失敗時に呼び出される
     */
    override fun onErrorOneTrainLocationLoading() {
        loadFinished = true
        loadingLayout.showError()
    }

    override fun onPause() {
        super.onPause()
        // Disposes on every pause; an unfinished load is issued again on resume.
        if (!loadFinished) disposedBeforeLoad = true
        loader.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Example: a pause before any callback sets the flag, so this resume clears it and loads
        // again with the same argument ids. A pause after a callback leaves it false, and nothing
        // reloads.
        if (disposedBeforeLoad) {
            disposedBeforeLoad = false
            loader.loadOneTrainLocation(
                arguments?.getString(KEY_LINE_ID),
                arguments?.getString(KEY_COMPANY_ID),
                arguments?.getString(KEY_STATION_ID)
            )
        }
    }

    /**
     * 列車位置の読み込み成功時に呼び出される
     */
    override fun onSuccess(location: OneTrainLocation?) {
        loadFinished = true
        // A null location or URL shows the error instead of the location.
        val url = location?.trainLocationUrl
        if (url == null) {
            loadingLayout.showError()
            return
        }
        // The web view fragment goes into this fragment's own container, replacing whatever was
        // there.
        childFragmentManager.beginTransaction().apply {
            replace(
                R.id.fragment_external_executed_train_location_container,
                TIDWebViewFragment.newInstance(url, true)
            )
            commit()
        }

        loadingLayout.hideAll()
    }

    companion object {

        private const val KEY_LINE_ID = "key_line_id"
        private const val KEY_COMPANY_ID = "key_company_id"
        private const val KEY_STATION_ID = "key_station_id"

        /**
         * フラグメントの生成
         */
        fun newInstance(lineId: String?, companyId: String?, stationId: String?) =
            ExternalExecutedTrainLocationFragment().apply {
                // Stored here so that onCreate and onResume can read the same ids back.
                arguments = Bundle().apply {
                    putString(KEY_LINE_ID, lineId)
                    putString(KEY_COMPANY_ID, companyId)
                    putString(KEY_STATION_ID, stationId)
                }
            }
    }
}
