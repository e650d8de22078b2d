/*
 * Enumerates transport modes, each tied to the exact string the route JSON uses, and turns such
 * strings back into constants.
 */
package jp.co.pridatia.portal.infra.remote.model.route

enum class MoveType(val type: String) {
    TRAIN("railway"), // 鉄道全般
    BUS("bus"), // バス全般
    WALK("walk"), // 徒歩

    // 列車種別(鉄道)
    SUPER_EXPRESS("superexpress_train"),
    ULTRA_EXPRESS("ultraexpress_train"),
    EXPRESS("express_train"), // 特急
    RAPID("rapid_train"),
    SEMI_EXPRESS("semiexpress_train"), // 準特急
    SLEEPER_ULTRA_EXPRESS("sleeper_ultraexpress"),
    SLEEPER_EXPRESS("sleeper_express"), // 寝台特急
    SLEEPER_TRAIN("sleeper_train"), // 寝台列車
    LOCAL_TRAIN("local_train"), // 普通列車
    TRAM_TRAIN("tram_train"), // 路面鉄道

    // 種別(バス)
    HIGHWAY_BUS("highway_bus"), // 高速(路線)バス
    SHUTTLE_BUS("shuttle_bus"), // シャトルバス
    OTHER_BUS("other_bus"), // その他バス
    SPECIAL_BUS("special_bus"), // 特定バス

    // 飛行機
    AIRPLANE("airplane"), // 飛行機(国内、国際関係なく、飛行機を使う場合)
    DOMESTIC_FLIGHT("domestic_flight"), // 国内線
    INTERNATIONAL_FLIGHT("international_flight"), // 国際線

    // その他
    CAR("car"), // 車(自家用レンタカー・カーシェアその他すべて)
    FERRY("ferry"), // フェリー
    BICYCLE("bicycle"), // 自転車

    UNKNOWN("unknown"); // 不明

    companion object {
        /**
         * Scans all constants in declaration order and returns the first whose type equals s
         * exactly, case-sensitively; for example "bus" gives BUS but "Bus" gives null. A null or
         * unmatched string returns null, not UNKNOWN, which is picked only by the literal
         * "unknown".
         */
        fun convert(s: String?): MoveType? {
            for (type in values()) {
                if (type.type == s) {
                    return type
                }
            }
            return null
        }
    }
}
