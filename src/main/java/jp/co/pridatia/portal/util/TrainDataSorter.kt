/*
 * Reorders trains by the route-id order saved in settings. Trains whose route is in the saved
 * order come first, grouped by route in that order. The rest follow in their original order. With
 * saved [B, A] and trains [A1, C1, B1, A2], the result is [B1, A1, A2, C1].
 */
package jp.co.pridatia.portal.util

import android.content.Context
import jp.co.pridatia.portal.infra.local.model.TrainData

class TrainDataSorter {
    companion object {
        private fun excludeByRouteIds(
            routeIds: List<String>,
            trains: List<TrainData>
        ): List<TrainData> {
            // Keeps the original relative order of the trains whose route is not in the saved
            // order.
            return trains.filter { !routeIds.contains(it.routeId) }
        }

        private fun selectInRouteIdOrder(
            routeIds: List<String>,
            trains: List<TrainData>
        ): List<TrainData> {
            // For each saved id, takes every matching train in input order; an id listed twice
            // includes its trains twice.
            return routeIds.flatMap {
                trains.filter { train ->
                    train.routeId == it
                }
            }
        }

        @JvmStatic
        fun sortByRegisteredOrder(
            context: Context,
            registeredTrainDataList: List<TrainData>
        ): List<TrainData> {
            val orderOfRegisteredTrainId = MySettingConverter.loadRegisteredOrder(context)
            // With no saved order, the input list is returned unchanged.
            if (orderOfRegisteredTrainId.isEmpty()) {
                return registeredTrainDataList
            }
            val filteredTrainList =
                selectInRouteIdOrder(orderOfRegisteredTrainId, registeredTrainDataList)
                    .toMutableList()
            val uniqueTrainList =
                excludeByRouteIds(orderOfRegisteredTrainId, registeredTrainDataList)
            filteredTrainList.addAll(uniqueTrainList)
            return filteredTrainList
        }
    }
}
