/*
 * Shows one destination-guide page inside a pager. newInstance packs the destinations, a loading
 * state and an optional error into the arguments Bundle, and lazy properties read them back to
 * build a DestinationGuideViewModel that receives this fragment as its navigator. onCreateView
 * binds that view model and fills the station-number row with one circle view per station number.
 * When a destination must be chosen, the fragment first stores the train data in the view model,
 * then shows an item-select dialog, and hands the picked item back to the view model. Detail pages
 * are pushed onto the activity's page controller.
 */
package jp.co.pridatia.portal.ui.screen.top.pager.item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ViewIds
import jp.co.pridatia.portal.databinding.DestinationGuidePagerItemBinding
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideData
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Destinations
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Train
import jp.co.pridatia.portal.infra.remote.model.destinationguide.TrainDestinations
import jp.co.pridatia.portal.ui.dialog.itemselect.ItemSelectDialog
import jp.co.pridatia.portal.ui.dialog.itemselect.ItemSelectListener
import jp.co.pridatia.portal.ui.screen.destinationguide.detail.DestinationGuideDetailFragment
import jp.co.pridatia.portal.ui.screen.destinationguide.widget.DestinationGuideNavigator
import jp.co.pridatia.portal.ui.screen.destinationguide.widget.DestinationGuideViewModel
import jp.co.pridatia.portal.ui.widget.LoadingLayout
import jp.co.pridatia.portal.util.binding.ActivityUtils

/**
 * 行き先案内ページのフラグメント.
 */
class DestinationGuidePageItemFragment : Fragment(), DestinationGuideNavigator, ItemSelectListener<TrainDestinations> {

    /**
     * 行き先.
     */
    private val destinations by lazy {
        // The safe cast yields null when arguments or the entry is missing; null destinations
        // leave the station-number row empty.
        arguments?.getSerializable(BUNDLE_DESTINATIONS) as? Destinations
    }

    /**
     * ローディング状態.
     */
    private val loadingState by lazy {
        // This is a plain cast, so it throws when arguments or the entry is missing; the fragment
        // therefore has to be built through newInstance.
        arguments?.getSerializable(BUNDLE_LOADING_STATE) as LoadingLayout.LoadingState
    }

    /**
     * エラー情報.
     */
    private val error by lazy {
        // Null here means there is no error to show.
        arguments?.getSerializable(BUNDLE_ERROR) as? DestinationGuideData.Error
    }

    /**
     * viewModel.
     */
    private val viewModel by lazy { DestinationGuideViewModel(destinations, loadingState, error, this) }

    /**
     * view生成.
     *
     * @param inflater LayoutInflater
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val binding = DestinationGuidePagerItemBinding.inflate(inflater, container, false)
        // Binding the view model before returning the root means the lazy view model, and with it
        // all three arguments, is resolved on first view creation.
        binding.setViewModel(viewModel)
        // 駅番号.
        val stationNumContainer = binding.root.findViewById<LinearLayout>(ViewIds.stationNumContainer)
        // Clears any children the inflated layout already holds, so only the generated circles
        // remain.
        stationNumContainer.removeAllViews()
        // Each number yields one circle, in list order; for example, two numbers give two circles.
        // A null at any step of the chain skips the loop.
        destinations?.station?.numbers?.forEach { number ->
            val numberView = LayoutInflater.from(requireContext()).inflate(R.layout.widget_destination_guide_station_num_circle, stationNumContainer, false)
            // The symbol is shown as the circle's text.
            numberView.findViewById<TextView>(R.id.item_station_num).text = number.symbol
            // The color is nullable; when it is null, the layout's own background is kept.
            number.color?.let { color ->
                numberView.setBackgroundColor(color)
            }
            stationNumContainer.addView(numberView)
        }
        return binding.root
    }

    /**
     * 行き先案内詳細表示.
     *
     * @param trainInfo 列車情報
     * @param station 駅
     * @param line 路線
     * @param destinationName 行先情報
     * @param trainDestinations 選択した列車
     */
    override fun showDestinationGuideDetail(
        trainInfo: Train?,
        station: Destinations.Station?,
        line: Destinations.LineData?,
        destinationName: String?,
        trainDestinations: TrainDestinations?,
    ) {
        // If the fragment is detached (no activity) or no page controller is found, the call
        // returns quietly and no page is added.
        val pageController = activity?.let { ActivityUtils.getPageController2(it) } ?: return
        // 行き先案内詳細表示.
        val fragment = DestinationGuideDetailFragment.newInstance(
            trainInfo,
            station,
            line,
            destinationName,
            trainDestinations,
        )
        // The detail page is stacked on top of the current page.
        pageController.addPage(fragment)
    }

    /**
     * 行先選択ダイアログ表示.
     *
     * @param trainInfo 列車情報
     * @param station 駅
     * @param line 路線
     * @param departure 出発
     * @param destination 列車の行先リスト
     */
    override fun showSelectDestinationDialog(
        trainInfo: Train,
        station: Destinations.Station,
        line: Destinations.LineData,
        departure: String,
        destination: List<TrainDestinations>,
    ) {
        // The train, station, line and departure are stored first so that the view model still has
        // them when onSelectItem later passes back only the chosen destination.
        viewModel.setTrainData(trainInfo, station, line, departure)

        // 列車の行先がない場合はダイアログ非表示.
        val trainDestinations = trainInfo.destinations ?: return

        val titleText = getString(R.string.destination_guide_list_select_destination_dialog_title)
        // The names are built in the same order as trainDestinations, so the index of a shown name
        // matches the item it represents.
        val items = trainDestinations.map { it.name }
        // Setting target to this routes the user's choice back to onSelectItem.
        ItemSelectDialog.show(titleText, trainDestinations, items, positiveButtonResId = R.string.ok, target = this)
    }

    /**
     * 列車の行き先選択.
     *
     * @param which ボタンのインデックス
     * @param item ボタンの列車の行先情報
     */
    override fun onSelectItem(which: Int, item: TrainDestinations?) {
        // The item may be null and is passed on unchanged.
        viewModel.showDestinationGuideDetail(item)
    }

    /**
     * コンパニオンオブジェクト.
     */
    companion object {

        /**
         * 行き先.
         */
        private const val BUNDLE_DESTINATIONS = "bundle_destinations"

        /**
         * ローディング状態.
         */
        private const val BUNDLE_LOADING_STATE = "bundle_loading_state"

        /**
         * エラー内容.
         */
        private const val BUNDLE_ERROR = "bundle_error"

        /**
         * インスタンス生成.
         *
         * @param destinations 行き先情報
         * @param loadingState ローディング状態
         * @param error エラー情報
         * @return インスタンス
         */
        fun newInstance(
            destinations: Destinations?,
            loadingState: LoadingLayout.LoadingState,
            error: DestinationGuideData.Error?,
        ): DestinationGuidePageItemFragment =
            DestinationGuidePageItemFragment().apply {
                // The arguments are set inside apply before the instance is returned, so the lazy
                // properties can read them later; null destinations or a null error are stored and
                // read back as null.
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_DESTINATIONS, destinations)
                    putSerializable(BUNDLE_LOADING_STATE, loadingState)
                    putSerializable(BUNDLE_ERROR, error)
                }
            }
    }
}
