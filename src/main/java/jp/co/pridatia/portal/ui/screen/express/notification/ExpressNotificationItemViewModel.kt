/*
 * Builds the display values for one row of the express-train notification list from an
 * ExpressNotificationData and the row's adapter position. Route-level header text, times, colors
 * and visibilities are computed once in the constructor, so changed data needs a new instance. The
 * per-section getters take a section index and return empty text, an empty list, GONE or false
 * when that index is past the end of sectionList, so a layout can bind a fixed number of section
 * slots whatever the route holds. User actions go to the adapter listener, with the captured
 * position or the whole data.
 */
package jp.co.pridatia.portal.ui.screen.express.notification

import android.graphics.drawable.Drawable
import android.view.View
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationData
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationSection
import jp.co.pridatia.portal.util.DateUtils
import jp.co.pridatia.portal.util.ResourceHelper

/**
 * 特急お知らせの項目用の ViewModel.
 */
class ExpressNotificationItemViewModel(
    private val listener: ExpressNotificationAdapter.ExpressNotificationAdapterListener,
    private val resourceConverter: ResourceHelper,
    private val expressNotificationData: ExpressNotificationData,
    private val position: Int
) {

    /**
     * Route and section list are read once here and shared by every property and getter below.
     */
    private val route = expressNotificationData.route
    private val sectionList = expressNotificationData.sectionList

    /** 1回目の乗換表示部分の表示制御 */
    val firstTransitAreaVisibility = if (route.transitCount >= 1) View.VISIBLE else View.GONE

    /** 2区間目の表示制御 */
    val secondSectionAreaVisibility = if (route.transitCount >= 1) View.VISIBLE else View.GONE

    /** 2回目の乗換表示部分の表示制御 */
    val secondTransitAreaVisibility = if (route.transitCount >= 2) View.VISIBLE else View.GONE

    /** 3区間目の表示制御 */
    val thirdSectionAreaVisibility = if (route.transitCount >= 2) View.VISIBLE else View.GONE

    /** 運行予定区間の始発駅と終着駅 */
    val headerAreaSectionText: String =
        resourceConverter.getFormattedString(
            R.string.favorite_express_section,
            route.departureStationName, route.arrivalStationName
        )

    /** 運行日 */
    val headerAreaDepartureDateText: String =
        DateUtils.formatDate(
            route.departureDate,
            DateUtils.FormatType.JAPAN_FORMAT_WITH_DAY_OF_WEEK
        )

    /** 始発駅の発車時刻 */
    val headerAreaDepartureTimeText =
        resourceConverter.getFormattedString(
            R.string.common_departure, DateUtils.formatDate(
                route.departureTime, DateUtils.FormatType.HH_colon_mm
            )
        )

    /** 乗換回数 */
    val headerAreaTransitCountText =
        if (route.transitCount == 0) ""
        else resourceConverter.getFormattedString(R.string.common_transit_count, route.transitCount)

    /** お知らせスイッチの初期値 */
    val isSwitchChecked: Boolean = expressNotificationData.route.isRequiredNotification

    /** お知らせ時間の表示テキスト */
    val notificationTimeText: String = expressNotificationData.route.notificationTime.run {
        // Hour selects the format: 1 hour 30 minutes gives the hour-minute string with 1 and 30,
        // while 0 hours 45 minutes gives the minute-only string with 45.
        if (hour > 0) {
            resourceConverter.getFormattedString(
                R.string.express_notification_time_hour_minute,
                hour,
                minute
            )
        } else {
            resourceConverter.getFormattedString(
                R.string.express_notification_time_minute,
                minute
            )
        }
    }

    /** お知らせ時間の入力可否 */
    val isNotificationTimeTextEnabled: Boolean = isSwitchChecked

    /** お知らせ時間のテキストカラー */
    val notificationTextColor: Int = if (isSwitchChecked) {
        // The time text color follows the initial switch state, matching
        // isNotificationTimeTextEnabled, so the text looks active only while notifications are on.
        resourceConverter.getColor(R.color.text_color_link)
    } else {
        resourceConverter.getColor(R.color.text_color_primary_light)
    }

    /** 出発時刻 */
    val departureAreaDepartureTimeText: String =
        DateUtils.formatDate(route.departureTime, DateUtils.FormatType.HH_colon_mm)

    /** 出発駅 */
    val departureAreaDepartureStationName: String = route.departureStationName

    /** 到着時刻 */
    val arrivalAreaArrivalTimeText: String =
        DateUtils.formatDate(route.arrivalTime, DateUtils.FormatType.HH_colon_mm)

    /** 到着駅 */
    val arrivalAreaArrivalStationName: String = route.arrivalStationName

    /** 指定番号のセクションが存在しない場合は true */
    private fun isInvalidSectionNumber(section: List<ExpressNotificationSection>, number: Int): Boolean {
        // True when number is not below the list size; with 2 sections, index 2 is invalid and
        // index 1 is valid.
        return section.size <= number
    }

    /** 表示セクションの直後のセクションの乗車駅の出発時刻 */
    fun getPostSectionDepartureTime(sectionNumber: Int): String {
        // Reads the section at sectionNumber itself, not a neighbor; the caller picks which index
        // to pass.
        if (isInvalidSectionNumber(sectionList, sectionNumber)) {
            return ""
        }

        // Returned through toString, not formatted with DateUtils like the header times.
        return sectionList[sectionNumber].departureTime.toString()
    }

    /** 表示セクションの直前のセクションの降車駅 */
    fun getPreSectionArrivalStationName(sectionNumber: Int): String {
        // An index past the list gives an empty name rather than an exception.
        if (isInvalidSectionNumber(sectionList, sectionNumber)) {
            return ""
        }

        return sectionList[sectionNumber].arrivalStationName
    }

    /** 表示セクションの直前のセクションの降車時刻 */
    fun getPreSectionArrivalTime(sectionNumber: Int): String {
        if (isInvalidSectionNumber(sectionList, sectionNumber)) {
            return ""
        }

        // Returned through toString, like the departure time above.
        return sectionList[sectionNumber].arrivalTime.toString()
    }

    /** 遅延情報 */
    fun getSectionDelayInfo(sectionNumber: Int): String {
        if (isInvalidSectionNumber(sectionList, sectionNumber)) {
            return ""
        }

        // A null delay gives empty text; 1 or more, for example 5, formats the short delay string
        // with "5"; 0 or a negative value gives the no-delay string.
        return when (val min = sectionList[sectionNumber].delayMinutes) {
            null -> ""
            in 1..Int.MAX_VALUE -> {
                resourceConverter.getFormattedString(
                    R.string.favorite_express_delay_min_short,
                    min.toString()
                )
            }
            else -> resourceConverter.getString(R.string.favorite_express_delay_min_non)
        }
    }

    /** 遅延情報に対する備考 */
    fun getSectionDelayRemark(sectionNumber: Int): String {
        if (isInvalidSectionNumber(sectionList, sectionNumber)) {
            return ""
        }

        // A null status or null remark both give empty text, which getSectionDelayRemarkVisibility
        // treats as hidden.
        return sectionList[sectionNumber].status?.remarkText ?: ""
    }

    /** 遅延情報に対する備考の表示/非表示フラグ */
    fun getSectionDelayRemarkVisibility(sectionNumber: Int): Int {
        // Hidden for a bad index, a null status, or a null or empty remark, so an empty remark
        // never leaves a visible blank line.
        return if (isInvalidSectionNumber(sectionList, sectionNumber)) View.GONE
        else if (sectionList[sectionNumber].status?.remarkText.isNullOrEmpty()) View.GONE
        else View.VISIBLE
    }

    /** 遅延情報の種類文字列 */
    fun getSectionDelayType(sectionNumber: Int): String {
        if (isInvalidSectionNumber(sectionList, sectionNumber)) {
            return ""
        }

        // A null status or null title both give empty text.
        return sectionList[sectionNumber].status?.title ?: ""
    }

    /** 遅延情報の種類文字列の表示/非表示フラグ */
    fun getSectionDelayTypeVisibility(sectionNumber: Int): Int {
        // Mirrors getSectionDelayType: the type is shown only when a non-empty title exists.
        return if (isInvalidSectionNumber(sectionList, sectionNumber)) View.GONE
        else if (sectionList[sectionNumber].status?.title.isNullOrEmpty()) View.GONE
        else View.VISIBLE
    }

    /** 注意リンクの表示/非表示フラグ */
    fun getSectionExpressCautionLinkVisibility(sectionNumber: Int): Int {
        // The caution link depends on expressName being present, the same test as
        // getSectionExpressNameVisibility, so the two always show or hide together.
        return if (isInvalidSectionNumber(sectionList, sectionNumber)
            || sectionList[sectionNumber].expressName == null
        ) View.GONE
        else View.VISIBLE
    }

    /** 特急設備アイコン */
    fun getSectionExpressEquipmentIcon(sectionNumber: Int): List<Drawable> {
        if (isInvalidSectionNumber(sectionList, sectionNumber)) {
            return emptyList()
        }

        // A null facility list gives an empty list, and entries for which getDrawable returns
        // nothing are dropped, so the result may be shorter than the facility list.
        return sectionList[sectionNumber].facilities?.mapNotNull {
            resourceConverter.getDrawable(it.type?.primaryIconResId)
        } ?: emptyList()
    }

    /** 設備の備考 */
    fun getSectionExpressFacilitiesText(sectionNumber: Int): String {
        if (isInvalidSectionNumber(sectionList, sectionNumber)) {
            return ""
        }

        // A missing equipment text becomes empty text.
        return sectionList[sectionNumber].equipmentText ?: ""
    }

    /** 特急名 */
    fun getSectionExpressName(sectionNumber: Int): String {
        if (isInvalidSectionNumber(sectionList, sectionNumber)) {
            return ""
        }

        // A missing name becomes empty text; visibility is decided separately by the null check
        // below.
        return sectionList[sectionNumber].expressName ?: ""
    }

    /** 特急名の表示/非表示フラグ */
    fun getSectionExpressNameVisibility(sectionNumber: Int): Int {
        // An empty but non-null name still counts as visible here.
        return if (isInvalidSectionNumber(sectionList, sectionNumber)
            || sectionList[sectionNumber].expressName == null
        ) View.GONE
        else View.VISIBLE
    }

    /** 座席種類アイコン */
    fun getSectionExpressSeatIcon(sectionNumber: Int): List<Drawable> {
        if (isInvalidSectionNumber(sectionList, sectionNumber)) {
            return emptyList()
        }

        // Same mapping as the facility icons: a null seat list or unresolved drawables are left
        // out.
        return sectionList[sectionNumber].seats?.mapNotNull {
            resourceConverter.getDrawable(it.type?.primaryIconResId)
        } ?: emptyList()
    }

    /** 特急サービスアイコン */
    fun getSectionExpressServiceIcon(sectionNumber: Int): List<Drawable> {
        if (isInvalidSectionNumber(sectionList, sectionNumber)) {
            return emptyList()
        }

        // Same mapping as the facility icons, applied to the service list.
        return sectionList[sectionNumber].service?.mapNotNull {
            resourceConverter.getDrawable(it.type?.primaryIconResId)
        } ?: emptyList()
    }

    /** 列車位置情報文字列 */
    fun getSectionTrainLocationText(sectionNumber: Int): String {
        if (isInvalidSectionNumber(sectionList, sectionNumber)) {
            return ""
        }

        // A missing location returns before formatting, so the format string never receives null.
        val loc = sectionList[sectionNumber].trainLocation ?: return ""

        return resourceConverter.getFormattedString(
            R.string.favorite_express_train_location,
            loc
        )
    }

    /** 列車位置情報の表示/非表示フラグ */
    fun getSectionTrainLocationTextVisibility(sectionNumber: Int): Int {
        // Shown exactly when getSectionTrainLocationText produces formatted text.
        return if (isInvalidSectionNumber(sectionList, sectionNumber)
            || sectionList[sectionNumber].trainLocation == null
        ) View.GONE
        else View.VISIBLE
    }

    /** 設備のアイコンの表示/非表示フラグ */
    fun isVisibleExpressEquipmentIcon(sectionNumber: Int): Boolean {
        // Returns a Boolean instead of a View constant; false for a null or empty list, so an
        // empty icon row is not shown.
        return !isInvalidSectionNumber(sectionList, sectionNumber)
                && !sectionList[sectionNumber].facilities.isNullOrEmpty()
    }

    /** 座席のアイコンの表示/非表示フラグ */
    fun isVisibleExpressSeatIcon(sectionNumber: Int): Boolean {
        // Same rule as the equipment icons, applied to seats.
        return !isInvalidSectionNumber(sectionList, sectionNumber)
                && !sectionList[sectionNumber].seats.isNullOrEmpty()
    }

    /** サービスのアイコンの表示/非表示フラグ */
    fun isVisibleExpressServiceIcon(sectionNumber: Int): Boolean {
        // Same rule as the equipment icons, applied to services.
        return !isInvalidSectionNumber(sectionList, sectionNumber)
                && !sectionList[sectionNumber].service.isNullOrEmpty()
    }

    /**
     * The adapter position captured at construction lets the listener find the changed row. A
     * recycled row's switch set to this row's state while rebinding is no change.
     */
    fun onCheckedChanged(isChecked: Boolean) {
        if (isChecked != isSwitchChecked) listener.onClickSwitch(position, isChecked)
    }

    fun onClickDeleteIcon() {
        // Passes the whole data rather than the position, so the listener gets the entry to delete
        // itself.
        listener.onClickDeleteIcon(expressNotificationData)
    }

    fun onClickExpressCautionLink() {
        // The link carries no row data; the listener receives no arguments.
        listener.onClickExpressCautionText()
    }

    fun onClickNotificationTime() {
        // Sends the row position with the stored notification time, so the listener knows which
        // row to update and its current value.
        listener.onClickNotificationTimeText(
            position,
            expressNotificationData.route.notificationTime
        )
    }
}
