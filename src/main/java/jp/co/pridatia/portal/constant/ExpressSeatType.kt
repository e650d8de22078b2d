/*
 * Lists the seat types an express search can filter by. Each has a label string, two icon
 * drawables, an optional page url and a stringValue. The stringValue keys the stored checkbox
 * state and is what from and the Gson deserializer match against. Only some entries have a url;
 * the rest pass null.
 */
package jp.co.pridatia.portal.constant

import jp.co.pridatia.portal.R

enum class ExpressSeatType(val resId: Int, val primaryIconResId: Int, val secondaryIconResId: Int, val url: String?, val stringValue: String) {
    REGULAR(R.string.express_seat_type_regular, R.drawable.icon_seat_primary_regular, R.drawable.icon_seat_secondary_regular, Url.EXPRESS_SEAT_TYPE_REGULAR, "regular"),
    REGULAR_HINOTORI(R.string.express_seat_type_regular_hinotori, R.drawable.icon_seat_primary_regular_hinotori, R.drawable.icon_seat_primary_regular_hinotori, null, "regularhinotori"),
    WHEELCHAIR(R.string.express_seat_type_wheelchair, R.drawable.icon_seat_primary_wheelchair, R.drawable.icon_seat_secondary_wheelchair, null, "wheelchair"),
    PREMIUM(R.string.express_seat_type_premium, R.drawable.icon_seat_primary_premium, R.drawable.icon_seat_secondary_premium, Url.EXPRESS_SEAT_TYPE_PREMIUM, "premium"),
    PREMIUM_HINOTORI(R.string.express_seat_type_premium_hinotori, R.drawable.icon_seat_primary_premium_hinotori, R.drawable.icon_seat_primary_premium_hinotori, null, "premiumhinotori"),
    COMPARTMENT(R.string.express_seat_type_compartment, R.drawable.icon_seat_primary_room, R.drawable.icon_seat_secondary_room, Url.EXPRESS_SEAT_TYPE_ROOM, "room"),
    DELUXE(R.string.express_seat_type_deluxe, R.drawable.icon_seat_primary_deluxe, R.drawable.icon_seat_secondary_deluxe, Url.EXPRESS_SEAT_TYPE_DELUXE, "deluxe"),
    SALON(R.string.express_seat_type_salon, R.drawable.icon_seat_primary_salon, R.drawable.icon_seat_secondary_salon, Url.EXPRESS_SEAT_TYPE_SALON, "salon"),
    TWIN(R.string.express_seat_type_twin, R.drawable.icon_seat_primary_twin, R.drawable.icon_seat_secondary_twin, null, "twin"),
    UPSTAIRS(R.string.express_seat_type_upstairs, R.drawable.icon_seat_primary_upstairs, R.drawable.icon_seat_secondary_upstairs, null, "upstairs"),
    DOWNSTAIRS(R.string.express_seat_type_downstairs, R.drawable.icon_seat_primary_downstairs, R.drawable.icon_seat_secondary_downstairs, Url.EXPRESS_SEAT_TYPE_DOWNSTAIRS, "downstairs");

    companion object {
        /**
         * Matches on stringValue, not on the constant name, and the match is case-sensitive:
         * from("room") returns COMPARTMENT, while from("COMPARTMENT"), any unknown text or null
         * returns null, so callers must handle a missing type.
         */
        fun from(value: String?): ExpressSeatType? = ExpressSeatType.values().firstOrNull { it.stringValue == value }
    }
}
