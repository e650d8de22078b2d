/*
 * Shows favorite express entries in a RecyclerView, one row each, or a single message row while
 * the list is empty. The fragment fills expressList through setExpressList, which stores copies,
 * and later reads the same list back after the user edits it. Each row holder writes route fields
 * into four text views and reports taps on its delete icon, with its layout position, to the
 * listener. The fragment confirms the delete and then calls removeItem. Drag reordering arrives
 * through onMoved, which rewrites expressList in place.
 */
package jp.co.pridatia.portal.ui.screen.express.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressData
import jp.co.pridatia.portal.ui.util.ItemTouchHelperUtils
import jp.co.pridatia.portal.ui.util.VibrationUtils
import jp.co.pridatia.portal.util.DateUtils

/**
 * お気に入り特急登録・編集画面のリスト要素を設定するアダプタ
 */
class FavoriteExpressEditAdapter(private val context: Context, private val listener: FavoriteExpressEditAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperUtils.ItemTouchHelperListener {

    /**
     * 各アイテムの表示種類
     */
    companion object {
        /**
         * Returned by getItemViewType: 0 for an entry row and 1 for the empty-list message row.
         * onBindViewHolder binds data only for type 0.
         */
        private const val VIEW_TYPE_FAVORITE_EXPRESS = 0
        private const val VIEW_TYPE_NO_DATA = 1

        /**
         * Item count reported while expressList is empty, so the RecyclerView still has exactly
         * one row to show the message in.
         */
        private const val ITEM_COUNT_NO_DATA = 1
    }

    /**
     * お気に入り特急リストアダプタのクリック時コールバック
     */
    interface FavoriteExpressEditAdapterListener {
        /**
         * 削除ボタン押下時の処理
         *
         * @param favoriteExpressData 選択した行に表示されている【お気に入り設定】
         * @param position 選択した行のポジション
         */
        fun onClickDeleteIcon(favoriteExpressData: FavoriteExpressData, position: Int)
    }

    /**
     * 各お気に入り特急1件のビュー
     */
    private inner class FavoriteExpressItemView constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val sectionName: TextView = itemView.findViewById(R.id.item_favorite_express_edit_section_name)
        private val departureTime: TextView = itemView.findViewById(R.id.item_favorite_express_edit_departure_time)
        private val diagramType: TextView = itemView.findViewById(R.id.item_favorite_express_edit_diagram_type)
        private val transitCount: TextView = itemView.findViewById(R.id.item_favorite_express_edit_transit_count)

        /**
         * The listeners are set once per holder. The delete listener reads expressData and
         * layoutPosition at tap time, so it reports the entry and position the holder shows when
         * tapped, not when it was created.
         */
        init {
            // ドラッグ機能を有効にする為のlongTapの振動をオーバーライド
            itemView.setOnLongClickListener {
                // Vibrates for 100 ms and returns true to mark the long click as handled.
                VibrationUtils.vibrate(context, 100L)
                return@setOnLongClickListener true
            }

            // 【削除】ボタン 押下
            itemView.findViewById<View>(R.id.item_favorite_express_edit_delete_icon)
                    .setOnClickListener { listener.onClickDeleteIcon(expressData, layoutPosition) }
        }

        /** セルに表示内容をセットするのに使用する */
        lateinit var expressData: FavoriteExpressData

        /**
         * セルにお気に入り特急設定を表示
         *
         * @param data 表示したい1個のお気に入り特急設定情報
         */
        fun setFavoriteExpressData(data: FavoriteExpressData?) {
            // A null entry binds nothing, so the holder keeps the texts and expressData from its
            // previous binding.
            if (data == null) return

            // Stored so that the delete listener and onMoved can read back the entry this row
            // shows.
            this.expressData = data

            this.sectionName.text = context.getString(
                    R.string.favorite_express_section,
                    data.route.departureStationName,
                    data.route.arrivalStationName
            )
            this.departureTime.text = DateUtils.formatDate(
                    data.route.getDepartureTime(),
                    DateUtils.FormatType.HH_colon_mm
            )
            // The diagram type's own string resource is wrapped by the bracket format string.
            this.diagramType.text = context.getString(
                    R.string.bracket,
                    context.getString(data.route.diagramType.resId)
            )
            this.transitCount.text = context.getString(
                    R.string.common_transit_count,
                    data.route.transitCount.toString()
            )
        }
    }

    /**
     * ドラッグ、ドロップ用のアイテムTouch Helperのコントロールコールバック
     */
    override fun onMoved(sourceViewHolder: RecyclerView.ViewHolder, targetViewHolder: RecyclerView.ViewHolder) {
        // ドラッグ中のものを一時的にリストから削除
        val sourceExpressData = (sourceViewHolder as FavoriteExpressItemView).expressData
        // The source is removed by equality, so the first equal element goes. Example: with [A, B,
        // C] and A dragged onto C at position 2, remove gives [B, C] and the insert at 2 gives [B,
        // C, A]. With C dragged onto A at position 0, remove gives [A, B] and the insert gives [C,
        // A, B].
        val targetItemPosition = targetViewHolder.adapterPosition
        expressList.remove(sourceExpressData)
        // ドラッグ先要素のあるポジションに新たに挿入
        expressList.add(targetItemPosition, sourceExpressData)
    }

    /**
     * Nothing happens here, because entries are deleted through the delete icon, its confirmation
     * dialog and removeItem.
     */
    override fun onRemoved(position: Int) {
        // 削除時の処理は不要
    }

    /**
     * お気に入り特急設定リスト
     */
    val expressList: MutableList<FavoriteExpressData> = mutableListOf()

    /**
     * リスト件数を取得
     */
    override fun getItemCount(): Int {
        // データが1件も無い場合は専用のメッセージを表示するダミー要素分として1を返す
        return if (expressList.isEmpty()) ITEM_COUNT_NO_DATA else expressList.size
    }

    /**
     * リストの各要素の種類を取得
     */
    override fun getItemViewType(position: Int): Int {
        // データが1件も無い場合は専用のメッセージを表示するダミー要素ということを明示
        return if (expressList.isEmpty()) VIEW_TYPE_NO_DATA else VIEW_TYPE_FAVORITE_EXPRESS
    }

    /**
     * リスト要素のView生成
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout is chosen from the current list state, not from viewType. While the list is
        // empty, the message layout is inflated.
        return if (expressList.isEmpty()) {
            val view = LayoutInflater.from(context).inflate(
                    R.layout.item_favorite_express_edit_no_data, parent, false
            )
            // An anonymous holder with no fields, since the message row has nothing to bind.
            object : RecyclerView.ViewHolder(view) {}
        } else {
            val view = LayoutInflater.from(context).inflate(
                    R.layout.item_favorite_express_edit, parent, false
            )
            FavoriteExpressItemView(view)
        }
    }

    /**
     * リスト要素のデータバインディング
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // データが1件も無い場合はダミー要素のバインド処理は不要
        if (holder.itemViewType == VIEW_TYPE_FAVORITE_EXPRESS) {
            // データの1要素を取得し、ViewHolderにセット
            (holder as FavoriteExpressItemView).setFavoriteExpressData(expressList[position])
        }
    }

    /**
     * リスト要素の削除
     *
     * @param index 要素のインデックス
     */
    fun removeItem(index: Int) {
        // An index outside the list makes removeAt throw IndexOutOfBoundsException before any
        // notify call.
        this.expressList.removeAt(index) // リストから削除
        // The last one removed leaves the placeholder row in its place.
        if (expressList.isEmpty()) notifyItemChanged(index) else notifyItemRemoved(index) // 変更を適用
    }

    /**
     * 表示データをセット
     */
    fun setExpressList(value: List<FavoriteExpressData>) {
        // Each entry is added as a copy whose route and sections are copied too, so edits here
        // leave the caller's list as it was. Entries are appended to whatever expressList already
        // holds.
        for (data in value) {
            this.expressList.add(
                    data.copy(
                            route = data.route.copy(),
                            sectionList = data.sectionList.map { it.copy() }
                    )
            )
        }
        // A full refresh, since the row count can change between the message row's 1 and the
        // list's size.
        notifyDataSetChanged()
    }
}
