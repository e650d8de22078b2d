package jp.co.pridatia.portal.constant

import jp.co.pridatia.portal.R

/**
 * Unlike the seat and service enums, url is non-null and no icon ids exist. stringValue is the
 * preference key in ExpressTrainData, so changing it forgets saved checkbox state. Order sets the
 * row order.
 */
enum class ExpressTrainType(val resId: Int, val url: String, val stringValue: String) {
    SHIMAKAZE(R.string.express_type_shimakaze, "https://help.example/static/v3.4/help/express/condition/car/shimakaze.html", "shimakaze"),
    BLUE_SYMPHONY(R.string.express_type_blue_symphony, "https://help.example/static/v3.4/help/express/condition/car/bluesymphony.html", "bluesymphony"),
    AONIYOSHI(R.string.express_type_aoniyoshi, "https://help.example/static/v3.4/help/express/condition/car/aoniyoshi.html", "aoniyoshi"),
    HINOTORI(R.string.express_type_hinotori, "https://help.example/static/v3.4/help/express/condition/car/hinotori.html", "hinotori"),
    URBAN_LINER(R.string.express_type_urban_liner, "https://help.example/static/v3.4/help/express/condition/car/urban.html", "urban"),
    ISE_SHIMA_LINER(R.string.express_type_ise_shima_liner, "https://help.example/static/v3.4/help/express/condition/car/iseshima.html", "iseshima"),
    SAKURA_LINER(R.string.express_type_sakura_liner, "https://help.example/static/v3.4/help/express/condition/car/sakura.html", "sakura"),
    VISTA_CAR(R.string.express_type_vista_car, "https://help.example/static/v3.4/help/express/condition/car/vista.html", "vista"),
    STANDARD(R.string.express_type_standard, "https://help.example/static/v3.4/help/express/condition/car/regular.html", "standard");
}
