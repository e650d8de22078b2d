/*
 * Builds the top screen's train status list: one header row, then a single error row, the delay
 * rows, or a single normal-operation row. setAllTrainInfo and setConnectionFailure replace the
 * shared state and redraw the whole list. That state is the error kind, the delay flag, the update
 * time and two status lists. getItemCount, getItemViewType and getLineStatus each read this state
 * to decide what sits at every position. Delay rows list the my-station lines first and then the
 * other delayed lines; both use one layout, but only the first group gets the highlighted style.
 * Taps on the header link and on delay rows are passed to the listener.
 */
package jp.co.pridatia.portal.ui.screen.top

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ViewIds
import jp.co.pridatia.portal.databinding.RowConnectionFailureBinding
import jp.co.pridatia.portal.databinding.TopDelayInfoBinding
import jp.co.pridatia.portal.databinding.TopHeaderBinding
import jp.co.pridatia.portal.infra.local.handler.RMTrainDataHandler
import jp.co.pridatia.portal.infra.remote.model.line.info.AllTrainInfo
import jp.co.pridatia.portal.infra.remote.model.line.info.LineStatus

/**
 * [TopTrainInfoListAdapter]
 *
 * 運行状況を表示するアダプタークラス
 */
class TopTrainInfoListAdapter(private val listener: TopTrainInfoListAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //region インスタンス変数
    //region 列車情報に関するフィールド
    private var errorType: TopErrorType? = null
    /**
     * Decides whether the delay rows are counted at all. When it is false and there is no error
     * row, only the normal-operation row follows the header.
     */
    private var isDelayed: Boolean = false
    /**
     * Device time at which the latest data was applied, not a time taken from the data. It is null
     * until setAllTrainInfo first runs.
     */
    private var updateTime: Date? = null
    /**
     * Delayed lines shown after the my-station lines. When this is empty and an error kind is set,
     * the error row replaces every row below the header.
     */
    private val allDelayLineStatusList: MutableList<LineStatus> = mutableListOf()
    /**
     * Lines related to the user's stations. They take the first positions after the header.
     */
    private val relatedMyStationLineStatusList: MutableList<LineStatus> = mutableListOf()
    //endregion
    //endregion

    //region Called Methods
    //region オーバーライドメソッド
    override fun getItemCount(): Int {
        // The header row, counted once ahead of the delay rows.
        val emptyDelayInfoFrame = 1
        val delayInfoListSize: Int = allDelayLineStatusList.size + relatedMyStationLineStatusList.size

        // The error row appears only when no delayed lines are held. So a connection failure after
        // a successful load keeps showing the earlier delay rows.
        return if (errorType != null && allDelayLineStatusList.isEmpty()) {
            2 // ヘッダー + 通信エラー表示時発車画像枠1行
        } else if (isDelayed) {
            // With 2 my-station lines and 3 other delayed lines, this returns 1 + 5 = 6.
            emptyDelayInfoFrame + delayInfoListSize //ヘッダー + 遅延情報
        } else {
            2 // ヘッダー + 平常時発車画像枠1行
        }
    }

    /**
     * Both delay view types inflate the same layout and holder. They differ only in the flag that
     * onBindViewHolder passes in.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM_CONNECTION_FAILURE -> {
                val binding = RowConnectionFailureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ConnectionFailureViewHolder(binding)
            }
            VIEW_TYPE_HEADER_TRAIN_INFO -> {
                val binding = TopHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TrainInfoHeaderViewHolder(binding)
            }
            VIEW_TYPE_ITEM_DELAY_CONDITION -> {
                val binding = TopDelayInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DelayConditionViewHolder(binding)
            }
            VIEW_TYPE_ITEM_DELAY_CONDITION_CONTAINS_MY_STATION -> {
                val binding = TopDelayInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DelayConditionViewHolder(binding)
            }
            VIEW_TYPE_ITEM_NORMAL_CONDITION -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_top_operation_state_list_normal, parent, false)
                NormalConditionViewHolder(view)
            }
            else -> {
                // Any unknown view type falls back to an empty row that is never bound.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_empty, parent, false)
                EmptyViewHolder(view)
            }
        }
    }

    /**
     * The header is subtracted from the position, and the result is checked against two ranges in
     * order. The my-station range is 0..m-1, and the other-delay range starts at m-1, so the two
     * overlap by one index. The first match wins, so that index stays a my-station row, and the
     * second range in effect covers m..m+a-1. Example: m=2 and a=3 make positions 1-2 my-station
     * rows and positions 3-5 other delay rows.
     */
    override fun getItemViewType(position: Int): Int {
        val convertedPosition = position - 1 // ヘッダー分を引く
        //マイ駅関連路線の順列を示す範囲
        val relatableMyStationRange = IntRange(
            0,
            relatedMyStationLineStatusList.size - 1
        )
        //既存路線の順列を示す範囲
        val allDelayRange = IntRange(
            relatableMyStationRange.last,
            relatableMyStationRange.last + allDelayLineStatusList.size
        )

        // When both lists are empty, position 1 (index 0) falls outside both ranges and becomes
        // the normal-operation row.
        return when {
            position == 0 -> VIEW_TYPE_HEADER_TRAIN_INFO
            // This check comes before the ranges. So with an error and no delayed lines, position
            // 1 becomes the error row even if my-station lines are held.
            errorType != null && allDelayLineStatusList.isEmpty() -> VIEW_TYPE_ITEM_CONNECTION_FAILURE
            convertedPosition in relatableMyStationRange -> VIEW_TYPE_ITEM_DELAY_CONDITION_CONTAINS_MY_STATION  //マイ駅関連路線の場合はレイアウト異なる
            convertedPosition in allDelayRange -> VIEW_TYPE_ITEM_DELAY_CONDITION
            else -> VIEW_TYPE_ITEM_NORMAL_CONDITION
        }
    }

    /**
     * Normal-operation and empty rows hold only static layouts and are not bound here. For delay
     * rows, the boolean becomes TopDelayInfoData's showCause. It is true only for my-station rows,
     * which get the highlighted background and the cause.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_ITEM_CONNECTION_FAILURE -> {
                (holder as ConnectionFailureViewHolder).bind()
            }
            VIEW_TYPE_HEADER_TRAIN_INFO -> {
                (holder as TrainInfoHeaderViewHolder).bind()
            }
            VIEW_TYPE_ITEM_DELAY_CONDITION -> {
                (holder as DelayConditionViewHolder).bind(getLineStatus(position), false)
            }
            VIEW_TYPE_ITEM_DELAY_CONDITION_CONTAINS_MY_STATION -> {
                (holder as DelayConditionViewHolder).bind(getLineStatus(position), true)
            }
        }
    }
    //endregion
    //endregion

    //region クラス設定・取得 メソッド
    //region 更新
    /**
     * データを更新する
     *
     * @param data 列車情報
     */
    fun setAllTrainInfo(data: AllTrainInfo) {
        // Sorting runs on data before the lists are copied, so the copies keep the order it
        // leaves.
        data.sortLineStatusListByLatestUpdateTimeAndCondition()
        relatedMyStationLineStatusList.clear()
        relatedMyStationLineStatusList.addAll(data.getRelatedMyStationLineStatusList())
        allDelayLineStatusList.clear()
        allDelayLineStatusList.addAll(data.getDelayLines())
        // Any result that is not a server error resets the error kind to null, which clears an
        // earlier connection failure.
        errorType = if (data.isServerError) TopErrorType.SERVER_ERROR else null
        isDelayed = data.isDelayed()
        // Stamped with the device's current time at the moment the data is applied.
        updateTime = Date()
        // The item count and each row's type may both change, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    /**
     * Only the error kind changes. The lists, delay flag and update time from the last load stay
     * as they were.
     */
    fun setConnectionFailure() {
        errorType = TopErrorType.CONNECTION_ERROR
        notifyDataSetChanged()
    }
    //endregion

    //region 取得
    private fun getLineStatus(position: Int): LineStatus? {
        // Uses the same ranges as getItemViewType and must stay in step with it. Other delayed
        // lines are indexed by subtracting the my-station count. With m=2, position 4 gives index
        // 3, which becomes index 1 in the other-delay list. Positions outside both ranges, such as
        // the header, return null.
        val convertedPosition = position - 1 // ヘッダー分を引く
        //マイ駅関連路線の順列を示す範囲
        val relatableMyStationRange = IntRange(
            0,
            relatedMyStationLineStatusList.size - 1
        )
        //既存路線の順列を示す範囲
        val allDelayRange = IntRange(
            relatableMyStationRange.last,
            relatableMyStationRange.last + allDelayLineStatusList.size
        )

        return when {
            convertedPosition in relatableMyStationRange -> relatedMyStationLineStatusList[convertedPosition]
            convertedPosition in allDelayRange -> allDelayLineStatusList[convertedPosition - relatedMyStationLineStatusList.size]
            else -> null
        }
    }
    //endregion
    //endregion

    //region Inner classes
    private class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * [ConnectionFailureViewHolder]
     *
     * 通信エラー行のViewHolder
     *
     * @property binding 通信エラーのバインド
     */
    private inner class ConnectionFailureViewHolder(private val binding: RowConnectionFailureBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * バインドする
         */
        fun bind() {
            // The message is resolved from the adapter's error kind at bind time. So server and
            // connection errors share this row but show different texts.
            binding.setErrorData(TopErrorData(errorType))
            binding.executePendingBindings()
        }
    }

    /**
     * [TrainInfoHeaderViewHolder]
     *
     * ヘッダー行のViewHolder
     *
     * @property binding ヘッダー行のバインド
     */
    private inner class TrainInfoHeaderViewHolder(private val binding: TopHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * バインドする
         */
        fun bind() {
            val context = binding.root.context
            // Falls back to the current time when no data has been applied, such as after a
            // connection failure alone. hasTrainInfo receives the delay flag, and the background
            // is highlighted when any my-station line is held.
            binding.setData(
                TopHeaderData(
                    context,
                    updateTime ?: Date(),
                    isDelayed,
                    relatedMyStationLineStatusList.isNotEmpty()
                )
            )
            (binding.root.findViewById<View>(ViewIds.top_train_status_link_english) as TextView).setOnClickListener {
                // setOnClickListener replaces any earlier handler, so rebinding a recycled header
                // does not stack taps.
                listener.onClickEnglishTrainInfo()
            }
            binding.executePendingBindings()
        }
    }

    /**
     * [NormalConditionViewHolder]
     *
     * 平常時行のViewHolder
     */
    private inner class NormalConditionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * [DelayConditionViewHolder]
     *
     * 遅延情報行のViewHolder
     *
     * @property binding 遅延情報行のバインド
     */
    private inner class DelayConditionViewHolder(private val binding: TopDelayInfoBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * バインドする
         * @param status 運行情報
         */
        fun bind(status: LineStatus?, sorted: Boolean) {
            // The parameter named sorted is passed as showCause, so true gives the highlighted
            // style with the cause.
            binding.setData(TopDelayInfoData(status, sorted))
            // The handler captures this bind's status, so a recycled holder reports the line it
            // was most recently bound to.
            binding.root.setOnClickListener {
                val context = binding.root.context
                // A null status or line code is checked as an empty code, and a null status is
                // still passed on to the listener.
                val lineCode = status?.lineCode ?: ""
                // Lines registered on the device go to onClickRegisteredTrainInfo; all other lines
                // go to onClickAllTrainInfo.
                if (RMTrainDataHandler.isRegistered(context, lineCode)) {
                    listener.onClickRegisteredTrainInfo(status)
                } else {
                    listener.onClickAllTrainInfo(status)
                }
            }
            binding.executePendingBindings()
        }
    }
    //endregion

    //region Interfaces
    /**
     * [TopTrainInfoListAdapterListener]
     *
     * 運行状況アダプターリスナー
     */
    interface TopTrainInfoListAdapterListener {
        /**
         * 英語版運行情報リンクをタップ時
         */
        fun onClickEnglishTrainInfo()

        /**
         * 遅延情報をタップ時
         * @param status 選択した路線情報
         */
        fun onClickAllTrainInfo(status: LineStatus?)

        /**
         * 登録済み路線の遅延情報をタップ時
         * @param status 選択した路線情報
         */
        fun onClickRegisteredTrainInfo(status: LineStatus?)
    }
    //endregion

    //region Inner classes
    //region Static classes
    companion object {
        /**
         * View type values only need to be distinct. The my-station delay row uses 1 and other
         * delay rows use 2.
         */
        private const val VIEW_TYPE_ITEM_NORMAL_CONDITION = 0
        private const val VIEW_TYPE_ITEM_DELAY_CONDITION = 2
        private const val VIEW_TYPE_ITEM_DELAY_CONDITION_CONTAINS_MY_STATION = 1
        private const val VIEW_TYPE_ITEM_CONNECTION_FAILURE = 3
        private const val VIEW_TYPE_HEADER_TRAIN_INFO = 4
    }
    //endregion
    //endregion

}
