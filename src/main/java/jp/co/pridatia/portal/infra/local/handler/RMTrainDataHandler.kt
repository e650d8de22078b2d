/*
 * Keeps the stored route records (RouteDataRealm) and their registered flags, and returns them as
 * TrainData lists. Reads run synchronously on baseRealm. The bulk reload and the flag updates run
 * in async transactions, which close baseRealm from both their success and error callbacks. Each
 * companion entry point builds a fresh handler, and the synchronous ones read their result before
 * calling close(), so every call opens and releases its own instance.
 */
package jp.co.pridatia.portal.infra.local.handler

import android.content.Context

import io.realm.Realm
import io.realm.RealmResults

import java.io.IOException
import java.io.InputStream

import jp.co.pridatia.portal.infra.local.model.RouteDataRealm
import jp.co.pridatia.portal.infra.local.model.TrainData

class RMTrainDataHandler(val context: Context) : BaseRealmHandler() {

    private fun getRMTrainDataList(realm: Realm): RealmResults<RouteDataRealm> {
        return realm
            .where(RouteDataRealm::class.java)
            .findAll()
    }

    private fun getNotRegisteredRMTrainDataList(realm: Realm): RealmResults<RouteDataRealm> {
        return realm
            .where(RouteDataRealm::class.java)
            .equalTo("isRegistered", false)
            .findAll()
    }

    private fun getRegisteredRMTrainDataList(realm: Realm): RealmResults<RouteDataRealm> {
        return realm
            .where(RouteDataRealm::class.java)
            .equalTo("isRegistered", true)
            .findAll()
    }

    /**
     * True when at least one stored route has isRegistered set; isNotRegistered() below runs the
     * same query and returns the opposite.
     */
    private fun isRegistered(): Boolean {
        val list = baseRealm
            .where(RouteDataRealm::class.java)
            .equalTo("isRegistered", true)
            .findAll()
        return list.isNotEmpty()
    }

    /**
     * Looks up the first record whose lineCode equals trainId, so an unknown id yields false
     * rather than an error.
     */
    private fun isRegistered(trainId: String): Boolean {
        val data = baseRealm
            .where(RouteDataRealm::class.java)
            .equalTo("lineCode", trainId)
            .findFirst()

        return data?.isRegistered ?: false
    }

    private fun isNotRegistered(): Boolean {
        val list = baseRealm
            .where(RouteDataRealm::class.java)
            .equalTo("isRegistered", true)
            .findAll()
        return list.isEmpty()
    }

    private fun getNotRegisteredTrainDataList(realm: Realm): List<TrainData> {
        return getNotRegisteredRMTrainDataList(realm).map {
            it.convert()
        }
    }

    /**
     * Keeps only the unregistered routes whose routeId is in routeIdList, in query order; an empty
     * routeIdList gives an empty result.
     */
    private fun getNotRegisteredTrainDataList(
        realm: Realm,
        routeIdList: List<String>
    ): List<TrainData> {
        return getNotRegisteredTrainDataList(realm)
            .filter {
                routeIdList.contains(it.routeId)
            }
    }

    val registeredTrainDataList: List<TrainData>
        get() = getRegisteredTrainDataList(baseRealm)

    private fun getRegisteredTrainDataList(realm: Realm): List<TrainData> {
        return getRegisteredRMTrainDataList(realm).map {
            it.convert()
        }
    }

    private fun createOrUpdateAllRMTrainData() {
        // The snapshot, wipe, reload and restore all run inside one transaction, so the snapshot
        // must be taken before recreateAllRMTrainDataFromJson deletes the rows it reads from.
        baseRealm.executeTransactionAsync({ realm: Realm ->
            // Keep the registered flags across the reload from the bundled JSON
            val trainDataList: List<TrainData> = getRegisteredTrainDataList(realm)

            recreateAllRMTrainDataFromJson(realm)

            restoreRegisteredFlag(realm, trainDataList)
        }, {
            baseRealm.close()
        }) {
            baseRealm.close()
        }
    }

