/*
 * Express-train facility kinds, each holding a label string resource, a primary and a secondary
 * icon, an optional url and the token used in JSON. The companion's from looks entries up by that
 * token, and ExpressEquipmentTypeDeserializer relies on it when Gson reads facility data. Unlike
 * the other lookups in this package, no default entry is chosen: an unknown token gives null, so
 * callers must handle missing entries.
 */
package jp.co.pridatia.portal.constant

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import jp.co.pridatia.portal.R

/* 特急の設備種類を表す列挙型
 */
enum class ExpressEquipmentType(
    @StringRes val resId: Int,
    @DrawableRes val primaryIconResId: Int,
    @DrawableRes val secondaryIconResId: Int,
    val url: String?,
    val stringValue: String
) {
    /**
     * The trailing stringValue must equal the incoming token exactly, because from compares with
     * == and is case-sensitive.
     */
    PLUG_1ON1(R.string.express_equipment_plug_1on1, R.drawable.icon_equipment_primary_plug1on1, R.drawable.icon_equipment_secondary_plug1on1, null, "plug1on1"),    // コンセント（1on1）
    PLUG_1ON2(R.string.express_equipment_plug_1on2, R.drawable.icon_equipment_primary_plug1on2, R.drawable.icon_equipment_secondary_plug1on2, null, "plug1on2"),    // コンセント（1on2）
    RESTROOM(R.string.express_equipment_restroom, R.drawable.icon_equipment_primary_restroom, R.drawable.icon_equipment_secondary_restroom, null, "restroom"),    // トイレ
    MEN_RESTROOM(R.string.express_equipment_men_restroom, R.drawable.icon_equipment_primary_menrestroom, R.drawable.icon_equipment_secondary_menrestroom, null, "menrestroom"), // メンズトイレ
    WOMEN_RESTROOM(R.string.express_equipment_women_restroom, R.drawable.icon_equipment_primary_womenrestroom, R.drawable.icon_equipment_secondary_womenrestroom, null, "womenrestroom"),   // レディーストイレ
    ACCESSIBLE(R.string.express_equipment_accessible, R.drawable.icon_equipment_primary_accessible, R.drawable.icon_equipment_secondary_accessible, null, "accessible"),   // アクセシブルルーム
    ELECTRONIC_BIDET(R.string.express_equipment_electronic_bidet, R.drawable.icon_equipment_primary_electronicbidet, R.drawable.icon_equipment_secondary_electronicbidet, null, "electronicbidet"), // 温水洗浄便座
    LOCKER(R.string.express_equipment_locker, R.drawable.icon_equipment_primary_locker, R.drawable.icon_equipment_secondary_locker, null, "locker"),  // ロッカー
    BAGGAGE(R.string.express_equipment_baggage, R.drawable.icon_equipment_primary_baggage, R.drawable.icon_equipment_secondary_baggage, null, "baggage"),   // 手荷物
    CAFE(R.string.express_equipment_cafe, R.drawable.icon_equipment_primary_cafe, R.drawable.icon_equipment_secondary_cafe, null, "cafe"), // カフェ
    /**
     * Here the token and the drawable names are spelled "rounge", and from matches only that exact
     * spelling, so "lounge" yields null.
     */
    LOUNGE(R.string.express_equipment_lounge, R.drawable.icon_equipment_primary_rounge, R.drawable.icon_equipment_secondary_rounge, null, "rounge"),   // ラウンジ
    OBSERVATORY(R.string.express_equipment_observatory, R.drawable.icon_equipment_primary_observatory, R.drawable.icon_equipment_secondary_observatory, null, "observatory");   // 展望デッキ

    companion object {
        /**
         * Returns null for null input or for any token not listed, such as "wifi".
         */
        fun from(stringValue: String?): ExpressEquipmentType? {
            return ExpressEquipmentType.values().firstOrNull { it.stringValue == stringValue }
        }
    }
}
