/*
 * Lists the express train types for the search condition list, each with a label, a url that is
 * never null and the stringValue that keys its stored checkbox state. It defines no icons and,
 * unlike the seat and service enums, no from lookup, so nothing here maps a stored stringValue
 * back to a constant.
 */
package jp.co.pridatia.portal.constant

import jp.co.pridatia.portal.R

enum class ExpressTrainType(val resId: Int, val url: String, val stringValue: String) {
    SHIMAKAZE(R.string.express_type_shimakaze, Url.EXPRESS_CAR_CONDITION_SHIMALAZE, "shimakaze"),
    BLUE_SYMPHONY(R.string.express_type_blue_symphony, Url.EXPRESS_CAR_CONDITION_BLUESYMPHONY, "bluesymphony"),
    AONIYOSHI(R.string.express_type_aoniyoshi, Url.EXPRESS_CAR_CONDITION_AONIYOSHI, "aoniyoshi"),
    HINOTORI(R.string.express_type_hinotori, Url.EXPRESS_CAR_CONDITION_HINOTORI, "hinotori"),
    URBAN_LINER(R.string.express_type_urban_liner, Url.EXPRESS_CAR_CONDITION_URBAN, "urban"),
    ISE_SHIMA_LINER(R.string.express_type_ise_shima_liner, Url.EXPRESS_CAR_CONDITION_ISESHIMA, "iseshima"),
    SAKURA_LINER(R.string.express_type_sakura_liner, Url.EXPRESS_CAR_CONDITION_SAKURA, "sakura"),
    VISTA_CAR(R.string.express_type_vista_car, Url.EXPRESS_CAR_CONDITION_VISTA, "vista"),
    STANDARD(R.string.express_type_standard, Url.EXPRESS_CAR_CONDITION_STANDARD, "standard");
}
