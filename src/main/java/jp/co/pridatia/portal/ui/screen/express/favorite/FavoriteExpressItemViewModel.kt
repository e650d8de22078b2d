/*
 * Builds the display state for one favorite-express route card from a FavoriteExpressData. Colors,
 * header texts and section-count visibilities are computed once from the fixed route. Per-section
 * getters take a section index and fall back to "", GONE, false or an empty list when the index is
 * out of range. The header button fields, the today-info field and the per-section condition flags
 * are observables. They are set in init and recomputed each time the purchasing switch emits. A
 * header-button click goes to one of several navigator screens depending on route availability,
 * the switch, notification eligibility and the caution flag.
 */
package jp.co.pridatia.portal.ui.screen.express.favorite

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View

import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.DiagramType
import jp.co.pridatia.portal.infra.remote.model.express.ExpressEquipment
import jp.co.pridatia.portal.infra.remote.model.express.ExpressSeat
import jp.co.pridatia.portal.infra.remote.model.express.ExpressService
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressData
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressSection
import jp.co.pridatia.portal.ui.screen.express.ExpressNavigator
import jp.co.pridatia.portal.util.DateUtils
import jp.co.pridatia.portal.util.ExpNotificationCautionStorage
import jp.co.pridatia.portal.util.PurchasingExpressSwitchStorage
import jp.co.pridatia.portal.util.ResourceHelper

/**
 * お気に入り特急のアイテムViewModel
 *
 * @param resourceConverter リソースヘルパー
 * @param navigator ナビゲーター
 * @param uiStateRepository 特急表示状態保持用リポジトリ
 * @param expNotificationCautionFlagPref 特急通知設定時の注意事項表示フラグ保持用リポジトリ
 * @param favoriteExpressData お気に入り特急データ
 * @param todayDiagramType 今日の特急ダイヤ種別
 */
