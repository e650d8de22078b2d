/*
 * Lists the onboard services an express search can filter by. Each has a label, two icons, a url
 * that is null for every entry, and the stringValue that keys the stored checkbox state and
 * matches JSON values.
 */
package jp.co.pridatia.portal.constant

import jp.co.pridatia.portal.R

enum class ExpressServiceType(val resId: Int, val primaryIconResId: Int, val secondaryIconResId: Int, val url: String?, val stringValue: String) {
    CAFE(R.string.express_service_cafe, R.drawable.icon_service_primary_cafe, R.drawable.icon_service_secondary_cafe, null, "cafe"),
    CAFE_SPOT(R.string.express_service_cafe_spot, R.drawable.icon_service_primary_cafe_spot, R.drawable.icon_service_primary_cafe_spot, null, "cafespot"),
    WAGON(R.string.express_service_wagon, R.drawable.icon_service_primary_wagon, R.drawable.icon_service_secondary_wagon, null, "wagon"),
    BEVERAGE_VENDING_MACHINE(R.string.express_service_beverage_vending_machine, R.drawable.icon_service_primary_vendingmachine, R.drawable.icon_service_secondary_vendingmachine, null, "vendingmachine"),
    WIFI(R.string.express_service_wifi, R.drawable.icon_service_primary_wifi, R.drawable.icon_service_secondary_wifi, null, "wifi"),
    FREE_READING(R.string.express_service_free_reading, R.drawable.icon_service_primary_free_reading, R.drawable.icon_service_secondary_free_reading, null, "freereading");

    companion object {
        /**
         * Exact, case-sensitive match on stringValue: from("vendingmachine") gives
         * BEVERAGE_VENDING_MACHINE, while unknown text or null gives null.
         */
        fun from(value: String?): ExpressServiceType? = ExpressServiceType.values().firstOrNull { it.stringValue == value }
    }
}
