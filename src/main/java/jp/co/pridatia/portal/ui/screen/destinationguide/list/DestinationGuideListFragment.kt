/*
 * Shows the destinations for the station in its DestinationGuideParam and acts as the navigator
 * for its ViewModel. onCreate builds the ViewModel through a factory that wires a
 * DestinationGuideDetailUseCase over the repository, then starts the first request; the toolbar's
 * refresh button repeats that request. Detail requests from the ViewModel push a
 * DestinationGuideDetailFragment onto the page controller. Destination choices go through an
 * ItemSelectDialog, whose result returns via onSelectItem to the ViewModel.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.databinding.DestinationGuideListBinding
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Destinations
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Train
import jp.co.pridatia.portal.infra.remote.model.destinationguide.TrainDestinations
import jp.co.pridatia.portal.infra.repository.DestinationGuideRepository
import jp.co.pridatia.portal.infra.usecase.DestinationGuideDetailUseCase
import jp.co.pridatia.portal.ui.dialog.itemselect.ItemSelectDialog
import jp.co.pridatia.portal.ui.dialog.itemselect.ItemSelectListener
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.screen.destinationguide.detail.DestinationGuideDetailFragment

class DestinationGuideListFragment : BaseFragment(), DestinationGuideListNavigator, ItemSelectListener<TrainDestinations> {

    /**
     * Read lazily from arguments; the cast throws if the fragment was not made by newInstance with
     * a param.
     */
    private val param by lazy { arguments?.getSerializable(BUNDLE_KEY_PARAM) as DestinationGuideParam }
    /**
     * Assigned in onCreate, which runs before onCreateView and onActivityCreated read it.
     */
    private lateinit var viewModel: DestinationGuideListViewModel

    companion object {

        private const val BUNDLE_KEY_PARAM = "bundle_key_param"

        @JvmStatic
        fun newInstance(param: DestinationGuideParam): DestinationGuideListFragment {
            return DestinationGuideListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_KEY_PARAM, param)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val factory = ViewModelProviders
            .of(this, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val context = requireContext()
                    val useCase = DestinationGuideDetailUseCase(
                        DestinationGuideRepository.getOrCreate(context)
                    )
                    return DestinationGuideListViewModel(param, useCase, this@DestinationGuideListFragment) as T
                }
            })
        viewModel = factory.get(DestinationGuideListViewModel::class.java)

        // Runs on every onCreate, so recreating the fragment requests again even when the
        // ViewModel is reused.
        viewModel.request()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mToolbarHelper?.apply {
            // Falls back to the generic list title when the station has no name.
            setTitle(if (param.station.name.isNullOrEmpty()) {
                requireContext().getString(R.string.destination_guide_list_title)
            } else {
                param.station.name
            })

            addRefreshButton {
                viewModel.request()
            }

            addBackIcon {
                mPageController.backPage()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<DestinationGuideListBinding>(
            inflater, R.layout.fragment_destination_guide_list, container, false
        )
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun showDestinationGuideDetail(
        train: Train?,
        station: Destinations.Station?,
        data: Destinations.LineData?,
        sequence: String?,
        destinations: TrainDestinations?
    ) {
        mPageController.addPage(
            DestinationGuideDetailFragment.newInstance(
                train,
                station,
                data,
                sequence,
                destinations
            )
        )
    }

    override fun showSelectDestinationDialog(destinationList: List<TrainDestinations>) {
        val title = getString(R.string.destination_guide_list_select_destination_dialog_title)
        // Names are mapped in the same order as destinationList, so each shown name lines up with
        // the item passed back.
        val items = destinationList.map { it.name }

        ItemSelectDialog.show(
            title               = title,
            items               = destinationList,
            itemNames           = items,
            positiveButtonResId = R.string.ok,
            target              = this
        )
    }

    override fun onSelectItem(item: Int, selected: TrainDestinations?) {
        // Only the selected destination is forwarded; the index is ignored, and a null selection
        // is passed on as is.
        viewModel.showDestinationGuideDetail(selected)
    }

    override fun isNeedDrawerLock(): Boolean {
        return true
    }
}