class FavoriteExpressItemViewModel(
    private val resourceConverter: ResourceHelper,
    private var navigator: ExpressNavigator?,
    private val uiStateRepository: PurchasingExpressSwitchStorage,
    private val expNotificationCautionFlagPref: ExpNotificationCautionStorage,
    private val favoriteExpressData: FavoriteExpressData,
    private val todayDiagramType: DiagramType,
) : ViewModel() {

    /** APIから返されたお気に入り特急経路 */
    private val route = favoriteExpressData.route

    /** APIから返されたお気に入り特急区間リスト */
    private val sectionList = favoriteExpressData.sectionList

    /**
     * Unavailable routes get a gray background, and the caution text below is shown for them. Both
     * depend only on route.isAvailable and are evaluated once at construction.
     */
    val itemBackgroundColor: Int = if (route.isAvailable) {
        resourceConverter.getColor(R.color.background_color_primary)
    } else {
        resourceConverter.getColor(R.color.gray)
    }

    val diagramChangeCautionTextVisibility: Int =
        if (route.isAvailable) View.GONE else View.VISIBLE

    /**
     * These four fields together decide how many section blocks appear. With transitCount 0 only
     * the first section shows; 1 adds the first transit and second section; 2 or more also adds
     * the second transit and third section. No block exists past the third section.
     */
    val firstTransitAreaVisibility =
        if (route.transitCount >= 1) View.VISIBLE else View.GONE

    val secondSectionAreaVisibility =
        if (route.transitCount >= 1) View.VISIBLE else View.GONE

    val secondTransitAreaVisibility =
        if (route.transitCount >= 2) View.VISIBLE else View.GONE

    val thirdSectionAreaVisibility =
        if (route.transitCount >= 2) View.VISIBLE else View.GONE

    /**
     * Holds one flag per section, in sectionList order, so flag i always pairs with sectionList[i]
     * in onPurchasingSwitchChanged. It is built on the first isConditionVisible call from the
     * repository's state at that moment. When purchasing for a day other than today, a section
     * with a null or empty express name gets false; otherwise every flag is true.
     */
    private val isConditionVisibleDelegate by lazy {
        sectionList.map {
            ObservableBoolean(
                if (uiStateRepository.isPurchasingExceptToday()) {
                    !it.expressName.isNullOrEmpty()
                } else {
                    true
                }
            )
        }
    }

    /** ヘッダーエリア - 区間名 */
    val headerAreaSectionText: String = resourceConverter.getFormattedString(
        R.string.favorite_express_section, route.departureStationName, route.arrivalStationName
    )

    /** ヘッダーエリア - ダイヤ種別 */
    val headerAreaDiagramTypeText: String = resourceConverter.getJoinedString(
        R.string.bracket,
        listOf(route.diagramType.resId)
    )

    /** ヘッダーエリア - 出発時刻 */
    val headerAreaDepartureTimeText: String =
        DateUtils.formatDate(route.getDepartureTime(), DateUtils.FormatType.HH_colon_mm)

    /** ヘッダーエリア - 乗継回数 */
    val headerAreaTransitCountText: String =
        if (route.transitCount == 0) "" else resourceConverter.getFormattedString(
            R.string.common_transit_count,
            route.transitCount.toString()
        )

    /**
     * Available routes get the yellow selector and unavailable ones the blue. An unavailable
     * route's button reads as re-registration, per computeHeaderButtonText.
     */
    val headerButtonSelectorDrawable = if (route.isAvailable) {
        resourceConverter.getDrawable(R.drawable.common_selector_pridatia_yellow)
    } else {
        resourceConverter.getDrawable(R.drawable.common_selector_pridatia_blue)
    }

    /** ヘッダーエリア - ボタンの表示テキスト */
    val headerButtonText = ObservableInt()

    /** ヘッダーエリア - ボタンの表示有無 */
    val headerButtonVisibility = ObservableInt()

    /** 最初の区間エリア - 出発時刻 */
    val departureAreaDepartureTimeText: String =
        DateUtils.formatDate(route.getDepartureTime(), DateUtils.FormatType.HH_colon_mm)

    /** 最初の区間エリア - 出発駅名 */
    val departureAreaDepartureStationName: String = route.departureStationName

    /** 最後の区間エリア - 到着時刻 */
    val arrivalAreaArrivalTimeText: String =
        DateUtils.formatDate(route.getArrivalTime(), DateUtils.FormatType.HH_colon_mm)

    /** 最後の区間エリア - 到着駅名 */
    val arrivalAreaArrivalStationName: String = route.arrivalStationName

    /** 本日情報の表示有無 */
    val todayInfoVisibility = ObservableInt()

    /**
     * ナビゲーターの参照を解放
     */
    override fun onCleared() {
        super.onCleared()
        // With the navigator cleared, every navigator?. call in the click handlers below does
        // nothing.
        navigator = null
    }

    /**
     * The observables get their first values here before the subscription, so bindings have values
     * even if the switch never emits.
     */
    init {
        headerButtonText.set(computeHeaderButtonText())
        headerButtonVisibility.set(computeHeaderButtonVisibility())
        todayInfoVisibility.set(computeTodayInfoVisibility())
        // The emitted boolean is passed on as isPurchasingTodayWillBeOnSale and used only for the
        // per-section flags.
        uiStateRepository.observePurchasingSwitch().observeForever {
            onPurchasingSwitchChanged(isPurchasingTodayWillBeOnSale = it)
        }
    }

    /**
     * The three header and today fields are recomputed from the repository, not from the argument.
     * Only the section flags use the argument.
     */
    private fun onPurchasingSwitchChanged(isPurchasingTodayWillBeOnSale: Boolean) {
        headerButtonText.set(computeHeaderButtonText())
        headerButtonVisibility.set(computeHeaderButtonVisibility())
        todayInfoVisibility.set(computeTodayInfoVisibility())
        // Calling isConditionVisible builds the lazy list first if needed. For example, with the
        // argument true and sectionList[1].expressName null, flag 1 becomes false; with false,
        // every flag becomes true.
        isConditionVisible().forEachIndexed { index, visible ->
            visible.set(
                if (isPurchasingTodayWillBeOnSale) {
                    !sectionList[index].expressName.isNullOrEmpty()
                } else {
                    true
                }
            )
        }
    }

    /** 区間番号が不正かどうか */
    private fun isInvalidSectionNumber(sectionList: List<FavoriteExpressSection>, number: Int) =
        sectionList.size <= number

    /** 2つ目以降の区間出発時間を取得する */
    fun getPostSectionDepartureTime(number: Int): String =
        if (isInvalidSectionNumber(sectionList, number)) ""
        else DateUtils.formatDate(sectionList[number].departureTime!!, DateUtils.FormatType.HH_colon_mm)

    /** 1つ目以降の区間到着駅名を取得する */
    fun getPreSectionArrivalStationName(number: Int): String =
        if (isInvalidSectionNumber(sectionList, number)) ""
        else sectionList[number].arrivalStationName

    /** 1つ目以降の区間到着時間を取得する */
    fun getPreSectionArrivalTime(number: Int): String =
        if (isInvalidSectionNumber(sectionList, number)) ""
        else DateUtils.formatDate(sectionList[number].arrivalTime!!, DateUtils.FormatType.HH_colon_mm)

    /** 区間の遅延情報（○○分遅れ など）を取得する */
    fun getSectionDelayInfo(number: Int): String {
        // An index at or past the list size (for example 2 on a two-section route) returns "" here
        // and in the getters below. Bindings can therefore ask for every section slot whatever
        // transitCount is.
        if (isInvalidSectionNumber(sectionList, number)) return ""
        // A null delay gives "". A positive value, such as 5, is inserted into the short delay
        // format. Zero or a negative value gives the no-delay string.
        return sectionList[number].delayMinutes?.let { minutes ->
            if (minutes > 0) {
                resourceConverter.getFormattedString(
                    R.string.favorite_express_delay_min_short, minutes.toString()
                )
            } else {
                // 遅延なし
                resourceConverter.getString(R.string.favorite_express_delay_min_non)
            }
        } ?: ""
    }

    /** 区間の遅延理由を取得する */
    fun getSectionDelayRemark(number: Int): String {
        if (isInvalidSectionNumber(sectionList, number)) return ""
        // A null status or null remark both yield "", matching the GONE rule of
        // getSectionDelayRemarkVisibility.
        return sectionList[number].status?.remarkText ?: ""
    }

    /** 区間の遅延理由の表示非表示を取得する */
    fun getSectionDelayRemarkVisibility(number: Int): Int {
        // The remark shows only when the index is valid, a status exists and its remarkText is
        // non-empty.
        return if (isInvalidSectionNumber(sectionList, number) ||
            sectionList[number].status == null ||
            sectionList[number].status?.remarkText.isNullOrEmpty()
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /** 区間の遅延情報（○○運休 など）を取得する */
    fun getSectionDelayType(number: Int): String {
        // The title is the text whose visibility getSectionDelayTypeVisibility decides, using the
        // same null and empty checks.
        if (isInvalidSectionNumber(sectionList, number)) return ""
        return sectionList[number].status?.title ?: ""
    }

    /** 区間の遅延情報（○○運休 など）の表示非表示を取得する */
    fun getSectionDelayTypeVisibility(number: Int): Int {
        return if (isInvalidSectionNumber(sectionList, number) ||
            sectionList[number].status == null ||
            sectionList[number].status?.title.isNullOrEmpty()
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /** 区間の特急注意リンクの表示有無を取得する */
    fun getSectionExpressCautionLinkVisibility(number: Int): Int {
        // The link is visible for any non-null express name, even an empty one. The condition
        // flags instead treat an empty name like null.
        return if (isInvalidSectionNumber(sectionList, number) ||
            sectionList[number].expressName == null
        ) View.GONE else View.VISIBLE
    }

    /** 区間の特急設備アイコンリストを取得する */
    fun getSectionExpressEquipmentIcon(number: Int): List<Drawable> {
        // Each facility's type icon id goes through getDrawable, and null drawables are removed.
        // The result can therefore be shorter than facilities, or empty, even when
        // isVisibleExpressEquipmentIcon returns true.
        if (isInvalidSectionNumber(sectionList, number)) return emptyList()
        return sectionList[number].facilities
            ?.map<ExpressEquipment, Drawable?> {
                resourceConverter.getDrawable(
                    it.type?.primaryIconResId
                )
            }
            ?.filterNotNull()
            ?: emptyList()
    }

    /** 区間の特急設備現状を取得する */
    fun getSectionExpressFacilitiesText(number: Int): String {
        if (isInvalidSectionNumber(sectionList, number)) return ""
        return sectionList[number].equipmentText ?: ""
    }

    /** 区間の特急名を取得する （nullの場合も考慮） */
    fun getSectionExpressName(number: Int): String {
        if (isInvalidSectionNumber(sectionList, number)) return ""
        return sectionList[number].expressName ?: ""
    }

    /**
     * Uses the same non-null rule as the caution link, so the name and the link appear together.
     */
    fun getSectionExpressNameVisibility(number: Int): Int {
        return if (isInvalidSectionNumber(sectionList, number) ||
            sectionList[number].expressName == null
        ) View.GONE else View.VISIBLE
    }

    /** 区間の車両設備アイコンリストを取得する (ExpressSeatType に対応するアイコン) */
    fun getSectionExpressSeatIcon(number: Int): List<Drawable> {
        // Seats are handled the same way as facilities: a null seats list gives an empty list, and
        // entries whose icon resolves to null are dropped.
        if (isInvalidSectionNumber(sectionList, number)) return emptyList()
        return sectionList[number].seats
            ?.map<ExpressSeat, Drawable?> { resourceConverter.getDrawable(it.type?.primaryIconResId) }
            ?.filterNotNull()
            ?: emptyList()
    }

    /** 区間の接客設備アイコンリストを取得する (ExpressServiceType に対応するアイコン) */
    fun getSectionExpressServiceIcon(number: Int): List<Drawable> {
        if (isInvalidSectionNumber(sectionList, number)) return emptyList()
        // Service icons follow the same map-then-filterNotNull path as the other two icon lists.
        return sectionList[number].service
            ?.map<ExpressService, Drawable?> {
                resourceConverter.getDrawable(
                    it.type?.primaryIconResId
                )
            }
            ?.filterNotNull()
            ?: emptyList()
    }

    /** 区間の列車位置情報を取得する */
    fun getSectionTrainLocationText(number: Int): String {
        if (isInvalidSectionNumber(sectionList, number)) return ""
        // A non-null trainLocation is inserted into the location format string; null gives "".
        return sectionList[number].trainLocation?.let {
            resourceConverter.getFormattedString(
                R.string.favorite_express_train_location, it
            )
        } ?: ""
    }

    /** 区間の列車位置表示有無を取得する */
    fun getSectionTrainLocationTextVisibility(number: Int): Int {
        // Hidden exactly when getSectionTrainLocationText would return "" because the location is
        // null or the index is out of range.
        return if (isInvalidSectionNumber(sectionList, number) ||
            sectionList[number].trainLocation == null
        ) View.GONE else View.VISIBLE
    }

    /**
     * Returns the same list instance on every call, so bindings and onPurchasingSwitchChanged
     * share the same observables.
     */
    fun isConditionVisible(): List<ObservableBoolean> = isConditionVisibleDelegate

    /** 区間の特急設備アイコン表示有無を取得する（false: 非表示）*/
    fun isVisibleExpressEquipmentIcon(number: Int): Boolean {
        // True only when the index is valid and facilities is non-null and non-empty.
        if (isInvalidSectionNumber(sectionList, number)) return false
        return !sectionList[number].facilities.isNullOrEmpty()
    }

    /** 区間の車両設備アイコン表示有無を取得する（false: 非表示）*/
    fun isVisibleExpressSeatIcon(number: Int): Boolean {
        // Same rule, applied to seats.
        if (isInvalidSectionNumber(sectionList, number)) return false
        return !sectionList[number].seats.isNullOrEmpty()
    }

    /** 区間の接客設備アイコン表示有無を取得する（false: 非表示）*/
    fun isVisibleExpressServiceIcon(number: Int): Boolean {
        // Same rule, applied to service.
        if (isInvalidSectionNumber(sectionList, number)) return false
        return !sectionList[number].service.isNullOrEmpty()
    }

    /**
     * 特急注意事項ダイアログ表示
     */
    fun onClickExpressCautionLink(): Unit? = navigator?.showExpressCautionWebViewDialog()

    /**
     * ヘッダーボタン押下時の画面遷移処理
     */
    fun onClickHeaderButton() {
        // お気に入り特急の経路が有効ではない場合 (編集へ遷移)
        if (route.isAvailable.not()) {
            // For an unavailable route, this opens the search result summary with the route turned
            // into search parameters and the favorite id, for editing. The return skips all
            // purchase handling.
            navigator?.showExpressSearchResultSummary(
                expressSearchParam = route.convertToExpressSearchParameter(),
                editFavoriteId = favoriteExpressData.id
            )
            return
        }

        // 条件を考慮して画面遷移
        val purchasingExceptToday = uiStateRepository.isPurchasingExceptToday()

        // Reads the switch at click time rather than caching it, so the target always matches the
        // current state.
        if (purchasingExceptToday) {
            // ⑩ 空席照会ダイアログ
            navigator?.showVacantSeatInquiryDialog(favoriteExpressData)
        } else {
            // 特急通知登録条件外の場合は、④空席照会サイトジャンプを優先して動作する
            val notificationFlag = route.isAvailableExpNotificationRegistration
            // When the route cannot be registered for notifications, the reservation URL is opened
            // directly. The notification dialogs are never reached in that case.
            if (!notificationFlag) {
                navigator?.jumpVacantSeatInquirySite(Uri.parse(route.reservationUrl))
                return
            }

            // If the caution flag is set, the caution dialog opens first; otherwise the setting
            // dialog opens directly.
            if (expNotificationCautionFlagPref.isExpNotificationCaution()) {
                // ⑦ 特急通知設定ダイアログへ遷移（注意事項表示）
                navigator?.showExpressNotificationCautionDialog(favoriteExpressData)
            } else {
                // ⑥ 特急通知設定ダイアログへ遷移（注意事項非表示）
                navigator?.showExpressNotificationSettingDialog(favoriteExpressData)
            }
        }
    }

    /** 画面表示条件によるボタンの表示テキスト */
    @StringRes
    private fun computeHeaderButtonText(): Int {
        // The order of branches matters. An unavailable route shows re-registration whatever the
        // switch says. Otherwise, other-day purchasing shows the plain seat inquiry, and the
        // remaining case shows today's inquiry.
        return when {
            route.isAvailable.not() -> {
                R.string.reregistration
            }

            // 当日以外の購入状態の場合
            uiStateRepository.isPurchasingExceptToday() -> {
                R.string.vacant_seat_inquiry
            }
            // 表示条件を何も満たさない場合
            else -> {
                R.string.favorite_express_vacant_seat_inquiry_today
            }
        }
    }

    /** 画面表示条件によるボタンの表示有無 */
    private fun computeHeaderButtonVisibility(): Int =
        // お気に入り特急経路が有効 && 当日以外の購入状態ではない場合
        if (route.isAvailable && uiStateRepository.isPurchasingExceptToday().not() &&
            // 当日券購入不可 || サービス時間外 || 今日のダイヤ相違の場合
            (!route.isAvailablePurchasingTodayTicket() ||
                !DateUtils.isNowBetween(SERVICE_START_TIME, SERVICE_END_TIME) ||
                (route.diagramType !== todayDiagramType))
        ) {
            // The button is hidden only for an available route purchased for today when any of
            // these holds: today's ticket can't be bought, the current time is outside the service
            // window, or the diagram type differs from today's. Example: an available route with
            // same diagram, purchasable ticket and time 12:00 is visible, but at 23:50 it is
            // hidden.
            View.GONE
        } else {
            // Unavailable routes and other-day purchasing always reach this branch, so their
            // button is always shown.
            View.VISIBLE
        }

    /** "本日"等の表示有無 */
    private fun computeTodayInfoVisibility(): Int {
        // Today-specific information is hidden whenever purchasing is for a day other than today.
        return if (uiStateRepository.isPurchasingExceptToday()) View.GONE else View.VISIBLE
    }

    /**
     * The window bounds are created once when the companion initializes, with null date parts and
     * times 5:30:00 and 23:45:59. They are passed to DateUtils.isNowBetween in
     * computeHeaderButtonVisibility.
     */
    companion object {
        // サービス提供開始・終了時間
        private val SERVICE_START_TIME = DateUtils.createCalendar(null, null, null, 5, 30, 0).time
        private val SERVICE_END_TIME = DateUtils.createCalendar(null, null, null, 23, 45, 59).time
    }
}
