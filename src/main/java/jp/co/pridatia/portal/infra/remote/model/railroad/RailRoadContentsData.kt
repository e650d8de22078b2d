/*
 * Reshapes RailRoadData into one RailRoadInfo per railroad id. Entries sharing an id are merged:
 * name and guide flag come from the first, and every entry adds its destination name and
 * direction.
 */
package jp.co.pridatia.portal.infra.remote.model.railroad

import java.io.Serializable

class RailRoadContentsData(data: RailRoadData) {

    val railRoadList: List<RailRoadInfo>?

    data class RailRoadInfo (
        val id: String,
        val name: String,
        val destinationList: List<Destination>,
        val isTargetDestinationGuide: Boolean
    ) : java.io.Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }

    data class Destination(
        val name: String,
        val direction: String
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }

    init {
        // groupBy keeps the order in which ids first appear, so the list follows input order; null
        // lines leave railRoadList null.
        val railRoadListMap: Map<String, List<RailRoad>>? = data.lines?.groupBy { it.getRailRoadId() }
        this.railRoadList = railRoadListMap?.mapValues {
            // groupBy never makes an empty group, so first() cannot throw here.
            val railRoad = it.value.first()
            RailRoadInfo(
                id = railRoad.getRailRoadId(),
                name = railRoad.name,
                destinationList = it.value.map { railRoad ->
                    Destination(
                        name = railRoad.destination.name,
                        direction = railRoad.direction
                    )
                },
                isTargetDestinationGuide = railRoad.isTargetDestinationGuide
            )
        }?.values?.toList()
    }
}
