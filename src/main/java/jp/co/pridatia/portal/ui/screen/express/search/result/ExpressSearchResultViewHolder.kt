/*
 * Binds one search-result candidate (an ExpressData) to a list row: departure station and time, up
 * to three route sections with transit stations between them, then arrival station and time. Every
 * child view is looked up once at construction; the three section containers reuse the same inner
 * IDs, so their lookups are scoped to each container. setExpressData is the single entry point: it
 * writes the candidate label and end stations, fills section and transit views according to the
 * route's transitCount, toggles their visibility by that same count, and finally stores the data
 * that the row's click listener hands to the navigator.
 */
package jp.co.pridatia.portal.ui.screen.express.search.result

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.express.ExpressData
import jp.co.pridatia.portal.infra.remote.model.express.ExpressRoute
import jp.co.pridatia.portal.infra.remote.model.express.ExpressSection
import jp.co.pridatia.portal.util.DateUtils
import jp.co.pridatia.portal.util.ResourceHelper
import jp.co.pridatia.portal.util.binding.FlexboxUtils

/**
 * Holds one row's views; the navigator receives detail and caution-dialog requests, and
 * resourceConverter turns resource IDs into strings and drawables.
 */
class ExpressSearchResultViewHolder(
    view: View,
    private val navigator: ExpressSearchResultNavigator,
    private val resourceConverter: ResourceHelper
) : RecyclerView.ViewHolder(view) {

    /**
     * Assigned only at the end of setExpressData and read by the row click listener; as a lateinit
     * it throws if a click is handled before the first bind.
     */
    private lateinit var expressData: ExpressData

    init {
        // The lambda reads the field at click time, not at construction, so after the holder is
        // recycled a tap opens the most recently bound candidate.
        itemView.setOnClickListener { navigator.showDetail(expressData) }
    }

    /**
     * Shows the one-based candidate number built in setExpressData.
     */
    private val candidate = itemView.findViewById<TextView>(R.id.item_express_search_result_candidate)
    private val routeAreaDepartureStationDepartureTime =
        itemView.findViewById<TextView>(R.id.item_express_search_result_route_area_departure_station_departure_time)
    private val routeAreaDepartureStationName =
        itemView.findViewById<TextView>(R.id.item_express_search_result_route_area_departure_station_station_name)
    /**
     * Container for the first section, shown for every candidate; the lookups below search only
     * inside it because the second and third containers carry identical child IDs.
     */
    private val routeAreaFirstSection =
        itemView.findViewById<View>(R.id.item_express_search_result_route_area_section_first)
    private val routeAreaFirstSectionExpressName = routeAreaFirstSection.findViewById<TextView>(R.id.expressName)
    private val routeAreaFirstSectionDelay = routeAreaFirstSection.findViewById<TextView>(R.id.expressDelay)
    private val routeAreaFirstSectionDelayRemark = routeAreaFirstSection.findViewById<TextView>(R.id.expressDelayRemark)
    private val routeAreaFirstSectionCautionLink = routeAreaFirstSection.findViewById<TextView>(R.id.cautionLink)
    private val routeAreaFirstSectionExpressLocation = routeAreaFirstSection.findViewById<TextView>(R.id.expressLocation)
    private val routeAreaFirstSectionExpressInfo = routeAreaFirstSection.findViewById<TextView>(R.id.expressInfo)
    private val routeAreaFirstSectionSeatGroup = routeAreaFirstSection.findViewById<View>(R.id.seatGroup)
    private val routeAreaFirstSectionEquipmentGroup = routeAreaFirstSection.findViewById<View>(R.id.equipmentGroup)
    private val routeAreaFirstSectionServiceGroup = routeAreaFirstSection.findViewById<View>(R.id.serviceGroup)
    private val routeAreaFirstSectionSeatFlexbox = routeAreaFirstSection.findViewById<FlexboxLayout>(R.id.seatFlexbox)
    private val routeAreaFirstSectionEquipmentFlexbox =
        routeAreaFirstSection.findViewById<FlexboxLayout>(R.id.equipmentFlexbox)
    private val routeAreaFirstSectionServiceFlexbox = routeAreaFirstSection.findViewById<FlexboxLayout>(R.id.serviceFlexbox)
    private val routeAreaFirstSectionFacilitiesText = routeAreaFirstSection.findViewById<TextView>(R.id.facilitiesText)
    /**
     * Transit station between the first and second sections; shown only when transitCount is at
     * least 1.
     */
    private val routeAreaFirstTransitStation =
        itemView.findViewById<View>(R.id.item_express_search_result_route_area_transit_station_first)
    private val routeAreaFirstTransitStationArrivalTime =
        routeAreaFirstTransitStation.findViewById<TextView>(R.id.item_express_search_result_route_area_transit_station_arrival_time)
    private val routeAreaFirstTransitStationDepartureTime =
        routeAreaFirstTransitStation.findViewById<TextView>(R.id.item_express_search_result_route_area_transit_station_departure_time)
    private val routeAreaFirstTransitStationName =
        routeAreaFirstTransitStation.findViewById<TextView>(R.id.item_express_search_result_route_area_transit_station_station_name)
    /**
     * Second section container, shown for transitCount of 1 or more.
     */
    private val routeAreaSecondSection =
        itemView.findViewById<View>(R.id.item_express_search_result_route_area_section_second)
    private val routeAreaSecondSectionExpressName = routeAreaSecondSection.findViewById<TextView>(R.id.expressName)
    private val routeAreaSecondSectionDelay = routeAreaSecondSection.findViewById<TextView>(R.id.expressDelay)
    private val routeAreaSecondSectionDelayRemark = routeAreaSecondSection.findViewById<TextView>(R.id.expressDelayRemark)
    private val routeAreaSecondSectionCautionLink = routeAreaSecondSection.findViewById<TextView>(R.id.cautionLink)
    private val routeAreaSecondSectionExpressLocation = routeAreaSecondSection.findViewById<TextView>(R.id.expressLocation)
    private val routeAreaSecondSectionExpressInfo = routeAreaSecondSection.findViewById<TextView>(R.id.expressInfo)
    private val routeAreaSecondSectionSeatGroup = routeAreaSecondSection.findViewById<View>(R.id.seatGroup)
    private val routeAreaSecondSectionEquipmentGroup = routeAreaSecondSection.findViewById<View>(R.id.equipmentGroup)
    private val routeAreaSecondSectionServiceGroup = routeAreaSecondSection.findViewById<View>(R.id.serviceGroup)
    private val routeAreaSecondSectionSeatFlexbox = routeAreaSecondSection.findViewById<FlexboxLayout>(R.id.seatFlexbox)
    private val routeAreaSecondSectionEquipmentFlexbox =
        routeAreaSecondSection.findViewById<FlexboxLayout>(R.id.equipmentFlexbox)
    private val routeAreaSecondSectionServiceFlexbox =
        routeAreaSecondSection.findViewById<FlexboxLayout>(R.id.serviceFlexbox)
    private val routeAreaSecondSectionFacilitiesText = routeAreaSecondSection.findViewById<TextView>(R.id.facilitiesText)
    /**
     * Transit station between the second and third sections; shown only when transitCount is at
     * least 2.
     */
    private val routeAreaSecondTransitStation =
        itemView.findViewById<View>(R.id.item_express_search_result_route_area_transit_station_second)
    private val routeAreaSecondTransitStationArrivalTime =
        routeAreaSecondTransitStation.findViewById<TextView>(R.id.item_express_search_result_route_area_transit_station_arrival_time)
    private val routeAreaSecondTransitStationDepartureTime =
        routeAreaSecondTransitStation.findViewById<TextView>(R.id.item_express_search_result_route_area_transit_station_departure_time)
    private val routeAreaSecondTransitStationName =
        routeAreaSecondTransitStation.findViewById<TextView>(R.id.item_express_search_result_route_area_transit_station_station_name)
    /**
     * Third section container, shown for transitCount of 2 or more; a third transit never gets its
     * own views.
     */
    private val routeAreaThirdSection =
        itemView.findViewById<View>(R.id.item_express_search_result_route_area_section_third)
    private val routeAreaThirdSectionExpressName = routeAreaThirdSection.findViewById<TextView>(R.id.expressName)
    private val routeAreaThirdSectionDelay = routeAreaThirdSection.findViewById<TextView>(R.id.expressDelay)
    private val routeAreaThirdSectionDelayRemark = routeAreaThirdSection.findViewById<TextView>(R.id.expressDelayRemark)
    private val routeAreaThirdSectionCautionLink = routeAreaThirdSection.findViewById<TextView>(R.id.cautionLink)
    private val routeAreaThirdSectionExpressLocation = routeAreaThirdSection.findViewById<TextView>(R.id.expressLocation)
    private val routeAreaThirdSectionExpressInfo = routeAreaThirdSection.findViewById<TextView>(R.id.expressInfo)
    private val routeAreaThirdSectionSeatGroup = routeAreaThirdSection.findViewById<View>(R.id.seatGroup)
    private val routeAreaThirdSectionEquipmentGroup = routeAreaThirdSection.findViewById<View>(R.id.equipmentGroup)
    private val routeAreaThirdSectionServiceGroup = routeAreaThirdSection.findViewById<View>(R.id.serviceGroup)
    private val routeAreaThirdSectionSeatFlexbox = routeAreaThirdSection.findViewById<FlexboxLayout>(R.id.seatFlexbox)
    private val routeAreaThirdSectionEquipmentFlexbox =
        routeAreaThirdSection.findViewById<FlexboxLayout>(R.id.equipmentFlexbox)
    private val routeAreaThirdSectionServiceFlexbox =
        routeAreaThirdSection.findViewById<FlexboxLayout>(R.id.serviceFlexbox)
    private val routeAreaThirdSectionFacilitiesText = routeAreaThirdSection.findViewById<TextView>(R.id.facilitiesText)
    /**
     * Final arrival time and station name, filled from the route, not from the section list.
     */
    private val routeAreaArrivalStationArrivalTime =
        itemView.findViewById<TextView>(R.id.item_express_search_result_route_area_arrival_station_arrival_time)
    private val routeAreaArrivalStationName =
        itemView.findViewById<TextView>(R.id.item_express_search_result_route_area_arrival_station_station_name)

    /**
     * Maps the transit count to visible parts: 0 shows only the first section, 1 adds the first
     * transit station and second section, 2 or more shows all three sections. The first section is
     * never hidden here. A null count returns without changes, so a recycled row keeps whatever
     * visibility the previous bind set.
     */
    private fun changeRouteAreaVisibility(integer: Int?) {
        if (integer == null) {
            return
        }
        routeAreaFirstTransitStation.isVisible = integer >= 1
        routeAreaSecondSection.isVisible = integer >= 1
        routeAreaSecondTransitStation.isVisible = integer >= 2
        routeAreaThirdSection.isVisible = integer >= 2
    }

    /**
     * Fills the departure and arrival ends of the whole route; a null route returns early and
     * leaves the previous texts in place.
     */
    private fun setEdgeLandingStation(route: ExpressRoute?) {
        if (route == null) {
            return
        }
        routeAreaDepartureStationName.text = route.departureStationName
        // Times go through DateUtils with the HH_colon_mm format type; the same format is used for
        // every time on the row.
        routeAreaDepartureStationDepartureTime.text =
            DateUtils.formatDate(route.departureTime, DateUtils.FormatType.HH_colon_mm)
        routeAreaArrivalStationName.text = route.arrivalStationName
        routeAreaArrivalStationArrivalTime.text =
            DateUtils.formatDate(route.arrivalTime, DateUtils.FormatType.HH_colon_mm)
    }

    /**
     * Fills sections cumulatively: the checks use >= so a count of 2 runs all three blocks.
     * Section k reads list[k], so a count of n requires at least n + 1 entries, otherwise list
     * indexing throws. A null count or null list returns without touching any view.
     */
    private fun setRouteAreaData(integer: Int?, list: List<ExpressSection>?) {
        if (integer == null) {
            return
        }
        if (list == null) {
            return
        }
        // A negative count skips every block, leaving the row's previous contents.
        if (integer >= 0) {
            // The caution link shares the express-name blank check, so it appears only beside a
            // non-blank train name.
            routeAreaFirstSectionExpressName.isGone = list[0].expressName.isNullOrBlank()
            routeAreaFirstSectionExpressName.text = list[0].expressName
            routeAreaFirstSectionCautionLink.isGone = list[0].expressName.isNullOrBlank()
            // Setting the listener on every bind replaces the previous one, so nothing accumulates
            // across recycling.
            routeAreaFirstSectionCautionLink.setOnClickListener { navigator.showCautionDialog() }
            setUpExpressInfoArea(list, 0)
            setUpConditionIcon(list, 0)
            routeAreaFirstSectionFacilitiesText.isGone = list[0].equipmentText.isNullOrBlank()
            routeAreaFirstSectionFacilitiesText.text = list[0].equipmentText
        }
        if (integer >= 1) {
            // The transit station joins two sections: its arrival time and name come from list[0],
            // its departure time from list[1]. For example, arriving 10:05 and leaving 10:20 on
            // the next train shows both times here.
            routeAreaFirstTransitStationArrivalTime.text =
                DateUtils.formatDate(list[0].arrivalTime, DateUtils.FormatType.HH_colon_mm)
            routeAreaFirstTransitStationName.text = list[0].arrivalStationName
            routeAreaFirstTransitStationDepartureTime.text =
                DateUtils.formatDate(list[1].departureTime, DateUtils.FormatType.HH_colon_mm)
            routeAreaSecondSectionExpressName.isGone = list[1].expressName.isNullOrBlank()
            routeAreaSecondSectionExpressName.text = list[1].expressName
            routeAreaSecondSectionCautionLink.isGone = list[1].expressName.isNullOrBlank()
            routeAreaSecondSectionCautionLink.setOnClickListener { navigator.showCautionDialog() }
            setUpExpressInfoArea(list, 1)
            setUpConditionIcon(list, 1)
            routeAreaSecondSectionFacilitiesText.isGone = list[1].equipmentText.isNullOrBlank()
            routeAreaSecondSectionFacilitiesText.text = list[1].equipmentText
        }
        // Same pattern shifted by one: arrival and name from list[1], departure from list[2].
        if (integer >= 2) {
            routeAreaSecondTransitStationArrivalTime.text =
                DateUtils.formatDate(list[1].arrivalTime, DateUtils.FormatType.HH_colon_mm)
            routeAreaSecondTransitStationName.text = list[1].arrivalStationName
            routeAreaSecondTransitStationDepartureTime.text =
                DateUtils.formatDate(list[2].departureTime, DateUtils.FormatType.HH_colon_mm)
            routeAreaThirdSectionExpressName.isGone = list[2].expressName.isNullOrBlank()
            routeAreaThirdSectionExpressName.text = list[2].expressName
            routeAreaThirdSectionCautionLink.isGone = list[2].expressName.isNullOrBlank()
            routeAreaThirdSectionCautionLink.setOnClickListener { navigator.showCautionDialog() }
            setUpExpressInfoArea(list, 2)
            setUpConditionIcon(list, 2)
            routeAreaThirdSectionFacilitiesText.isGone = list[2].equipmentText.isNullOrBlank()
            routeAreaThirdSectionFacilitiesText.text = list[2].equipmentText
        }
    }

    /**
     * Resolves the three group views and three flexboxes of section i, then for seats, facilities
     * and service either hides the group (null or empty list) or shows it and passes the collected
     * icons to its flexbox. Any index other than 0, 1 or 2 returns during the first lookup, before
     * any view is touched.
     */
    private fun setUpConditionIcon(list: List<ExpressSection>, i: Int) {
        val routeAreaSectionSeatGroup =
            when (i) {
                0 -> {
                    routeAreaFirstSectionSeatGroup
                }
                1 -> {
                    routeAreaSecondSectionSeatGroup
                }
                2 -> {
                    routeAreaThirdSectionSeatGroup
                }
                else -> {
                    return
                }
            }
        val routeAreaSectionEquipmentGroup =
            when (i) {
                0 -> {
                    routeAreaFirstSectionEquipmentGroup
                }
                1 -> {
                    routeAreaSecondSectionEquipmentGroup
                }
                2 -> {
                    routeAreaThirdSectionEquipmentGroup
                }
                else -> {
                    return
                }
            }
        val routeAreaSectionServiceGroup =
            when (i) {
                0 -> {
                    routeAreaFirstSectionServiceGroup
                }
                1 -> {
                    routeAreaSecondSectionServiceGroup
                }
                2 -> {
                    routeAreaThirdSectionServiceGroup
                }
                else -> {
                    return
                }
            }
        val routeAreaSectionSeatFlexbox =
            when (i) {
                0 -> {
                    routeAreaFirstSectionSeatFlexbox
                }
                1 -> {
                    routeAreaSecondSectionSeatFlexbox
                }
                2 -> {
                    routeAreaThirdSectionSeatFlexbox
                }
                else -> {
                    return
                }
            }
        val routeAreaSectionEquipmentFlexbox =
            when (i) {
                0 -> {
                    routeAreaFirstSectionEquipmentFlexbox
                }
                1 -> {
                    routeAreaSecondSectionEquipmentFlexbox
                }
                2 -> {
                    routeAreaThirdSectionEquipmentFlexbox
                }
                else -> {
                    return
                }
            }
        val routeAreaSectionServiceFlexbox =
            when (i) {
                0 -> {
                    routeAreaFirstSectionServiceFlexbox
                }
                1 -> {
                    routeAreaSecondSectionServiceFlexbox
                }
                2 -> {
                    routeAreaThirdSectionServiceFlexbox
                }
                else -> {
                    return
                }
            }
        // Items with a null type or a drawable lookup that yields null are skipped, so a visible
        // group may hold fewer icons than items, possibly none.
        list[i].seats.let {
            if (it == null || it.isEmpty()) {
                routeAreaSectionSeatGroup.visibility = View.GONE
            } else {
                routeAreaSectionSeatGroup.visibility = View.VISIBLE
                val iconList = ArrayList<Drawable?>()
                for (favoriteExpressSeat in it) {
                    // The resource ID may itself be null when the item's type is null; the result
                    // is checked for null before it is added.
                    resourceConverter.getDrawable(favoriteExpressSeat.type?.primaryIconResId)
                        .let { result ->
                            if (result != null) {
                                iconList.add(result)
                            }
                        }
                }
                // The flexbox receives only non-null drawables even though the list type permits
                // nulls.
                FlexboxUtils.setIcons(routeAreaSectionSeatFlexbox, iconList)
            }
        }
        // Same handling as seats, applied to the section's facilities list and equipment group.
        list[i].facilities.let {
            if (it == null || it.isEmpty()) {
                routeAreaSectionEquipmentGroup.visibility = View.GONE
            } else {
                routeAreaSectionEquipmentGroup.visibility = View.VISIBLE
                val iconList = ArrayList<Drawable?>()
                for (favoriteExpressEquipment in it) {
                    resourceConverter.getDrawable(favoriteExpressEquipment.type?.primaryIconResId)
                        .let { result ->
                            if (result != null) {
                                iconList.add(result)
                            }
                        }
                }
                FlexboxUtils.setIcons(routeAreaSectionEquipmentFlexbox, iconList)
            }
        }
        // Same handling again for the service list and service group.
        list[i].service.let {
            if (it == null || it.isEmpty()) {
                routeAreaSectionServiceGroup.visibility = View.GONE
            } else {
                routeAreaSectionServiceGroup.visibility = View.VISIBLE
                val iconList = ArrayList<Drawable?>()
                for (favoriteExpressService in it) {
                    resourceConverter.getDrawable(favoriteExpressService.type?.primaryIconResId)
                        .let { result ->
                            if (result != null) {
                                iconList.add(result)
                            }
                        }
                }
                FlexboxUtils.setIcons(routeAreaSectionServiceFlexbox, iconList)
            }
        }
    }

    /**
     * Computes the status title, remark, train location and delay text for section i and writes
     * each into that section's views, hiding any view whose text is null or empty. A null status
     * hides both title and remark.
     */
    private fun setUpExpressInfoArea(list: List<ExpressSection>, i: Int) {
        val trainLocation = list[i].trainLocation
        val delayMinutes = list[i].delayMinutes
        val status = list[i].status
        val title = status?.title
        val remarkText = status?.remarkText
        // Delay text: null minutes gives an empty string; a positive value, for example 5, fills
        // favorite_express_delay_min_short with "5"; zero or negative uses
        // favorite_express_delay_min_non.
        val delay =
            if (delayMinutes == null) {
                ""
            } else if (delayMinutes > 0) {
                resourceConverter.getFormattedString(
                    R.string.favorite_express_delay_min_short,
                    delayMinutes.toString()
                )
            } else {
                resourceConverter.getString(R.string.favorite_express_delay_min_non)
            }
        // No else branch, so an index outside 0 to 2 computes the values but updates no view.
        when (i) {
            0 -> {
                routeAreaFirstSectionDelay.text = title
                routeAreaFirstSectionDelay.isGone = title.isNullOrEmpty()
                routeAreaFirstSectionDelayRemark.text = remarkText
                routeAreaFirstSectionDelayRemark.isGone = remarkText.isNullOrEmpty()
                routeAreaFirstSectionExpressLocation.text = trainLocation
                routeAreaFirstSectionExpressLocation.isGone = trainLocation.isNullOrEmpty()
                routeAreaFirstSectionExpressInfo.text = delay
                // The info line hides only when delayMinutes was null, because both other branches
                // produce a resource string.
                routeAreaFirstSectionExpressInfo.isGone = delay.isEmpty()
            }
            1 -> {
                routeAreaSecondSectionDelay.text = title
                routeAreaSecondSectionDelay.isGone = title.isNullOrEmpty()
                routeAreaSecondSectionDelayRemark.text = remarkText
                routeAreaSecondSectionDelayRemark.isGone = remarkText.isNullOrEmpty()
                routeAreaSecondSectionExpressLocation.text = trainLocation
                routeAreaSecondSectionExpressLocation.isGone = trainLocation.isNullOrEmpty()
                routeAreaSecondSectionExpressInfo.text = delay
                routeAreaSecondSectionExpressInfo.isGone = delay.isEmpty()
            }
            2 -> {
                routeAreaThirdSectionDelay.text = title
                routeAreaThirdSectionDelay.isGone = title.isNullOrEmpty()
                routeAreaThirdSectionDelayRemark.text = remarkText
                routeAreaThirdSectionDelayRemark.isGone = remarkText.isNullOrEmpty()
                routeAreaThirdSectionExpressLocation.text = trainLocation
                routeAreaThirdSectionExpressLocation.isGone = trainLocation.isNullOrEmpty()
                routeAreaThirdSectionExpressInfo.text = delay
                routeAreaThirdSectionExpressInfo.isGone = delay.isEmpty()
            }
        }
    }

    /**
     * i is the zero-based position; i = 0 passes "1" into candidate_number. Data is filled before
     * visibility is changed, and the field is stored last.
     */
    fun setExpressData(
            i: Int,
        expressData: ExpressData) {
        candidate.text =
            resourceConverter.getFormattedString(
                R.string.candidate_number,
                (i + 1).toString())
        setEdgeLandingStation(expressData.route)
        // The same transitCount drives both filling and visibility, so the views shown are exactly
        // the ones that were just filled.
        setRouteAreaData(expressData.route.transitCount, expressData.sectionList)
        changeRouteAreaVisibility(expressData.route.transitCount)
        // Stored after all views are filled, so a click reads the candidate currently on screen.
        this.expressData = expressData
    }
}
