/*
 * Ties each route ID string to the Android resource IDs for that route's name, its two section
 * strings and its line icon, and turns a raw ID back into a constant. getRouteEnumFromRouteId is
 * the way in from an ID. The getters then hand out the stored IDs, which callers must resolve
 * through Resources. UNKNOWN is the fallback for null or unmatched IDs; it carries R.string.blank
 * and has no section-with-number string or icon.
 */
package jp.co.pridatia.portal.constant;

import android.text.TextUtils;

import jp.co.pridatia.portal.R;

/**
 * The lookup walks values() in the order declared here, so if two constants ever shared a route
 * ID, the one declared first would always win.
 */
public enum RouteEnum {

    /**
     * The arguments are route ID, name string, section string without station numbers, section
     * string with station numbers, then icon drawable. A -1 in the last two slots marks that the
     * route has none, as in OSAKA's fourth argument and OSAKA_WEST's icon.
     */
    OSAKA(
            "n001"
            , R.string.osaka
            , R.string.section_registration_osaka
            , -1
            , R.drawable.icon_trainline04)
    , OSAKA_WEST(
            "n101"
            , R.string.osaka_west
            , R.string.section_registration_osaka_west
            , R.string.section_location_osaka_west
            , -1)
    , OSAKA_EAST(
            "n102"
            , R.string.osaka_east
            , R.string.section_registration_osaka_east
            , R.string.section_location_osaka_east
            , -1)
    , SHIGI(
            "n002"
            , R.string.shigi
            , R.string.section_registration_shigi
            , R.string.section_location_shigi
            , R.drawable.icon_trainline10)
    , NARA(
            "n003"
            , R.string.nara
            , R.string.section_registration_nara
            , R.string.section_location_nara
            , R.drawable.icon_trainline01)
    , KYOTO(
            "n005"
            , R.string.kyoto
            , R.string.section_registration_kyoto
            , R.string.section_location_kyoto
            , R.drawable.icon_trainline02)
    , KASHIHARA(
            "n006"
            , R.string.kashihara
            , R.string.section_registration_kashihara
            , R.string.section_location_kashihara
            , R.drawable.icon_trainline02)
    , TENRI(
            "n007"
            , R.string.tenri
            , R.string.section_registration_tenri
            , R.string.section_location_tenri
            , R.drawable.icon_trainline08)
    , IKOMA(
            "n008"
            , R.string.ikoma
            , R.string.section_registration_ikoma
            , R.string.section_location_ikoma
            , R.drawable.icon_trainline07)
    , TAHARA(
            "n009"
            , R.string.tahara
            , R.string.section_registration_tahara
            , R.string.section_location_tahara
            , R.drawable.icon_trainline09)
    , KEIHANNNA(
            "n010"
            , R.string.keihanna
            , R.string.section_registration_keihanna
            , -1
            , R.drawable.icon_trainline03)
    , MINAMI_OSAKA(
            "n012"
            , R.string.minami_osaka
            , R.string.section_registration_minami_osaka
            , R.string.section_location_minami_osaka
            , R.drawable.icon_trainline06)
    , YOSHINO(
            "n013"
            , R.string.yoshino
            , R.string.section_registration_yoshino
            , R.string.section_location_yoshino
            , R.drawable.icon_trainline06)
    , NAGANO(
            "n014"
            , R.string.nagano
            , R.string.section_registration_nagano
            , R.string.section_location_nagano
            , R.drawable.icon_trainline15)
    , DOMYOJI(
            "n015"
            , R.string.domyoji
            , R.string.section_registration_domyoji
            , R.string.section_location_doumyoji
            , R.drawable.icon_trainline14)
    , GOSE(
            "n016"
            , R.string.gose
            , R.string.section_registration_gose
            , R.string.section_location_gose
            , R.drawable.icon_trainline16)
    , NAGOYA(
            "n017"
            , R.string.nagoya
            , R.string.section_registration_nagoya
            , R.string.section_location_nagoya
            , R.drawable.icon_trainline05)
    , YAMADA(
            "n018"
            , R.string.yamada
            , R.string.section_registration_yamada
            , R.string.section_location_yamada
            , R.drawable.icon_trainline13)
    , TOBA(
            "n019"
            , R.string.toba
            , R.string.section_registration_toba
            , R.string.section_location_toba
            , R.drawable.icon_trainline13)
    , SHIMA(
            "n020"
            , R.string.shima
            , R.string.section_registration_shima
            , R.string.section_location_shima
            , R.drawable.icon_trainline13)
    , YUNOYAMA(
            "n021"
            , R.string.yunoyama
            , R.string.section_registration_yunoyama
            , R.string.section_location_yunoyama
            , R.drawable.icon_trainline11)
    , SUZUKA(
            "n022"
            , R.string.suzuka
            , R.string.section_registration_suzuka
            , R.string.section_location_suzuka
            , R.drawable.icon_trainline12)
    , UNKNOWN("unknown"
            , R.string.blank
            , R.string.blank
            , -1
            , -1);

    private final String mRouteID;
    private final int mRouteNameResID;
    /**
     * Filled from the third argument, a section_registration string; every constant gives a real
     * resource here, UNKNOWN giving R.string.blank.
     */
    private final int mSectionIDWithoutStationNumber;
    /**
     * Filled from the fourth argument, a section_location string, or -1 for OSAKA, KEIHANNNA and
     * UNKNOWN.
     */
    private final int mSectionIDWithStationNumber;
    /**
     * Several routes share one drawable; YAMADA, TOBA and SHIMA all use icon_trainline13, so an
     * icon cannot be mapped back to a single route.
     */
    private final int mIconResourceID;

    RouteEnum(final String pRouteID
            , final int pRouteName
            , final int pSectionIdWithoutStationNumber
            , final int pSectionIdWithStationNumber
            , final int pResourceID) {
        mRouteID = pRouteID;
        mRouteNameResID = pRouteName;
        mSectionIDWithoutStationNumber = pSectionIdWithoutStationNumber;
        mSectionIDWithStationNumber = pSectionIdWithStationNumber;
        mIconResourceID = pResourceID;
    }

    /**
     * Null returns UNKNOWN at once. Otherwise a linear scan returns the first constant whose ID
     * matches, and no match also gives UNKNOWN, so the result is never null. For example, "n005"
     * returns KYOTO, while "n011" matches nothing and returns UNKNOWN.
     */
    public static RouteEnum getRouteEnumFromRouteId(final String pRouteId){
        if(pRouteId == null){
            return UNKNOWN;
        }
        for(RouteEnum routeEnum: values()){
            // The match is exact and case-sensitive, so "N005" or "n005 " with a trailing space
            // returns UNKNOWN.
            if(TextUtils.equals(routeEnum.mRouteID , pRouteId)){
                return routeEnum;
            }
        }
        return UNKNOWN;
    }

    /**
     * Is -1 for OSAKA_WEST, OSAKA_EAST and UNKNOWN; check for it before any drawable lookup, since
     * -1 is not a resource ID.
     */
    public int getIconResourceId() {
        return mIconResourceID;
    }

    public String getRouteID() {
        return mRouteID;
    }

    /**
     * Returns a string resource ID, not the text itself; resolve it with getString.
     */
    public int getRouteName() {
        return mRouteNameResID;
    }

    /**
     * Callers must check for -1 here, unlike getSectionIdWithoutStationNumber, which returns a
     * real resource for every constant.
     */
    public int getSectionIdWithStationNumber() {
        return mSectionIDWithStationNumber;
    }

    public int getSectionIdWithoutStationNumber() {
        return mSectionIDWithoutStationNumber;
    }
}
