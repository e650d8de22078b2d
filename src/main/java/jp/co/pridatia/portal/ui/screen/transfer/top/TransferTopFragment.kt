/*
 * Runs the transfer search top screen: onCreate builds the attention and calendar API clients,
 * their repositories and use cases, and hands them to TransferTopViewModel and
 * SearchConditionViewModel, which are then bound to the layout. The view model drives navigation
 * by calling the TransferTopNavigator methods implemented here. A station comes back to this
 * screen by one of two paths. A route map pick goes through ItemSelectDialog to onSelectItem,
 * which sets it on the view model at once. A free-word search pick goes to onSelectStation, which
 * stores it in the arguments bundle for the next onViewCreated to apply.
 */
package jp.co.pridatia.portal.ui.screen.transfer.top

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import java.util.Date
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.api.service.AttentionApi
import jp.co.pridatia.portal.api.service.CalendarApi
import jp.co.pridatia.portal.constant.Basis
import jp.co.pridatia.portal.constant.FreeWordSearchType
import jp.co.pridatia.portal.databinding.TransferTopBinding
import jp.co.pridatia.portal.infra.remote.model.Attention
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.repository.SearchConditionRepository
import jp.co.pridatia.portal.infra.repository.TimetableSearchRepository
import jp.co.pridatia.portal.infra.repository.AttentionRepository
import jp.co.pridatia.portal.infra.usecase.AttentionUseCase
import jp.co.pridatia.portal.infra.usecase.TimetableSearchableUseCase
import jp.co.pridatia.portal.infra.usecase.SearchConditionUseCase
import jp.co.pridatia.portal.network.api.RequestHeaders
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor
import jp.co.pridatia.portal.network.api.client.ApiClient
import jp.co.pridatia.portal.ui.dialog.itemselect.ItemSelectDialog
import jp.co.pridatia.portal.ui.dialog.itemselect.ItemSelectListener
import jp.co.pridatia.portal.ui.screen.AttentionDialogFragment
import jp.co.pridatia.portal.ui.screen.BaseDialogFragment
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.screen.freeword.FreeWordSearchListener
import jp.co.pridatia.portal.ui.screen.freeword.top.FreeWordSearchFragment
import jp.co.pridatia.portal.ui.screen.routemap.RouteMapDialogFragment
import jp.co.pridatia.portal.ui.screen.transfer.DateTimePickerDialogFragment
import jp.co.pridatia.portal.ui.screen.transfer.RouteSearchParameter
import jp.co.pridatia.portal.ui.screen.transfer.searchcondition.SearchConditionFragment
import jp.co.pridatia.portal.ui.screen.transfer.searchcondition.SearchConditionViewModel
import jp.co.pridatia.portal.ui.screen.transfer.summary.TransferSummaryFragment
import jp.co.pridatia.portal.ui.widget.LoadingLayout
import jp.co.pridatia.portal.util.AttentionReadStorage
import jp.co.pridatia.portal.util.FragmentViewModelProvider
import jp.co.pridatia.portal.util.ResourceHelper
import jp.co.pridatia.portal.util.SearchConditionStore

/**
 * Implements ItemSelectListener typed by SetPointType, so the choice dialog opened from the route
 * map reports which point the picked station should fill.
 */
