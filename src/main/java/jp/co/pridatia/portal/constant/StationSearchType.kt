package jp.co.pridatia.portal.constant

/**
 * Station search kinds, each tied to a type string.
 */
enum class StationSearchType(val type: String) {
    TIMETABLE("timetable"),
    ROUTE("route"),
    DETOUR("detour"),
    EXPRESS(""),
    ;

    companion object {
        /**
         * Folds the free-word search variants into one kind per feature, so the departure,
         * destination and via variants of a route search all give ROUTE.
         */
        fun from(freeWordSearchType: FreeWordSearchType): StationSearchType = when(freeWordSearchType) {
            FreeWordSearchType.TIMETABLE -> TIMETABLE

            FreeWordSearchType.ROUTE_DEPARTURE,
            FreeWordSearchType.ROUTE_DESTINATION,
            FreeWordSearchType.ROUTE_VIA -> ROUTE

            FreeWordSearchType.DETOUR_DEPARTURE,
            FreeWordSearchType.DETOUR_DESTINATION -> DETOUR

            FreeWordSearchType.EXPRESS_DEPARTURE,
            FreeWordSearchType.EXPRESS_DESTINATION -> EXPRESS
        }
    }
}
