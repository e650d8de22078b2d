/*
 * Wraps one vehicle equipment entry read from the JSON key "code"; type is nullable, so a missing
 * code gives null.
 */
package jp.co.pridatia.portal.infra.remote.model.express

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import jp.co.pridatia.portal.constant.ExpressEquipmentType

/**
 * 車両設備のデータクラス
 */
data class ExpressEquipment(

    @SerializedName("code")
    val type: ExpressEquipmentType?

) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
