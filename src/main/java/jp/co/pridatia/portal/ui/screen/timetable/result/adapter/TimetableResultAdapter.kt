/*
 * Shows one day's timetable as a sectioned list. setData groups the rows by their timeSection
 * value into dataMap, reads the remark, works out focusIndex and redraws the whole list. The
 * section, count and view-type overrides then read dataMap and remark to build the layout. Each
 * hour key gets one section, or a single empty-message section stands in when there are no rows,
 * and a final remark section always follows. focusIndex counts one header row per section, so
 * getAbsoluteIndex and onBindViewHolder must use the same numbering for the focused row to be
 * marked. Each row's content is set through TimetableResultViewHolder and its item view model.
 */
package jp.co.pridatia.portal.ui.screen.timetable.result.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import c.a.a.a

import java.util.Calendar
import java.util.Date

import jp.co.pridatia.portal.BR
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.DiagramType
import jp.co.pridatia.portal.constant.Time
import jp.co.pridatia.portal.infra.remote.model.timetable.Remark
import jp.co.pridatia.portal.infra.remote.model.timetable.Timetable
import jp.co.pridatia.portal.infra.remote.model.timetable.TimetableDayTypeData
import jp.co.pridatia.portal.util.ResourceHelper

// RecyclerView表示用アダプタ
class TimetableResultAdapter(
    val diagramType: DiagramType, // 時刻表タイプ
    private val listener: TimetableResultAdapterListener,
    private val resource: ResourceHelper
) : a<RecyclerView.ViewHolder>() {

    /**
     * These row view types are returned by getItemViewType and matched in onCreateViewHolder;
     * ordinary timetable rows use whatever the superclass returns instead.
     */
    companion object {
        /**
         * データ無しViewTypeID
         */
        private const val VIEW_TYPE_EMPTY = 1

        /**
         * 備考ViewTypeID
         */
        private const val VIEW_TYPE_REMARK = 2


    }

    /**
     * section単位のtimetableデータ Map<時,時間毎のデータリスト>
     */
    private var dataMap: Map<Int, List<Timetable>> = HashMap()

    /**
     * recyclerviewのフォーカスレイアウト位置(section込みの検索可能な絶対位置)
     */
    var focusIndex = 0

    /**
     * 備考情報
     */
    private var remark: Remark? = null

    /**
     * 時刻表の日付
     */
    private var targetDate: Date = Date()

    /**
     * セクション(時)区切りを考慮した絶対ポジションを取得
     *
     * @param position 該当ポジション(Adapterで定義したポジション)
     * @param dataSize 全data数
     * @return 絶対ポジション
     */
    private fun getAbsoluteIndex(position: Int, dataSize: Int): Int {
        // With no rows there is nothing to focus, so the first position is used.
        if (dataMap.isEmpty()) {
            return 0
        }
        // 最大位置を指定
        if (position == -1) {
            // -1 means no train at or after the search time, so the last row is chosen: all rows
            // plus one header per section, minus one. For example, 5 rows in 2 sections give 6.
            return dataSize + dataMap.size - 1
        }
        var index = 0
        var remainingPosition = position
        // Each earlier section adds its header plus its rows, and the section holding the position
        // adds only its header. Example: sections of 3 and 2 rows with position 4 give index 4,
        // then 5, and 5 + 1 = 6, with headers at 0 and 4.
        for (hour in dataMap.keys) {
            val sectionSize = dataMap[hour]?.size ?: 0
            if (sectionSize > remainingPosition) {
                index++
                break
            }
            index += sectionSize + 1
            remainingPosition -= sectionSize
        }
        return index + remainingPosition
    }

    /**
     * 選択した時刻を基に時刻表に表示される対象時刻のインデックスを取得
     *
     * @param dataList 時刻表データ
     * @param time 選択した時間(未指定の場合は現在時刻)
     * @param targetDate 時刻表の日付
     * @param initDefaultIndex trueかつ本日以外の日付で時間未指定の場合は先頭のインデックス
     * @return インデックス
     */
    private fun getTimetableIndex(
        dataList: List<Timetable>,
        time: Time?,
        targetDate: Date,
        initDefaultIndex: Boolean
    ): Int? {
        // Null lets setData fall back to a focus of 0.
        if (dataList.isEmpty()) {
            return null
        }

        // 今日（現在）の日付を取得
        val today = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        var index = 0

        // The first row (index 0) is kept only when a default start is requested, no time is given
        // and targetDate differs from today's midnight, compared by Date equality.
        if (!initDefaultIndex || targetDate == today.time || time != null) {
            val searchTime = time ?: Time(Calendar.getInstance())
            // 時刻を元に該当する位置を抽出(該当なしは-1)
            index = dataList.indexOfFirst {
                // Picks the first train whose time is at or after the search time, or -1 when
                // every train is earlier.
                Time(it.time).compareTo(searchTime, true) >= 0
            }
        }
        return getAbsoluteIndex(index, dataList.size)
    }

    /**
     * Sections past the hour keys form the trailing remark section. It has no rows without a
     * remark, and one row otherwise.
     */
    override fun getItemCount(section: Int): Int {
        // Keys are turned into a list on each call so that a section number can index them in
        // dataMap's iteration order.
        return if (dataMap.isNotEmpty() && dataMap.keys.size > section) {
            // データ
            dataMap[dataMap.keys.toList()[section]]?.size ?: 0
        } else if (section > 0 && remark == null) {
            // 備考無し
            0
        } else {
            // 備考 or データ無し
            1
        }
    }

    override fun getItemViewType(section: Int, relativePosition: Int, absolutePosition: Int): Int {
        // The empty check must come first, because with no keys section 0 also satisfies keys.size
        // <= section and would otherwise be shown as the remark row.
        return if (dataMap.isEmpty() && section == 0) {
            VIEW_TYPE_EMPTY
        } else if (dataMap.keys.size <= section) {
            VIEW_TYPE_REMARK
        } else {
            super.getItemViewType(section, relativePosition, absolutePosition)
        }
    }

    override fun getSectionCount(): Int {
        // One extra section holds the remark; with no rows the empty message replaces the hour
        // sections, so the count is never below 2.
        return (if (dataMap.isNotEmpty()) dataMap.size else 1) + 1
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, section: Int) {
        holder?.itemView?.let {
            // データ
            it.findViewById<TextView>(R.id.item_timetable_result_header).text =
                if (section < dataMap.size) {
                    // %2s pads the hour to width 2 with leading spaces, so hour 7 becomes " 7".
                    it.context.getString(R.string.hour, String.format(
                        "%2s", dataMap.keys.toList()[section]
                    ))
                } else {
                    "" // 備考部分は備考位置なので非表示
                }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder?, section: Int, relativePosition: Int, absolutePosition: Int
    ) {
        
        // Only the remark row gets a click handler; remark may be null and is passed on as it is.
        if (getItemViewType(section, relativePosition, absolutePosition) == VIEW_TYPE_REMARK) {
            // 備考
            holder?.itemView?.setOnClickListener {
                listener.onClickRemark(remark)
            }
        } else {
            
            // データ
            if (dataMap.isEmpty() || dataMap.keys.size <= section) {
                // This also covers the empty-message row, which has no timetable data to bind.
                return
            }

            val dataList = dataMap[dataMap.keys.toList()[section]] ?: return
            (holder as? TimetableResultViewHolder)?.let {
                // bind attaches the holder's view model to the binding before setData fills its
                // observable fields.
                it.bind()

                // Adds section + 1 so that, like focusIndex from getAbsoluteIndex, the number
                // counts one header per section up to and including this one.
                val index = absolutePosition + section + 1
                it.setData(dataList[relativePosition], targetDate, index == focusIndex)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // -2 is the view type handled as a section header here; the header, empty and remark
        // layouts need no binding, so plain anonymous holders are enough.
        return when (viewType) {
            -2 -> {
                // セクション毎のヘッダー
                object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_timetable_result_header, parent, false
                    )
                ) {}
            }
            VIEW_TYPE_EMPTY -> {
                // 本日の全便案内終了表示用
                object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_timetable_result_empty_message, parent, false
                    )
                ) {}
            }
            VIEW_TYPE_REMARK -> {
                // 備考欄
                object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_timetable_result_remark, parent, false
                    )
                ) {}
            }
            else -> {
                // 時刻表リスト(アイテム)
                TimetableResultViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_timetable_result,
                        parent,
                        false
                    ), listener, resource
                )
            }
        }
    }

    /**
     * View表示データを設定
     */
    fun setData(data: TimetableDayTypeData?, time: Time?, isInitDefaultIndex: Boolean) {
        // エラーデータ判断
        if (data == null) {
            // No data, or data without a date, leaves the previous list, remark and focus
            // unchanged.
            return
        }
        // 日付
        this.targetDate = data.date ?: return
        // list表示データ
        val list = data.timetableList ?: listOf()
        // HashMap再作成
        dataMap = HashMap()
        // mutableMapOf keeps insertion order, so sections follow the order in which each
        // timeSection first appears in the list rather than numeric order.
        val tempHashMap = mutableMapOf<Int, MutableList<Timetable>>()

        // セクションでデータを分ける
        list.forEach {
            val section = it.timeSection
            // Rows keep their original list order within each section.
            val sectionList = tempHashMap.getOrPut(section) { mutableListOf() }
            sectionList.add(it)
        }

        // This must be assigned before getTimetableIndex runs, because getAbsoluteIndex walks
        // dataMap.
        dataMap = tempHashMap

        // 備考欄表示
        remark = data.getRemark()

        // 初期表示位置の設定
        focusIndex = getTimetableIndex(
            list, time, targetDate, isInitDefaultIndex
        ) ?: 0

        // 全更新
        @Suppress("NotifyDataSetChanged")
        this.notifyDataSetChanged()
    }

    /**
     * ViewHolderクラス(時刻表リスト用)
     */
    class TimetableResultViewHolder(
        private val binding: ViewDataBinding,
        listener: TimetableResultAdapterListener,
        resource: ResourceHelper
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * One view model per holder, refilled each time the holder is rebound.
         */
        private val viewModel = TimetableResultItemViewModel(listener, resource)

        fun bind() {
            binding.setVariable(BR.viewModel, viewModel)
            binding.executePendingBindings()
        }

        /**
         * データ設定
         */
        fun setData(data: Timetable, targetDate: Date, isFocus: Boolean) {
            viewModel.setData(data, targetDate, isFocus)
        }
    }

}
