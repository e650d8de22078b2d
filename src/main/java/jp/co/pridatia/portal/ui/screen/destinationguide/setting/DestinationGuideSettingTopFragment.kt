/*
 * Shows the destination guide registration list and lets the user add, reorder and delete entries.
 * onCreate builds the repositories, the shared use case, the navigator, the adapter and the view
 * model, and onCreateView binds the view model and adapter into the layout, so onCreate must run
 * first. changeEditLayout switches the toolbar and adapter between view and edit modes, and only
 * edit mode allows drag reordering. Adding a station goes through showSelectMyStation; when the
 * station list screen returns a result under request code 100, onActivityResult opens the rail
 * road selection.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.databinding.DestinationGuideRegistrationBaseBinding
import jp.co.pridatia.portal.infra.remote.client.StationListLoader
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.repository.DestinationGuideRepository
import jp.co.pridatia.portal.infra.repository.MyStationRepository
import jp.co.pridatia.portal.infra.repository.StationRepository
import jp.co.pridatia.portal.infra.usecase.DestinationGuideFavoriteUseCase
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.screen.destinationguide.setting.mystation.DestinationGuideSettingSelectMyStationFragment
import jp.co.pridatia.portal.ui.screen.destinationguide.stationlist.DestinationGuideStationListFragment
import jp.co.pridatia.portal.ui.screen.railroad.SelectRailRoadFragment

/**
 * 目的地案内 設定トップ画面（登録一覧）。
 */
class DestinationGuideSettingTopFragment : BaseFragment(), DestinationGuideSettingSelectStationListener {

    private lateinit var viewModel: DestinationGuideRegistrationViewModel
    private lateinit var listAdapter: DestinationGuideRegistrationAdapter
    private lateinit var myStationRepository: MyStationRepository
    private lateinit var stationSearchRepository: StationRepository
    private lateinit var navigator: DestinationGuideSettingNavigator

    /**
     * Created lazily because requireContext only works once the fragment is attached. The
     * navigator and the view model get this same instance, so all three read the same cached
     * items.
     */
    private val useCase: DestinationGuideFavoriteUseCase by lazy { DestinationGuideFavoriteUseCase(DestinationGuideRepository.getOrCreate(requireContext())) }

    companion object {
        @JvmStatic
        fun newInstance(): DestinationGuideSettingTopFragment {
            return DestinationGuideSettingTopFragment()
        }

        private const val REQUEST_CODE_SELECTED_STATION = 100
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = context ?: return
        // onCreateView and later callbacks read these lateinit fields, so they must be assigned
        // here.
        myStationRepository = MyStationRepository(requireContext())
        stationSearchRepository = StationRepository(StationListLoader(requireContext()))
        navigator = DestinationGuideSettingNavigator(context, requireFragmentManager(), useCase)
        // The adapter and the view model both get this fragment as their listener, and they call
        // back through delete, sort and showSelectMyStation.
        listAdapter = DestinationGuideRegistrationAdapter(context, navigator, this)
        viewModel = DestinationGuideRegistrationViewModel(myStationRepository, stationSearchRepository, useCase, navigator, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_destination_setting_top, container, false)
        val dataBiding: DestinationGuideRegistrationBaseBinding? = DataBindingUtil.bind(view)
        dataBiding?.viewModel = viewModel
        dataBiding?.adapter = listAdapter
        // Drag handling comes from the lazy callback below, which reads listAdapter.isEditMode
        // each time a gesture starts.
        ItemTouchHelper(callback).attachToRecyclerView(dataBiding?.registrationRecycler)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolbarHelper.setTitle(R.string.title_destination_guide_setting_top)
        // The screen always opens outside edit mode.
        changeEditLayout(false)

        view?.findViewById<RecyclerView>(R.id.registration_list)?.apply {
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
    }

    /**
     * Hides the search list button while editing and shows it otherwise. Each call sets the
     * toolbar icon again for the new mode.
     */
    private fun changeEditLayout(isEdit: Boolean) {
        viewModel.isVisibleSearchListButton.set(!isEdit)
        listAdapter.isEditMode = isEdit
        if (isEdit) {
            mToolbarHelper.hideCustomTextButton()
            // Closing edit mode calls clearItems on the use case and reloads the list through
            // setupRegistrationList before switching back.
            mToolbarHelper.addCustomIcon(R.drawable.icon_close) { _ ->
                useCase.clearItems()
                viewModel.setupRegistrationList()
                changeEditLayout(false)
            }
        } else {
            mToolbarHelper.addCustomIcon(R.drawable.icon_back) { _ -> mPageController.backPage() }
            // The Edit button appears only when the use case holds at least one cached item.
            if (useCase.getCachedItems().isNotEmpty()) {
                mToolbarHelper.addCustomTextButton(R.string.edit) { _ -> changeEditLayout(true) }
            }
        }
    }

    /**
     * Called by the adapter or view model after an item is deleted, so the edit list is rebuilt.
     */
    override fun delete() {
        viewModel.setupEditRegistrationList()
    }

    private val callback by lazy {
        object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // With no flags set, the row cannot be dragged or swiped, so reordering works only
                // in edit mode.
                var movementFlags = 0
                if (listAdapter.isEditMode) {
                    movementFlags = ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.RIGHT) or movementFlags
                    movementFlags = ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP or ItemTouchHelper.DOWN) or movementFlags
                }
                return movementFlags
            }

            /**
             * Returning true lets ItemTouchHelper go on to call onMoved for every drag step.
             */
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, num1: Int, num2: Int) {
                // The positions are read from the holders before listAdapter.onMoved runs, and
                // those same values are then passed to notifyItemMoved.
                val fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition
                listAdapter.onMoved(viewHolder, target)
                recyclerView.adapter?.notifyItemMoved(fromPosition, toPosition)
            }
        }
    }

    override fun showSelectMyStation(myStationList: List<MyStation>, stationList: List<Station>) {
        when {
            // The check is for exactly 6 cached items. At 6 a toast is shown and no screen opens;
            // at 5 the flow goes on.
            useCase.getCachedItems().count() == 6 -> {
                Toast.makeText(requireContext(), requireContext().getString(R.string.registered_limit, 6), Toast.LENGTH_SHORT).show()
                return
            }
            // Without any my-stations, the full station list opens directly, and its result comes
            // back through onActivityResult.
            myStationList.isEmpty() -> {
                val nextFragment = DestinationGuideStationListFragment.newInstance(stationList, this, REQUEST_CODE_SELECTED_STATION)
                mPageController.addPage(nextFragment)
            }
            else -> {
                // Both lists are copied into ArrayLists before they are passed to newInstance.
                val nextFragment = DestinationGuideSettingSelectMyStationFragment.newInstance(ArrayList(myStationList), ArrayList(stationList))
                mPageController.addPage(nextFragment)
            }
        }
    }

    override fun sort(sortedList: ArrayList<DestinationGuideParam>) {
        // Called with the reordered list after a drag, so the new order is stored through the use
        // case.
        useCase.saveItems(sortedList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            REQUEST_CODE_SELECTED_STATION -> {
                // If no station can be read from data, nothing happens. Otherwise the rail road
                // screen opens for that station with searchType set to true. Other request codes
                // go to the base class.
                val station = DestinationGuideStationListFragment.getStation(data)
                station?.also { mPageController.addPage(SelectRailRoadFragment.newInstance(
                      station = it
                    , searchType = true
                )) }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
