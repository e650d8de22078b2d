package jp.co.pridatia.portal.infra.local

import io.realm.FieldAttribute
import io.realm.d0
import io.realm.f
import io.realm.g0
import io.realm.y

import jp.co.pridatia.portal.infra.local.model.RMFavoriteExpressData
import jp.co.pridatia.portal.infra.local.model.RMFavoriteExpressRoute
import jp.co.pridatia.portal.infra.local.model.RMFavoriteExpressSection
import jp.co.pridatia.portal.infra.local.model.RMLineCode
import jp.co.pridatia.portal.infra.local.model.RMMyStation
import jp.co.pridatia.portal.infra.local.model.RMStationForDetour
import jp.co.pridatia.portal.infra.local.model.RMStationForExpress
import jp.co.pridatia.portal.infra.local.model.RMStationForTimetable
import jp.co.pridatia.portal.infra.local.model.RMStationForTransfer
import jp.co.pridatia.portal.infra.local.model.RMStationNumber
import jp.co.pridatia.portal.infra.local.model.RouteDataRealm

/**
 * migration for realm
 */
internal class Migration : y {
    companion object {
        /**
         * The highest step below handles oldVersion <= 2, so a store already at 3 skips every
         * step. A new step needs this value raised by one.
         */
        const val LATEST_VERSION = 3L
    }

    /**
     * All Migration instances are equal to each other, so two separately built configurations
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Migration
    }

    /**
     * This is constant for every instance, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return LATEST_VERSION.hashCode()
    }

    /**
     * The steps are cumulative. A store at version 0 runs all three blocks in order, and one at 2
     * runs only the last. Later blocks assume the earlier ones have run.
     */
    override fun migrate(realm: f?, oldVersion: Long, newVersion: Long) {
        // With no realm there is nothing to migrate, so no step runs.
        val schema = realm?.P() ?: return

        // transitCount and order are added as REQUIRED ints, unlike the String fields here.
        if (oldVersion <= 0) {
            //新しいフィールドをRMFavoriteExpressRouteに追加
            schema.c(RMFavoriteExpressRoute::class.java.simpleName)
                .a("departureStationId", String::class.java)
                .a("departureStationName", String::class.java)
                .a("departureTime", String::class.java)
                .a("arrivalStationId", String::class.java)
                .a("arrivalStationName", String::class.java)
                .a("arrivalTime", String::class.java)
                .a("diagramTypeString", String::class.java)
                .a("transitCount", Int::class.java, FieldAttribute.REQUIRED)
                .a("revisionDate", String::class.java)

            //新しいフィールドをRMFavoriteExpressSectionに追加
            schema.c(RMFavoriteExpressSection::class.java.simpleName)
                .a("departureStationId", String::class.java)
                .a("departureStationName", String::class.java)
                .a("departureTime", String::class.java)
                .a("arrivalStationId", String::class.java)
                .a("arrivalStationName", String::class.java)
                .a("arrivalTime", String::class.java)
                .a("expressName", String::class.java)
                .a("expressInfo", String::class.java)
                .a("trainId", String::class.java)

            //RealmObjectのリストを持つ同一階層のフィールドを持たせる
            schema.c(RMFavoriteExpressData::class.java.simpleName)
                .d(
                    "route",
                    schema.d(RMFavoriteExpressRoute::class.java.simpleName)
                        ?: return
                )
                .b(
                    "sectionList",
                    schema.d(RMFavoriteExpressSection::class.java.simpleName)
                        ?: return
                )
                .a("order", Int::class.java, FieldAttribute.REQUIRED)

            // Realm(myStations)
            schema.c(RMLineCode::class.java.simpleName)
                .a("lineCode", String::class.java)

            // 新しいフィールドをMyStationに追加
            schema.c(RMMyStation::class.java.simpleName)
                .a("stationId", String::class.java)
                .a("stationName", String::class.java)
                .a("stationType", String::class.java)
                .b("lineCodeList", schema.d(RMLineCode::class.java.simpleName) ?: return)
                .a("order", Int::class.java, FieldAttribute.REQUIRED)
                .a("isCompletedRegistered", Boolean::class.java)
        }

        // The same REQUIRED int fields added in step 0 are passed to n with true here. A missing
        // class is skipped through ?. rather than stopping the migration.
        if (oldVersion <= 1) {
            val routeSchema = schema.d(RMFavoriteExpressRoute::class.java.simpleName)
            routeSchema?.n("transitCount", true)

            val dataSchema = schema.d(RMFavoriteExpressData::class.java.simpleName)
            dataSchema?.n("order", true)

            val stationSchema = schema.d(RMMyStation::class.java.simpleName)
            stationSchema?.n("order", true)

            val ntjLineCodeSchema = schema.d(RouteDataRealm::class.java.simpleName)
            // This renames the RouteDataRealm field ntj_line_code to lineCode.
            ntjLineCodeSchema?.m("ntj_line_code", "lineCode")
        }

        // RMStationNumber is set up first because the four station history classes below each link
        // to it through stationNumberList.
        if (oldVersion <= 2) {
            schema.c(RMStationNumber::class.java.simpleName)
                .a("symbol", String::class.java)
                .a("color", String::class.java)

            // The four station classes share one field layout, so a field change must be made to
            // all four alike.
            schema.c(RMStationForTransfer::class.java.simpleName)
                .a("stationId", String::class.java)
                .a("stationName", String::class.java)
                .a("stationRuby", String::class.java)
                .c("searchTextList", String::class.java)
                .c("lineCodeList", String::class.java)
                .b("stationNumberList", schema.d(RMStationNumber::class.java.simpleName) ?: return)
                .a("nodeType", String::class.java)
                .a("timeStamp", Long::class.java, FieldAttribute.REQUIRED)

            schema.c(RMStationForTimetable::class.java.simpleName)
                .a("stationId", String::class.java)
                .a("stationName", String::class.java)
                .a("stationRuby", String::class.java)
                .c("searchTextList", String::class.java)
                .c("lineCodeList", String::class.java)
                .b("stationNumberList", schema.d(RMStationNumber::class.java.simpleName) ?: return)
                .a("nodeType", String::class.java)
                .a("timeStamp", Long::class.java, FieldAttribute.REQUIRED)

            schema.c(RMStationForDetour::class.java.simpleName)
                .a("stationId", String::class.java)
                .a("stationName", String::class.java)
                .a("stationRuby", String::class.java)
                .c("searchTextList", String::class.java)
                .c("lineCodeList", String::class.java)
                .b("stationNumberList", schema.d(RMStationNumber::class.java.simpleName) ?: return)
                .a("nodeType", String::class.java)
                .a("timeStamp", Long::class.java, FieldAttribute.REQUIRED)

            schema.c(RMStationForExpress::class.java.simpleName)
                .a("stationId", String::class.java)
                .a("stationName", String::class.java)
                .a("stationRuby", String::class.java)
                .c("searchTextList", String::class.java)
                .c("lineCodeList", String::class.java)
                .b("stationNumberList", schema.d(RMStationNumber::class.java.simpleName) ?: return)
                .a("nodeType", String::class.java)
                .a("timeStamp", Long::class.java, FieldAttribute.REQUIRED)
        }
    }
}
