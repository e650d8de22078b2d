/*
 * Models one fare line item read by Gson, keeping the raw type ID and default flag private behind
 * two checks: an id of "0" marks the basic fare, and a null or missing default_extra_fare counts
 * as false.
 */
package jp.co.pridatia.portal.infra.remote.model.route

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 運賃内訳
 *
 * Parameters
 *      name: 運賃名
 *      fare: 運賃
 *      id: 運賃種別ID（基本運賃は"0",それ以外は各運賃種別IDが入る）
 *      default_extra_fare: 基本運賃が定義されていない区間においてのデフォルト基本運賃かどうか
 */
data class FareDetail(
    val name: String,
    val fare: Int,
    private val id: String,
    @SerializedName("default_extra_fare")
    private val default_extra_fare: Boolean?

) : Serializable {

    /**
     * 基本運賃かどうか
     */
    fun isBasicCharge(): Boolean = id == "0"

    /**
     * 基本運賃が定義されていない区間でのデフォルト基本運賃に該当する運賃かどうか
     */
    fun isDefaultFare(): Boolean = default_extra_fare == true

    companion object {
        private const val serialVersionUID = 1L
    }
}
