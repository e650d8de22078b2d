/*
 * Turns one express route search result into display values for a data-bound item view. It
 * provides header texts, departure and arrival times and station names, and visibility values that
 * show a second section and first transit when there is one transfer, and a third section and
 * second transit when there are two. The per-section getters take a zero-based index into the
 * route's section list. Each checks the index first and returns "", an empty list, false or
 * View.GONE when the index is past the end. The attention state lives in two observable booleans
 * that onClickAttention updates.
 */
package jp.co.pridatia.portal.ui.screen.express.search.result.detail

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableBoolean
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.Attention
import jp.co.pridatia.portal.infra.remote.model.express.ExpressData
import jp.co.pridatia.portal.infra.remote.model.express.ExpressSection
import jp.co.pridatia.portal.util.AttentionReadStorage
import jp.co.pridatia.portal.util.DateUtils
import jp.co.pridatia.portal.util.ResourceHelper

class ExpressSearchResultDetailItemViewModel(
    expressData: ExpressData,
    private val navigator: ExpressSearchResultDetailItemNavigator,
    private val resourceConverter: ResourceHelper,
    private val attention: Attention?,
    private val attentionSetting: AttentionReadStorage
) {

    private val dateFormatter = DateUtils

    private val route = expressData.route

    private val sectionList = expressData.sectionList

    /**
     * Only an index at or past the end counts as invalid. For example, with 2 sections, index 1 is
     * valid and index 2 is invalid.
     */
    private fun isInvalidSectionNumber(list: List<ExpressSection>, section: Int): Boolean {
        return list.size <= section
    }

    val isAttentionVisible: ObservableBoolean = ObservableBoolean(attention != null)

    /**
     * Starts false when there is no attention or it has no id. Otherwise the stored read flag is
     * read once here, and onClickAttention refreshes it later.
     */
    val isAlreadyReadAttention: ObservableBoolean = ObservableBoolean(
        attention?.id?.let { id ->
            return@let attentionSetting.isAttentionRead(id)
        } ?: false)

    val firstTransitAreaVisibility: Int = if (route.transitCount >= 1) {
            View.VISIBLE
        } else {
            View.GONE
        }

    /**
     * One transfer means two sections. For example, transitCount 1 shows this area and the first
     * transit area, but leaves the second transit area and the third section area GONE.
     */
    val secondSectionAreaVisibility: Int = if (route.transitCount >= 1) {
            View.VISIBLE
        } else {
            View.GONE
        }

    val secondTransitAreaVisibility: Int = if (route.transitCount >= 2) {
            View.VISIBLE
        } else {
            View.GONE
        }

    val thirdSectionAreaVisibility: Int = if (route.transitCount >= 2) {
            View.VISIBLE
        } else {
            View.GONE
        }

    /**
     * Fills the format with the route's departure and arrival station names, in that order.
     */
    val headerAreaSectionText: String = resourceConverter.getFormattedString(R.string.favorite_express_section
            , route.departureStationName
            , route.arrivalStationName)

    val headerAreaDepartureDateTimeText: String = resourceConverter.getFormattedString(R.string.common_departure, dateFormatter.formatDate(route.departureTime, DateUtils.FormatType.JAPAN_FORMAT_WITH_DAY_OF_WEEK_AND_TIME))

    /**
     * Zero transits give an empty string, so no transfer count is shown. For example, a count of 2
     * passes 2 into the format.
     */
    val headerAreaTransitCountText: String = if (route.transitCount == 0) {
            ""
        } else {
            resourceConverter.getFormattedString(R.string.common_transit_count, route.transitCount)
        }

    val departureAreaDepartureTimeText: String = dateFormatter.formatDate(route.departureTime, DateUtils.FormatType.HH_colon_mm)

    val departureAreaDepartureStationName: String = route.departureStationName

    val arrivalAreaArrivalTimeText: String = dateFormatter.formatDate(route.arrivalTime, DateUtils.FormatType.HH_colon_mm)

    val arrivalAreaArrivalStationName: String = route.arrivalStationName


    /**
     * Formats the departure time of the section at the given index as HH:mm.
     */
    fun getPostSectionDepartureTime(section: Int): String {
        return if (isInvalidSectionNumber(sectionList, section)) {
            ""
        } else {
            dateFormatter.formatDate(sectionList[section].departureTime, DateUtils.FormatType.HH_colon_mm)
        }
    }

    /**
     * Gives the station where the section at this index ends.
     */
    fun getPreSectionArrivalStationName(section: Int): String {
        return if (isInvalidSectionNumber(sectionList, section)) {
            ""
        } else {
            sectionList[section].arrivalStationName
        }
    }

    fun getPreSectionArrivalTime(section: Int): String {
        return if (isInvalidSectionNumber(sectionList, section)) {
            ""
        } else {
            dateFormatter.formatDate(sectionList[section].arrivalTime, DateUtils.FormatType.HH_colon_mm)
        }
    }

    /**
     * A null delay gives "". A delay above zero gives the short minutes text built from the value
     * (5 becomes "5"). Zero or below gives the no-delay string.
     */
    fun getSectionDelayInfo(section: Int): String {
        if (isInvalidSectionNumber(sectionList, section)) {
            return ""
        }

        val delay = sectionList[section].delayMinutes
        return if (delay != null) {
            if (delay.toInt() > 0) {
                resourceConverter.getFormattedString(R.string.favorite_express_delay_min_short, delay.toString())
            } else {
                resourceConverter.getString(R.string.favorite_express_delay_min_non)
            }
        } else {
            ""
        }
    }

    fun getSectionDelayRemark(section: Int): String {
        if (isInvalidSectionNumber(sectionList, section)) {
            return ""
        }

        return sectionList[section].status?.remarkText ?: ""
    }

    /**
     * Returns VISIBLE only when the index is valid, the section has a status and its remark text
     * is non-empty. In every other case getSectionDelayRemark returns "" or an empty remark.
     */
    fun getSectionDelayRemarkVisibility(section: Int): Int {
        if (!isInvalidSectionNumber(sectionList, section)) {
            if (sectionList[section].status != null) {
                if (!sectionList[section].status?.remarkText.isNullOrEmpty()) {
                    return View.VISIBLE
                }
            }
        }

        return View.GONE
    }

    fun getSectionDelayType(section: Int): String {
        if (isInvalidSectionNumber(sectionList, section)) {
            return ""
        }

        return sectionList[section].status?.title ?: ""
    }

    /**
     * Uses the same checks as the remark visibility, but applies them to the status title.
     */
    fun getSectionDelayTypeVisibility(section: Int): Int {
        if (!isInvalidSectionNumber(sectionList, section)) {
            if (sectionList[section].status != null) {
                if (!sectionList[section].status?.title.isNullOrEmpty()) {
                    return View.VISIBLE
                }
            }
        }

        return View.GONE
    }

    /**
     * Any non-null express name shows the link, even an empty one. This is the same condition
     * getSectionExpressNameVisibility uses.
     */
    fun getSectionExpressCautionLinkVisibility(section: Int): Int {
        if (!isInvalidSectionNumber(sectionList, section)) {
            sectionList[section].expressName?.let {
                return View.VISIBLE
            } ?: return View.GONE
        }
        return View.GONE
    }

    /**
     * Resolves each facility's type primaryIconResId to a drawable. Entries whose drawable comes
     * back null are dropped, so the list can be shorter than the facilities. A null facilities
     * list gives an empty list.
     */
    fun getSectionExpressEquipmentIcon(section: Int): List<Drawable> {
        if (isInvalidSectionNumber(sectionList, section)) {
            return emptyList()
        }

        return sectionList[section].facilities
            ?.mapNotNull {
                resourceConverter.getDrawable(it.type?.primaryIconResId)
            }
            ?.toList() ?: emptyList()
    }

    fun getSectionExpressFacilitiesText(section: Int): String {
        if (isInvalidSectionNumber(sectionList, section)) {
            return ""
        }
        return sectionList[section].equipmentText
            ?: ""
    }

    fun getSectionExpressName(section: Int): String {
        if (isInvalidSectionNumber(sectionList, section)) {
            return ""
        }
        return sectionList[section].expressName
            ?: ""
    }

    fun getSectionExpressNameVisibility(section: Int): Int {
        if (!isInvalidSectionNumber(sectionList, section)) {
            sectionList[section].expressName?.let {
                return View.VISIBLE
            } ?: return View.GONE
        }
        return View.GONE
    }

    /**
     * Works like the facilities icons, but for the section's seats.
     */
    fun getSectionExpressSeatIcon(section: Int): List<Drawable> {
        if (isInvalidSectionNumber(sectionList, section)) {
            return emptyList()
        }

        return sectionList[section].seats
            ?.mapNotNull {
                resourceConverter.getDrawable(it.type?.primaryIconResId)
            }
            ?.toList() ?: emptyList()
    }

    /**
     * Works like the facilities icons, but for the section's service entries.
     */
    fun getSectionExpressServiceIcon(section: Int): List<Drawable> {
        if (isInvalidSectionNumber(sectionList, section)) {
            return emptyList()
        }

        return sectionList[section].service
            ?.mapNotNull {
                resourceConverter.getDrawable(it.type?.primaryIconResId)
            }
            ?.toList() ?: emptyList()
    }

    fun getSectionTrainLocationText(section: Int): String {
        if (isInvalidSectionNumber(sectionList, section)) {
            return ""
        }

        // The elvis return inside the argument list returns "" before formatting when the train
        // location is null.
        return resourceConverter.getFormattedString(R.string.favorite_express_train_location
            , sectionList[section].trainLocation ?: return "")
    }

    /**
     * Follows the same null check as getSectionTrainLocationText, so the text shows exactly when
     * it has a location to format.
     */
    fun getSectionTrainLocationTextVisibility(section: Int): Int {
        if (!isInvalidSectionNumber(sectionList, section)) {
            sectionList[section].trainLocation?.let {
                return View.VISIBLE
            } ?: return View.GONE
        }
        return View.GONE
    }

    /**
     * Returns true only for a non-empty facilities list. A null list returns false through the
     * elvis return.
     */
    fun isVisibleExpressEquipmentIcon(section: Int): Boolean {
        return if (isInvalidSectionNumber(sectionList, section)) {
            false
        } else {
            sectionList[section].facilities?.isNotEmpty() ?: return false
        }
    }

    /**
     * Returns true only for a non-empty seats list. A null list gives false.
     */
    fun isVisibleExpressSeatIcon(section: Int): Boolean {
        return if (isInvalidSectionNumber(sectionList, section)) {
            false
        } else {
            sectionList[section].seats?.isNotEmpty() ?: return false
        }
    }

    /**
     * Returns true only for a non-empty service list. A null list gives false.
     */
    fun isVisibleExpressServiceIcon(section: Int): Boolean {
        return if (isInvalidSectionNumber(sectionList, section)) {
            false
        } else {
            sectionList[section].service?.isNotEmpty() ?: return false
        }
    }

    /**
     * Does nothing unless the attention has both an id and a text. The text is shown first and
     * then marked read. The observable is then set from what storage reports, rather than simply
     * set to true.
     */
    fun onClickAttention() {
        val attentionId = attention?.id ?: return
        val attentionText = attention?.text ?: return
        navigator.showAttention(attentionText)
        attentionSetting.markAttentionRead(attentionId)
        isAlreadyReadAttention.set(attentionSetting.isAttentionRead(attentionId))
    }

    /**
     * Hands the caution dialog to the navigator without reading any section data.
     */
    fun onClickExpressCautionLink() {
        navigator.showCautionDialog()
    }

}
