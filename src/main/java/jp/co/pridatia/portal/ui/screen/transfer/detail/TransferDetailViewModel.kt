/*
 * Prepares the values the route detail layout binds to and handles its clicks. When constructed,
 * it copies the number, times, fare and attribute flags from the result summary. It resolves a
 * background and text colour that mark the fare as tappable only when a detail fare exists and the
 * default fare is non-zero, and it loads whether the attention notice was already read on this
 * device. Clicks go to the navigator, which onCleared sets to null so the view model no longer
 * refers to the fragment.
 */
package jp.co.pridatia.portal.ui.screen.transfer.detail

import android.content.Context
import android.util.TypedValue

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.Attention
import jp.co.pridatia.portal.infra.remote.model.route.RouteSearchResult
import jp.co.pridatia.portal.infra.remote.model.station.NodeType
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.util.AttentionReadStorage

/**
 * 経路検索結果詳細
 */
class TransferDetailViewModel(
        context: Context,
        var navigator: TransferDetailNavigator?,
        private val departure: Station?,
        private val destination: Station?,
        routeResult: RouteSearchResult,
        private val attention: Attention?
) : ViewModel() {

    val routeNo = routeResult.summary.no
    val fromTime = routeResult.summary.move.fromTime
    val toTime = routeResult.summary.move.toTime
    val necessaryMinute = routeResult.summary.move.time
    val defaultFare = routeResult.defaultFare()
    private val detailFare = routeResult.summary.fare

    /** デフォルト運賃が0以外なら有効とする */
    private val isNotFree = (defaultFare != 0)
    val isShowFare = routeResult.summary.isShowFare
    /**
     * For example, a default fare of 0 gives false even when a detail fare is present, so the fare
     * is drawn as plain text with no ripple.
     */
    val hasDetailFare = (detailFare != null) && isNotFree
    val transferCount = routeResult.summary.move.transitCount
    val hasServiceInfo = routeResult.summary.hasServiceInfo
    val hasDetourRoute = routeResult.summary.hasDetourRoute
    val isFast = routeResult.summary.attribute.isFastest
    val isCheap = routeResult.summary.attribute.isCheapest
    val isEasy = routeResult.summary.attribute.isEasiest
    val updateTime = routeResult.summary.getDate()
    /**
     * These two lines must stay below hasDetailFare, because properties initialise in order and an
     * earlier read would see false.
     */
    val backGround = getBackgroundRes(context)
    val textColor = getTextColorRes(context)

    val isAttentionVisible = attention != null

    private val attentionSetting = AttentionReadStorage(context)
    private val _isAlreadyReadAttention = MutableLiveData<Boolean>()
    val isAlreadyReadAttention: LiveData<Boolean> = _isAlreadyReadAttention

    /**
     * postValue delivers the value later on the main thread, so observers get the first read state
     * only after construction.
     */
    init {
        if (attention == null) {
            // 注意喚起なし
            _isAlreadyReadAttention.postValue(false)
        } else {
            _isAlreadyReadAttention.postValue(attentionSetting.isAttentionRead(attention.id))
        }
    }

    /**
     * Returns the theme's selectable item background resource id, or 0 for no background.
     */
    private fun getBackgroundRes(context: Context): Int {
        return if (hasDetailFare) {
            val outValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            outValue.resourceId
        } else {
            0
        }
    }

    /**
     * Returns a colour value from ContextCompat.getColor, not a resource id.
     */
    private fun getTextColorRes(context: Context): Int {
        return if (hasDetailFare) {
            ContextCompat.getColor(context, R.color.colorPrimary)
        } else {
            ContextCompat.getColor(context, R.color.text_color_primary)
        }
    }

    override fun onCleared() {
        super.onCleared()
        navigator = null
    }

    /**
     * 運賃詳細ボタン押下処理
     */
    fun onClickFareText() {
        // detailFare may be null, and the fragment's showFareDetail ignores null.
        navigator?.showFareDetail(detailFare)
    }

    /**
     * 注意テキスト押下処理
     */
    fun onClickAttention() {
        // 注意表記のIDを取得（なければ何もしない）
        val attentionId = attention?.id ?: return
        // attention is a val, so after the elvis return above it is smart-cast to non-null here.
        val attentionText = attention.text
        // 注意表記を表示
        navigator?.showAttention(attentionText)
        // 本端末における注意表記既読処理を行う
        attentionSetting.markAttentionRead(attentionId)
        // The state is read back from storage instead of posting true directly, so the LiveData
        // matches what the storage holds.
        _isAlreadyReadAttention.postValue(attentionSetting.isAttentionRead(attentionId))
    }

    /**
     * 迂回経路ボタン押下処理
     */
    fun onClickDetourRouteButton() {
        // 出発地・到着地は駅の場合のみ渡す
        val correctDeparture = departure?.takeIf { it.nodeType == NodeType.STATION }
        // Any endpoint whose nodeType is not STATION is replaced by null before it reaches the
        // navigator.
        val correctDestination = destination?.takeIf { it.nodeType == NodeType.STATION }
        navigator?.showDetourRoute(correctDeparture, correctDestination)
    }

}
