/*
 * Defines the fixed set of bottom sheet menu entries, each with a numeric id and a main icon, and
 * for most entries a small icon and a title. getMenuItemFromId matches against the id, and
 * BottomSheetGridLayout sorts by it when no explicit position is given. An id that matches nothing
 * resolves to NONE, and with a duplicate id the lookup would return the entry declared earlier.
 */
package jp.co.pridatia.portal.ui.screen.top

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.co.pridatia.portal.R

enum class BottomSheetMenuItem(
        val id: Int,
        @DrawableRes val iconRes: Int,
        @DrawableRes val smallIconRes: Int?,
        @StringRes val titleRes: Int?,
        val settingEnabled: Boolean = true
) {
    /**
     * With id 0, it sorts first in the grid when there is no index map, and the grid shows it only
     * while its detour flag is on.
     */
    DETOUR_ROUTE(
            0,
            R.drawable.top_detour,
            null,
            null,
            false
    ),
    TRAIN_INFO(
            1,
            R.drawable.top_train_info,
            R.drawable.top_setting_train_info,
            R.string.top_menu_train_info
    ),
    TRAIN_LOCATION(
            2,
            R.drawable.top_train_location,
            R.drawable.top_setting_train_location,
            R.string.top_menu_train_location
    ),
    RESERVE_EXPRESS(
            3,
            R.drawable.top_reserve_express,
            R.drawable.top_setting_reserve_express,
            R.string.top_menu_express_reserve
    ),
    TRANSFER(
            4,
            R.drawable.top_transfer,
            R.drawable.top_setting_transfer,
            R.string.top_menu_transfer
    ),
    TIMETABLE(
            5,
            R.drawable.top_timetable,
            R.drawable.top_setting_timetable,
            R.string.top_menu_timetable
    ),
    EVENT(
            6,
            R.drawable.top_event,
            R.drawable.top_setting_event,
            R.string.top_menu_event
    ),
    HOME_PAGE(
            7,
            R.drawable.top_home_page,
            R.drawable.top_setting_home_page,
            R.string.top_menu_home_page
    ),
    ONLINE_RESERVE(
            8,
            R.drawable.top_online_reserve,
            R.drawable.top_setting_online_reserve,
            R.string.top_menu_online_reserve
    ),
    DELAY_CERTIFICATE(
            9,
            R.drawable.top_delay_certificate,
            R.drawable.top_setting_delay_certificate,
            R.string.top_menu_delay_certificate
    ),
    STATION_FLOOR_MAP(
            10,
            R.drawable.top_station_floor_map,
            R.drawable.top_setting_station_floor_map,
            R.string.top_menu_station_floor_map
    ),
    STATION_INFO(
            11,
            R.drawable.top_station_info,
            R.drawable.top_setting_station_info,
            R.string.top_menu_station_info
    ),
    APP_EKINAKA(
            12,
            R.drawable.top_pridatia_fun,
            R.drawable.top_setting_pridatia_fun,
            R.string.top_menu_pridatia_fun
    ),
    APP_DEPT(
            13,
            R.drawable.top_dept,
            R.drawable.top_setting_dept,
            R.string.top_menu_dept
    ),
    APP_AMIMA(
           14,
           R.drawable.top_amima,
           R.drawable.top_setting_amima,
           R.string.top_menu_amima
    ),
    SPECIAL_TICKET(
            15,
            R.drawable.top_special_ticket,
            R.drawable.top_setting_special_ticket,
            R.string.top_menu_special_ticket
    ),
    /**
     * Ids 900 and 999 lie far above the regular 0 to 15 range, so when sorted by id these come
     * after every regular entry.
     */
    SETTINGS(
            900,
            R.drawable.top_settings,
            null,
            null,
            false
    ),
    /**
     * Icon resource 0 names no drawable, and the grid never adds NONE.
     */
    NONE(
            999,
            0,
            null,
            null,
            false
    );

    companion object {
        @JvmStatic
        fun getMenuItemFromId(id: Int?): BottomSheetMenuItem =
                values().firstOrNull {
                    it.id == id
                } ?: NONE
    }
}
