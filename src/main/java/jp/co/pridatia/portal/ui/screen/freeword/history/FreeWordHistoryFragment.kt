/*
 * Shows a list of previously searched stations for free-word search and hands the chosen station
 * back to whoever opened the screen. The fragment must be built with newInstance, which stores the
 * search type and the callback class in its arguments. In onCreate it creates the adapter and the
 * view model and pipes the view model's station list into the adapter. onCreateView binds both to
 * the layout, and onViewCreated starts the load. A tap reaches onSelectStation, which forwards the
 * station and search type either to the hosting activity or to an earlier fragment reached by
 * going back.
 */
package jp.co.pridatia.portal.ui.screen.freeword.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.FreeWordSearchType
import jp.co.pridatia.portal.databinding.FreeWordHistoryBase
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.repository.ExpressStationHistoryRepository
import jp.co.pridatia.portal.infra.repository.StationHistoryRepository
import jp.co.pridatia.portal.infra.usecase.StationHistoryUseCase
import jp.co.pridatia.portal.infra.usecase.FreeWordHistoryUseCase
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.screen.freeword.FreeWordSearchListener
import jp.co.pridatia.portal.ui.screen.freeword.history.adapter.FreeWordHistoryListAdapter
import jp.co.pridatia.portal.ui.screen.freeword.history.adapter.FreeWordHistoryListAdapterListener

/**
 * フリーワード検索の履歴画面
 */
class FreeWordHistoryFragment : BaseFragment(),
        FreeWordHistoryListAdapterListener {

    /**
     * Cast to a non-null type, so reading this throws if the arguments lack the search type, as
     * happens when the fragment is not made through newInstance.
     */
    private val searchType: FreeWordSearchType by lazy {
        arguments?.getSerializable(BUNDLE_SEARCH_TYPE) as FreeWordSearchType
    }

    private lateinit var viewModel: FreeWordHistoryViewModel
    private lateinit var adapter: FreeWordHistoryListAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolbarHelper.apply {
            setTitle(R.string.title_search_history)
            addBackIcon { mPageController.backPage() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the view model so the dataList observer below can reach it, and before
        // onCreateView binds it.
        adapter = FreeWordHistoryListAdapter(this)
        // viewModel
        val freeWordHistoryUseCase = FreeWordHistoryUseCase(StationHistoryRepository())
        val expressFreeWordHistoryUseCase = StationHistoryUseCase(ExpressStationHistoryRepository())
        // A custom factory is needed because the view model takes constructor arguments. The
        // express-history use case is passed alongside the general one, and the view model picks
        // between them by search type.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return FreeWordHistoryViewModel(
                        searchType,
                        freeWordHistoryUseCase,
                        expressFreeWordHistoryUseCase
                ) as T
            }
        }).get(FreeWordHistoryViewModel::class.java)

        // Observed with the fragment itself as owner rather than the view's owner. Each emitted
        // list replaces the adapter's data.
        viewModel.dataList.observe(this, Observer {
            adapter.setData(it)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val baseBinding = DataBindingUtil.inflate<FreeWordHistoryBase>(
                inflater,
                R.layout.fragment_free_word_search_history,
                container,
                false
        )
        // If inflation yields no binding, these calls are skipped and the fragment returns no
        // view.
        baseBinding?.viewModel = viewModel
        baseBinding?.setAdapter(adapter)
        // Lets the layout's bound LiveData, such as the loading state, update the views only while
        // the view exists.
        baseBinding?.lifecycleOwner = viewLifecycleOwner
        return baseBinding?.root
    }

    override fun onSelectStation(station: Station) {
        // If the fragment is no longer attached, the selection is dropped.
        val activity: FragmentActivity = activity ?: return
        val clazz: Class<FreeWordSearchListener> = callbackClass() ?: return
        // The classes must match exactly, so a subclass of the stored class is not treated as the
        // activity and goes through backPage instead.
        if (clazz == activity.javaClass) {
            (activity as FreeWordSearchListener).onSelectStation(station, searchType)
        } else {
            // Returns to the page of the stored class; if what comes back is not a listener, the
            // selection is not delivered.
            val fragment = mPageController.backPage(clazz)
            (fragment as? FreeWordSearchListener)?.onSelectStation(station, searchType)
        }
    }

    private fun <T : FreeWordSearchListener> callbackClass(): Class<T>? {
        // Yields null if the argument is missing or is not a Class, which makes onSelectStation do
        // nothing.
        return arguments?.getSerializable(BUNDLE_CALL_BACK_CLASS) as? Class<T>
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so returning to this screen from the back stack reloads the
        // history.
        viewModel.load()
    }

    companion object {

        private const val BUNDLE_CALL_BACK_CLASS = "bundle_call_back_class"
        private const val BUNDLE_SEARCH_TYPE = "bundle_search_type"

        /**
         * ファクトリメソッド
         * @param callBackClass 選択結果を受け取る Listener を実装した呼び出し元のクラス
         */
        fun <T : FreeWordSearchListener> newInstance(
                type: FreeWordSearchType,
                callBackClass: Class<in T>
        ): FreeWordHistoryFragment {
            val fragment = FreeWordHistoryFragment()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_SEARCH_TYPE, type)
            bundle.putSerializable(BUNDLE_CALL_BACK_CLASS, callBackClass)
            fragment.arguments = bundle
            return fragment
        }

    }

}