    /**
     * For each stored row, copies isRegistered from every snapshot entry whose routeId equals the
     * row's lineCode, so with duplicate routeIds the last match wins. Rows with no match keep the
     * value loaded from JSON. The cost is the number of rows times the number of snapshot entries.
     */
    private fun restoreRegisteredFlag(realm: Realm, trainDataList: List<TrainData>) {
        val list = getRMTrainDataList(realm)
        for (rmTrainData: RouteDataRealm in list) {
            for (trainData: TrainData in trainDataList) {
                if (rmTrainData.lineCode == trainData.routeId) {
                    rmTrainData.isRegistered = trainData.isRegistered
                }
            }
        }
    }

    private fun recreateAllRMTrainDataFromJson(realm: Realm) {
        var stream: InputStream? = null

        try {
            // Deletes every record before parsing, so the table is rebuilt from the asset rather
            // than merged.
            realm.delete(RouteDataRealm::class.java)
            stream = context
                .assets
                .open(FILE_NAME_ALL_TRAIN_DATA_JSON)

            realm.createAllFromJson(RouteDataRealm::class.java, stream)

        } catch (e: IOException) {
            // On an IOException the transaction is cancelled, which discards the deletion above.
            realm.cancelTransaction()
        } finally {
            // Closed in finally so the asset stream is released whether parsing succeeds or
            // throws.
            stream?.close()
        }
    }

    private fun getTrainDataList(realm: Realm): List<TrainData> {
        return getRMTrainDataList(realm).map {
            it.convert()
        }
    }

    val trainDataList: List<TrainData>
        get() = getTrainDataList(baseRealm)

    private fun updateTrainData(trainDataList: List<TrainData>) {
        // Changes only the flag of existing rows. Each input is matched to the first row whose
        // lineCode equals its routeId, inputs without a match are skipped, and no rows are
        // created.
        baseRealm.executeTransactionAsync({ realm: Realm ->
            val rmTrainDataList = getRMTrainDataList(realm)

            for (trainData: TrainData in trainDataList) {
                val data = rmTrainDataList.find { it.lineCode == trainData.routeId }
                data?.isRegistered = trainData.isRegistered
            }
        }, {
            baseRealm.close()
        }) {
            baseRealm.close()
        }
    }

    companion object {
        const val LIMIT = 10
        private const val FILE_NAME_ALL_TRAIN_DATA_JSON = "allRouteJson"

        /**
         * Returns right away, because the reload finishes in a background transaction that closes
         * the handler's realm itself, so close() is not called here.
         */
        @JvmStatic
        fun createOrUpdateAllRMTrainData(context: Context) {
            RMTrainDataHandler(context).run {
                createOrUpdateAllRMTrainData()
            }
        }

        @JvmStatic
        fun isNotRegistered(context: Context): Boolean {
            return RMTrainDataHandler(context).run {
                val isRegistered = isNotRegistered()
                close()
                isRegistered
            }
        }

        @JvmStatic
        fun isRegistered(context: Context): Boolean {
            return RMTrainDataHandler(context).run {
                val isRegistered = isRegistered()
                close()
                isRegistered
            }
        }

        @JvmStatic
        fun isRegistered(context: Context, trainId: String): Boolean {
            return RMTrainDataHandler(context).run {
                val isRegistered = isRegistered(trainId)
                close()
                isRegistered
            }
        }

        fun getNotRegisteredTrainDataList(
            context: Context,
            routeIdList: List<String>
        ): List<TrainData> {
            return RMTrainDataHandler(context).run {
                // Queries baseRealm directly and collects the filtered list before close() runs.
                val list = getNotRegisteredTrainDataList(baseRealm, routeIdList)
                close()
                list
            }
        }

        @JvmStatic
        fun getRegisteredTrainDataList(context: Context): List<TrainData> {
            return RMTrainDataHandler(context).run {
                val list = registeredTrainDataList
                close()
                list
            }
        }

        @JvmStatic
        fun getTrainDataList(context: Context): List<TrainData> {
            return RMTrainDataHandler(context).run {
                val list = trainDataList
                close()
                list
            }
        }

        /**
         * Like createOrUpdateAllRMTrainData, this returns before the update commits, and the
         * transaction callbacks do the closing.
         */
        fun updateTrainData(context: Context, trainDataList: List<TrainData>) {
            RMTrainDataHandler(context).run {
                updateTrainData(trainDataList)
            }
        }
    }
}