class TransferTopFragment : BaseFragment(), TransferTopNavigator,
  ItemSelectListener<TransferTopFragment.SetPointType>, FreeWordSearchListener {

  companion object {
    /**
     * Each of these three keys carries a Station from onSelectStation to onViewCreated, which
     * removes the key once it has applied it.
     */
    private const val BUNDLE_KEY_DEPARTURE = "bundle_key_departure"
    private const val BUNDLE_KEY_DESTINATION = "bundle_key_destination"
    private const val BUNDLE_KEY_VIA = "bundle_key_via"
    private const val DIALOG_TAG_ATTENTION = "dialog_tag_attention"
    private const val TAG_ROUTE_MAP = "tag_transfer_top_route_map"
    @JvmStatic
    fun newInstance(): TransferTopFragment = TransferTopFragment()
  }

  private lateinit var viewModel: TransferTopViewModel
  private lateinit var searchConditionViewModel: SearchConditionViewModel
  /**
   * Held so that showAttention can dismiss an earlier attention dialog before showing a new one,
   * instead of stacking them.
   */
  private var attentionDialog: BaseDialogFragment? = null
  /**
   * Kept after showing, because onSelectItem reads the picked station from this dialog.
   */
  private var routeMapDialog: RouteMapDialogFragment? = null

  /**
   * The order of these values must match the order of the labels built in showRouteMap, since both
   * lists are passed to ItemSelectDialog together.
   */
  enum class SetPointType {
    DEPARTURE, DESTINATION, VIA;
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    mToolbarHelper.setTitle(R.string.title_transfer)
    mToolbarHelper.addBackIcon { mPageController.backPage() }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val requestHeaders = RequestHeaders.getHeaders(context)
    val headerInterceptor = HeaderInterceptor(requestHeaders)
    // Both API clients share this base URL and the same header interceptor.
    val baseURLProduction = jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER

    val attentionApi = ApiClient.create<AttentionApi>(
      context, baseURLProduction, AttentionApi::class.java, headerInterceptor)

    val atRepository = AttentionRepository(attentionApi)
    val attentionUseCase = AttentionUseCase(atRepository)

    //時刻検索
    val timetableSearchableUseCase = run {
      val api = ApiClient.create<CalendarApi>(
        context, baseURLProduction, CalendarApi::class.java, headerInterceptor
      )
      val repository = TimetableSearchRepository(api)
      TimetableSearchableUseCase(repository)
    }

    val fragmentViewModel = FragmentViewModelProvider
    viewModel = fragmentViewModel
      .provideViewModel(this, TransferTopViewModel::class.java) {
        val resourceHelper = ResourceHelper(requireContext())
        val storage = AttentionReadStorage(requireContext())
        TransferTopViewModel(
          navigator = this,
          resource = resourceHelper,
          loadAttention = attentionUseCase,
          timetableDateUseCase = timetableSearchableUseCase,
          attentionSetting = storage
        )
      }
    // Also assigned outside the factory lambda, so the navigator points at this fragment even when
    // provideViewModel returns an instance the lambda did not just build.
    viewModel.navigator = this
    searchConditionViewModel = fragmentViewModel
      .provideViewModel(this, SearchConditionViewModel::class.java) {
        val storage = SearchConditionStore(requireContext())
        val repository = SearchConditionRepository(storage)
        val useCase = SearchConditionUseCase(repository)
        SearchConditionViewModel(useCase)
      }
    // Observed with the fragment as owner, not the view owner. True shows the dialog and false or
    // null hides it. The first emission also builds the lazy errorDialog.
    viewModel.isShowErrorDialog.observe(this, {
      errorDialog.dismiss()
      if (it == true) errorDialog.show() else errorDialog.dismiss()
    })
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding = TransferTopBinding.inflate(inflater, container, false)
    binding.transferTopViewModel = viewModel
    binding.searchConditionViewModel = searchConditionViewModel
    // Using the view lifecycle ties the LiveData bindings to this view, so they stop when the view
    // is destroyed.
    binding.lifecycleOwner = viewLifecycleOwner
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Example: picking a destination in free-word search stores it under BUNDLE_KEY_DESTINATION,
    // and this block calls setDestination with it. Removing each key afterwards stops a later view
    // recreation from overwriting a newer choice with the old station.
    arguments?.let {
      (it.getSerializable(BUNDLE_KEY_DEPARTURE) as? Station)?.let { viewModel.setDeparture(it) }
      it.remove(BUNDLE_KEY_DEPARTURE)
      (it.getSerializable(BUNDLE_KEY_DESTINATION) as? Station)?.let { viewModel.setDestination(it) }
      it.remove(BUNDLE_KEY_DESTINATION)
      (it.getSerializable(BUNDLE_KEY_VIA) as? Station)?.let { viewModel.setVia(it) }
      it.remove(BUNDLE_KEY_VIA)
    }
    // 設定された日時の更新
    viewModel.loadSearchableDate()
    viewModel.loadAttention()
  }

  override fun showAttention(attentionText: String) {
    attentionDialog?.dismiss()
    attentionDialog = AttentionDialogFragment.newInstance(attentionText)
    attentionDialog?.show(parentFragmentManager, DIALOG_TAG_ATTENTION)
  }

  override fun showDateSettingDialog(initBasis: Basis, date: Date?) {
    // The fragment passes itself as the first argument and shows the picker with an empty tag.
    DateTimePickerDialogFragment.newInstance(this, initBasis, date).show(parentFragmentManager, "")
  }

  override fun showErrorMessage(@StringRes messageId: Int) {
    // Returns without showing anything if the fragment is not attached to a context.
    val context = context ?: return
    AlertDialog.Builder(context)
      .setMessage(messageId)
      .setCancelable(true)
      .setPositiveButton(R.string.close) { dialog, _ ->
        dialog.dismiss()
      }
      .create()
      .show()
  }

  /**
   * Each point type maps to its own FreeWordSearchType, and this class is passed so the search
   * screen is told which screen opened it. The chosen station returns through onSelectStation.
   */
  override fun showFreeWordSearch(target: TransferTopFragment.SetPointType) {
    when (target) {
      SetPointType.DEPARTURE -> mPageController
      .addPage(FreeWordSearchFragment
        .newInstance(FreeWordSearchType.ROUTE_DEPARTURE, TransferTopFragment::class.java))
      SetPointType.DESTINATION -> mPageController
      .addPage(FreeWordSearchFragment
        .newInstance(FreeWordSearchType.ROUTE_DESTINATION, TransferTopFragment::class.java))
      SetPointType.VIA -> mPageController
      .addPage(FreeWordSearchFragment
        .newInstance(FreeWordSearchType.ROUTE_VIA, TransferTopFragment::class.java))
    }
  }

  override fun showRouteMap() {
    routeMapDialog?.dismiss()
    routeMapDialog = RouteMapDialogFragment.newInstance().also {
      // When a station is tapped on the map, a choice dialog titled with the station name offers
      // three labels. Those labels follow the order of SetPointType.values(), and target = this
      // sends the answer to onSelectItem.
      it.setOnSelect { station ->
        ItemSelectDialog.show(
          station.stationName,
          SetPointType.values().toList(),
          listOf(
            it.getString(R.string.transfer_set_departure),
            it.getString(R.string.transfer_set_destination),
            it.getString(R.string.transfer_set_via)
          ),
          target = this
        )
      }
    }
    routeMapDialog?.show(parentFragmentManager, TAG_ROUTE_MAP)
  }

  override fun showRouteSearchResult(parameter: RouteSearchParameter, attention: Attention?) {
    mPageController.addPage(TransferSummaryFragment.newInstance(parameter, attention))
  }

  override fun showSearchConditionScreen() {
    mPageController.addPage(SearchConditionFragment.newInstance(R.string.setting))
  }

  override fun onSelectItem(id: Int, type: SetPointType?) {
    // The map dialog is dismissed first. The station comes from its selectStation, so if the
    // dialog or that station is null, nothing is set. A null type is ignored.
    routeMapDialog?.dismiss()
    val station = routeMapDialog?.selectStation ?: return
    when (type) {
      SetPointType.DEPARTURE -> viewModel.setDeparture(station)
      SetPointType.DESTINATION -> viewModel.setDestination(station)
      SetPointType.VIA -> viewModel.setVia(station)
      else -> {}
    }
  }

  override fun onSelectStation(station: Station, type: FreeWordSearchType) {
    // A fresh Bundle replaces any existing arguments. For a search type other than the three route
    // types, the bundle stays empty and onViewCreated applies nothing.
    val args = Bundle()
    when (type) {
      FreeWordSearchType.ROUTE_DEPARTURE -> args.putSerializable(BUNDLE_KEY_DEPARTURE, station)
      FreeWordSearchType.ROUTE_DESTINATION -> args.putSerializable(BUNDLE_KEY_DESTINATION, station)
      FreeWordSearchType.ROUTE_VIA -> args.putSerializable(BUNDLE_KEY_VIA, station)
      else -> {}
    }
    setArguments(args)
  }

  /**
   * Built lazily on first use by the isShowErrorDialog observer. The reload button retries
   * loadSearchableDate. The dialog cannot be cancelled, and its close button leaves the screen
   * through backPage.
   */
  private val errorDialog: AlertDialog by lazy {
    val inflater = LayoutInflater.from(context)
    val errorLayout = inflater.inflate(R.layout.dialog_express_fragment_error, view as ViewGroup?, false)
      .let { it as LoadingLayout }
      .apply {
        setLoadingState(LoadingLayout.LoadingState.ERROR)
        setOnClickReloadButtonListener{
          viewModel.loadSearchableDate()
        }
      }
    AlertDialog.Builder(requireContext(), R.style.Theme_AppCompat_Light_Dialog_Alert)
      .setView(errorLayout)
      .setCancelable(false)
      .setPositiveButton(R.string.close) { dialog, _ ->
        dialog.dismiss()
        mPageController.backPage()
      }
      .create()
  }
}
