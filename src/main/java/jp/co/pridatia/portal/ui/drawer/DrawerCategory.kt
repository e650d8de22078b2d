/*
 * Defines the drawer's sections and their rows. The declaration order of the constants is the
 * section order the adapter uses, and each items array gives its rows from top to bottom. A title
 * of -1 marks a category whose header shows no title.
 */
package jp.co.pridatia.portal.ui.drawer

import androidx.annotation.StringRes
import jp.co.pridatia.portal.R

/**
 * ドロワーメニューのカテゴリを扱う enum
 *
 * @property title <String リソース Int> タイトル
 * @property items メニュー項目のリスト
 */
enum class DrawerCategory(@StringRes val title: Int, val items: Array<DrawerItem>) {
    /**
     * This -1 is never resolved because APP_TOP gets a hidden header.
     */
    APP_TOP(title = -1, items = arrayOf(DrawerItem.APP_TOP)),
    /**
     * REGISTERED_TRAIN_INFO here is the row that the adapter gives the unregistered mark.
     */
    NOTIFICATION_SERVICE(
            title = R.string.menu_category_notification_service,
            items = arrayOf(
                    DrawerItem.REGISTERED_TRAIN_INFO,
                    DrawerItem.ALL_TRAIN_INFO,
                    DrawerItem.NOTIFICATION_SERVICE_MAIN_FUNCTION,
                    DrawerItem.NOTIFICATION_SERVICE_QA
            )
    ),
    DESTINATION_GUIDE(
            title = R.string.menu_category_destination_guide,
            items = arrayOf(DrawerItem.DESTINATION_GUIDE_REGISTRATION_AND_SETTING)
    ),
    TRAIN_LOCATION(
            title = R.string.menu_category_train_location,
            items = arrayOf(DrawerItem.TRAIN_LOCATION, DrawerItem.TRAIN_LOCATION_USAGE)
    ),
    /**
     * EXPRESS_NOTIFICATION is matched by value in the adapter, so reordering these rows keeps its
     * notification mark.
     */
    EXPRESS(
            title = R.string.menu_category_express,
            items = arrayOf(
                    DrawerItem.EXPRESS_SEARCH,
                    DrawerItem.EXPRESS_NOTIFICATION,
                    DrawerItem.EXPRESS_USAGE
            )
    ),
    TRANSFER(title = R.string.menu_category_transfer, items = arrayOf(DrawerItem.TRANSFER, DrawerItem.TRANSFER_USAGE)),
    TIMETABLE(title = R.string.menu_category_timetable, items = arrayOf(DrawerItem.TIMETABLE, DrawerItem.TIMETABLE_USAGE)),
    HIKING_AND_CAMPAIGN_INFORMATION(
            title = R.string.menu_category_hiking_and_campaign_information,
            items = arrayOf(
                    DrawerItem.HIKING_AND_CAMPAIGN_INFORMATION_TOP,
                    DrawerItem.HIKING_AND_CAMPAIGN_INFORMATION_SETTING
            )
    ),
    MY_STATION_REGISTRATION(
            title = R.string.menu_category_my_station_registration,
            items = arrayOf(DrawerItem.MY_STATION_REGISTRATION_AND_SETTING)
    ),
    /**
     * OTHER shows a border but no title, so its -1 is never resolved.
     */
    OTHER(title = -1, items = arrayOf(
            DrawerItem.SERVICE_OUTLINE,
            DrawerItem.POLICY,
            DrawerItem.ASK,
            DrawerItem.APP_INFORMATION
    )),
    /**
     * Holds only the footer row, which shows the app version instead of a title.
     */
    FOOTER(title = -1, items = arrayOf(DrawerItem.FOOTER))
}
