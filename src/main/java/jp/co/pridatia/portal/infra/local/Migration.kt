/*
 * Upgrades the app's Realm schema from any older version to LATEST_VERSION by running version
 * steps in sequence. Each `if (oldVersion <= n)` block is one step, and the blocks are not
 * exclusive, so a database at version 0 runs all three in order. First it creates the
 * favourite-express and my-station classes, then it relaxes required fields and renames a column,
 * then it adds the station-number and four search-history classes. Steps work on the DynamicRealm
 * schema by class simple names, so those names and the field strings must keep matching the model
 * classes.
 */
package jp.co.pridatia.portal.infra.local

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import io.realm.RealmObjectSchema
import io.realm.RealmSchema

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
internal class Migration : RealmMigration {
    companion object {
        /**
         * Schema version given to RealmConfiguration in BaseRealmHandler. It equals the version
         * reached after the last step (the `oldVersion <= 2` block), so adding a step needs both a
         * new block and a higher value here.
         */
        const val LATEST_VERSION = 3L
    }

    /**
     * Every Migration equals every other, so configurations built with separate instances carry
     * equal migrations.
     */
    override fun equals(other: Any?): Boolean {
        return other is Migration
    }

    /**
     * A constant hash keeps hashCode consistent with equals, since all instances are equal.
     */
    override fun hashCode(): Int {
        return LATEST_VERSION.hashCode()
    }

