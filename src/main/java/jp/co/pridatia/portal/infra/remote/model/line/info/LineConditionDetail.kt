/*
 * Gson fills this detail of one line condition from the serialized names, and it is Serializable
 * so it can be passed whole. The raw code and image map stay private and are read only through
 * getters that recompute on each access.
 */
package jp.co.pridatia.portal.infra.remote.model.line.info

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import jp.co.pridatia.portal.constant.ConditionEnum

data class LineConditionDetail(
    @SerializedName("datetime")
    val dateTime: String,
    @SerializedName("line_name")
    val lineName: String?,
    @SerializedName("ntj_condition_code")
    private val conditionCode: String?,
    val section: String?,
    val cause: String?,
    val detail: String?,
    @SerializedName("detail_page_url")
    val url: String?,
    @SerializedName("image_urls")
    private val imageUrlMap: Map<String, String>?,
    @SerializedName("link_url")
    val lineLocationUrl: String?,
    @SerializedName("pdf_urls")
    val pdfUrls: List<LineConditionDetailPdfUrl>?) : Serializable {

    /**
     * Adds the anchor to the page url, so "page" becomes "page#tran"; a null url stays null.
     */
    val anchorUrl: String?
        get() = url?.plus("#$ANCHOR_TAG")

    val condition: ConditionEnum
        get() = ConditionEnum.getConditionEnumFromConditionCode(conditionCode)

    val imageUrlList: List<String>
        get() {
            // A null map gives an empty list; otherwise the values follow the map's iteration
            // order and the keys are dropped.
            return imageUrlMap?.values?.toList() ?: listOf()
        }

    companion object {
        private const val ANCHOR_TAG = "tran"
        private const val serialVersionUID = 1L
    }
}
