/*
 * Holds train-status data read by Gson: per-line statuses, an image URL, a system-trouble flag and
 * an optional detour flag. The filters split lines by whether their conditions include
 * NOT_DELAYED. The sort methods reassign the mutable lines field, so later filter calls see the
 * sorted order.
 */
package jp.co.pridatia.portal.infra.remote.model.line.info

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import jp.co.pridatia.portal.constant.ConditionEnum

data class AllTrainInfo(
    @SerializedName("Lines")
    var lines: List<LineStatus>?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("is_system_trouble")
    val isServerError: Boolean,
    //　迂回情報の有無
    private val detour: Boolean?
) : Serializable {


    //　運行情報の変更があるLineのみを返す
    fun getDelayLines():List<LineStatus>{
        // A null conditions list is excluded because of the == true check, but an empty one is
        // kept, since none is true on an empty list.
        return lines?.filter {lineStatus ->
            lineStatus.conditions?.none{it.condition == ConditionEnum.NOT_DELAYED} == true
        } ?: emptyList()
    }

    //　すべて平常運転のLineを返す
    fun getNotDelayLines():List<LineStatus>?{
        // Returns null, not an empty list, when lines is null; a line with empty conditions passes
        // here too, so it appears in both results.
        return lines?.filter {lineStatus ->
            lineStatus.conditions?.all{it.condition == ConditionEnum.NOT_DELAYED} == true
        }
    }

    //　登録されている駅が含まれるラインを返す
    fun getRelatedMyStationLineStatusList(): List<LineStatus> {
        return lines?.filter { it.isRelatedMyStation } ?: emptyList()
    }

    fun hasDetourRoute() = detour ?: false

    //　運行情報の変更があるかどうか
    fun isDelayed(): Boolean {
        return lines?.any {lineStatus ->
            lineStatus.conditions?.none{condition ->
                condition.condition == ConditionEnum.NOT_DELAYED
            } == true
        } ?: false
    }

    //　最終更新日時と優先順位で並び替え
    fun sortLineStatusListByLatestUpdateTimeAndCondition():List<LineStatus>{
        // Orders newest update first, with equal times comparing as 0; each comparison also calls
        // sortConditionsByCode on both lines.
        lines = lines?.sortedWith(Comparator { line1, line2 ->
            line1.sortConditionsByCode()
            line2.sortConditionsByCode()
            when{
                line2.latestUpdateTime == line1.latestUpdateTime -> {
                    0
                }
                else ->  {
                    line2.latestUpdateTime?.compareTo(
                        line1.latestUpdateTime
                    ) ?: 0
                }
            }

        })
        return lines ?: emptyList()
    }

    //　最終更新日時で並べ替え(近い順へ)
    fun sortLinesByLatestUpdateTime():List<LineStatus>? {
        // Reassigns lines, so later calls to getDelayLines and the other filters return this
        // order.
        lines = lines?.sortedByDescending { it.latestUpdateTime }
        return lines
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
