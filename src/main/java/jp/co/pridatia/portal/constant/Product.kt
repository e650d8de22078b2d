/*
 * Links app products to their Android package names and optional URL schemes, with NONE as the
 * fallback.
 */
package jp.co.pridatia.portal.constant

enum class Product(val packageName: String?, val scheme: String?) {
    PRIDATIA_EKINAKA_APP("com.pridatia_rs.ekinaka2", null),
    NARABUS_APP("jp.co.narakotsu.busnavi", null),
    HANSHIN_APP("com.hanshinapplication", "hanshin-train-apl"),
    NANKAI_APP("jp.co.nankai.nankaiapplication", "nankaiapp"),
    NONE(null, null);

    companion object {
        @JvmStatic
        fun from(appScheme: String): Product = values().find { it.scheme == appScheme } ?: NONE
    }
}