    /**
     * newVersion is not read; the steps to run are chosen from oldVersion alone. Example:
     * oldVersion 1 skips the first block and runs the blocks for 1 and 2.
     */
    override fun migrate(realm: DynamicRealm?, oldVersion: Long, newVersion: Long) {
        // With a null realm the migration does nothing.
        val schema = realm?.schema ?: return

        // Creates classes from nothing. Route and section are created before
        // RMFavoriteExpressData, and RMLineCode before RMMyStation, because the later classes link
        // to them through schema.get. Each `?: return` ends the whole migrate call, skipping every
        // later step, if the linked class cannot be found.
        if (oldVersion <= 0) {
            //新しいフィールドをRMFavoriteExpressRouteに追加
            schema.create(RMFavoriteExpressRoute::class.java.simpleName)
                .addField("departureStationId", String::class.java)
                .addField("departureStationName", String::class.java)
                .addField("departureTime", String::class.java)
                .addField("arrivalStationId", String::class.java)
                .addField("arrivalStationName", String::class.java)
                .addField("arrivalTime", String::class.java)
                .addField("diagramTypeString", String::class.java)
                .addField("transitCount", Int::class.java, FieldAttribute.REQUIRED)
                .addField("revisionDate", String::class.java)

            //新しいフィールドをRMFavoriteExpressSectionに追加
            schema.create(RMFavoriteExpressSection::class.java.simpleName)
                .addField("departureStationId", String::class.java)
                .addField("departureStationName", String::class.java)
                .addField("departureTime", String::class.java)
                .addField("arrivalStationId", String::class.java)
                .addField("arrivalStationName", String::class.java)
                .addField("arrivalTime", String::class.java)
                .addField("expressName", String::class.java)
                .addField("expressInfo", String::class.java)
                .addField("trainId", String::class.java)

            //RealmObjectのリストを持つ同一階層のフィールドを持たせる
            schema.create(RMFavoriteExpressData::class.java.simpleName)
                .addRealmObjectField(
                    "route",
                    schema.get(RMFavoriteExpressRoute::class.java.simpleName)
                        ?: return
                )
                .addRealmListField(
                    "sectionList",
                    schema.get(RMFavoriteExpressSection::class.java.simpleName)
                        ?: return
                )
                .addField("order", Int::class.java, FieldAttribute.REQUIRED)

            // Realm(myStations)
            schema.create(RMLineCode::class.java.simpleName)
                .addField("lineCode", String::class.java)

            // 新しいフィールドをMyStationに追加
            schema.create(RMMyStation::class.java.simpleName)
                .addField("stationId", String::class.java)
                .addField("stationName", String::class.java)
                .addField("stationType", String::class.java)
                .addRealmListField("lineCodeList", schema.get(RMLineCode::class.java.simpleName) ?: return)
                .addField("order", Int::class.java, FieldAttribute.REQUIRED)
                .addField("isCompletedRegistered", Boolean::class.java)
        }

        // Makes the fields created REQUIRED in the first step (transitCount and both order fields)
        // nullable, and renames ntj_line_code to lineCode in RouteDataRealm. The safe calls skip a
        // class that is not in the schema instead of failing.
        if (oldVersion <= 1) {
            val routeSchema = schema.get(RMFavoriteExpressRoute::class.java.simpleName)
            routeSchema?.setNullable("transitCount", true)

            val dataSchema = schema.get(RMFavoriteExpressData::class.java.simpleName)
            dataSchema?.setNullable("order", true)

            val stationSchema = schema.get(RMMyStation::class.java.simpleName)
            stationSchema?.setNullable("order", true)

            val ntjLineCodeSchema = schema.get(RouteDataRealm::class.java.simpleName)
            ntjLineCodeSchema?.renameField("ntj_line_code", "lineCode")
        }

        // RMStationNumber is created first because each of the four history classes below holds a
        // list of it.
        if (oldVersion <= 2) {
            schema.create(RMStationNumber::class.java.simpleName)
                .addField("symbol", String::class.java)
                .addField("color", String::class.java)

            // The four history classes share one layout, one per station search type.
            // searchTextList and lineCodeList are lists of plain strings, and the required
            // timeStamp is the field RMFreeWordHistoryHandler sorts by, newest first.
            schema.create(RMStationForTransfer::class.java.simpleName)
                .addField("stationId", String::class.java)
                .addField("stationName", String::class.java)
                .addField("stationRuby", String::class.java)
                .addRealmListField("searchTextList", String::class.java)
                .addRealmListField("lineCodeList", String::class.java)
                .addRealmListField("stationNumberList", schema.get(RMStationNumber::class.java.simpleName) ?: return)
                .addField("nodeType", String::class.java)
                .addField("timeStamp", Long::class.java, FieldAttribute.REQUIRED)

            schema.create(RMStationForTimetable::class.java.simpleName)
                .addField("stationId", String::class.java)
                .addField("stationName", String::class.java)
                .addField("stationRuby", String::class.java)
                .addRealmListField("searchTextList", String::class.java)
                .addRealmListField("lineCodeList", String::class.java)
                .addRealmListField("stationNumberList", schema.get(RMStationNumber::class.java.simpleName) ?: return)
                .addField("nodeType", String::class.java)
                .addField("timeStamp", Long::class.java, FieldAttribute.REQUIRED)

            schema.create(RMStationForDetour::class.java.simpleName)
                .addField("stationId", String::class.java)
                .addField("stationName", String::class.java)
                .addField("stationRuby", String::class.java)
                .addRealmListField("searchTextList", String::class.java)
                .addRealmListField("lineCodeList", String::class.java)
                .addRealmListField("stationNumberList", schema.get(RMStationNumber::class.java.simpleName) ?: return)
                .addField("nodeType", String::class.java)
                .addField("timeStamp", Long::class.java, FieldAttribute.REQUIRED)

            schema.create(RMStationForExpress::class.java.simpleName)
                .addField("stationId", String::class.java)
                .addField("stationName", String::class.java)
                .addField("stationRuby", String::class.java)
                .addRealmListField("searchTextList", String::class.java)
                .addRealmListField("lineCodeList", String::class.java)
                .addRealmListField("stationNumberList", schema.get(RMStationNumber::class.java.simpleName) ?: return)
                .addField("nodeType", String::class.java)
                .addField("timeStamp", Long::class.java, FieldAttribute.REQUIRED)
        }
    }
}
