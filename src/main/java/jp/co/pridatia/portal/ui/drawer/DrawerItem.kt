/*
 * Lists every drawer row with the string resource for its label. DrawerCategory decides which rows
 * appear in which section and in what order, and the adapter sets title as the row text.
 */
package jp.co.pridatia.portal.ui.drawer

import androidx.annotation.StringRes
import jp.co.pridatia.portal.R

/**
 * ドロワーメニューの項目を扱う enum
 *
 * @property title <String リソース Int> ドロワーメニューの項目のタイトル
 */
enum class DrawerItem(@StringRes val title: Int) {
    APP_TOP(title = R.string.menu_item_app_top),
    EXPRESS_SEARCH(title = R.string.menu_item_express_search),
    EXPRESS_NOTIFICATION(title = R.string.menu_item_express_notification),
    /**
     * The four usage rows share one string, so they read the same and differ only by the section
     * they sit in.
     */
    EXPRESS_USAGE(title = R.string.menu_useage),
    HIKING_AND_CAMPAIGN_INFORMATION_TOP(title = R.string.menu_item_hiking_and_campaign_information_top),
    HIKING_AND_CAMPAIGN_INFORMATION_SETTING(title = R.string.menu_item_hiking_and_campaign_information_setting),
    MY_STATION_REGISTRATION_AND_SETTING(title = R.string.menu_item_my_station_registration_and_setting),
    REGISTERED_TRAIN_INFO(title = R.string.menu_item_registered_train_info),
    ALL_TRAIN_INFO(title = R.string.menu_item_all_train_info),
    NOTIFICATION_SERVICE_MAIN_FUNCTION(title = R.string.menu_item_notification_service_main_function),
    NOTIFICATION_SERVICE_QA(title = R.string.menu_item_notification_service_qa),
    TRAIN_LOCATION(title = R.string.menu_item_train_location),
    TRAIN_LOCATION_USAGE(title = R.string.menu_useage),
    TRANSFER(title = R.string.menu_item_transfer),
    TRANSFER_USAGE(title = R.string.menu_useage),
    TIMETABLE(title = R.string.menu_item_timetable),
    TIMETABLE_USAGE(title = R.string.menu_useage),
    DESTINATION_GUIDE_REGISTRATION_AND_SETTING(title = R.string.menu_item_destination_guide_registration_and_setting),
    SERVICE_OUTLINE(title = R.string.menu_item_service_outline),
    POLICY(title = R.string.menu_item_policy),
    ASK(title = R.string.menu_item_ask),
    APP_INFORMATION(title = R.string.menu_item_app_information),
    /**
     * This -1 is never used as a resource because the FOOTER row is bound to the version name.
     */
    FOOTER(title = -1)
}
