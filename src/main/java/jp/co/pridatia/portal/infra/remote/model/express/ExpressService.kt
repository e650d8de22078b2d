/*
 * Gson model holding one service type read from the JSON "code" key, Serializable so it can nest
 * inside ExpressSection's service list.
 */
package jp.co.pridatia.portal.infra.remote.model.express

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import jp.co.pridatia.portal.constant.ExpressServiceType

/**
 * 車両のサービス種別を表します
 * */
data class ExpressService(
    @SerializedName("code")
    val type: ExpressServiceType?
): Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
