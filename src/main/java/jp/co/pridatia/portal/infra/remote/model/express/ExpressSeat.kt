/*
 * Gson model holding one seat type read from the JSON "code" key, Serializable so it can nest
 * inside ExpressSection's seat list.
 */
package jp.co.pridatia.portal.infra.remote.model.express

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import jp.co.pridatia.portal.constant.ExpressSeatType

/**
 * 車両の座席種別を表します
 * */
data class ExpressSeat(
    @SerializedName("code")
    val type: ExpressSeatType?
): Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
