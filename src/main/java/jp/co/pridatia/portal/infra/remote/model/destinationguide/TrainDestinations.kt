/*
 * Names one further destination of a train by id and name, with the train number Gson reads from
 * train_number.
 */
package jp.co.pridatia.portal.infra.remote.model.destinationguide

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TrainDestinations(val id: String,
                             val name: String,
                             @SerializedName("train_number")
                             val trainNumber: String): Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

}
