/*
 * Builds a sectioned drawer menu for a RecyclerView. Each section is one DrawerCategory, found by
 * its index in DrawerCategory.values(), and each row is one of that category's items.
 * getHeaderViewType and getItemViewType turn a position into a view-type constant,
 * onCreateViewHolder inflates the matching layout, and the two bind methods fill the holder and
 * attach tap handlers that all end in listener.onClick. Two inputs steer binding:
 * isStationRegistered toggles the unregistered mark, and a stream from ExpressNotificationStorage
 * toggles the new-notification mark. The setters call notifyDataSetChanged so that every row is
 * rebound with the new flag.
 */
package jp.co.pridatia.portal.ui.drawer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.toLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import c.a.a.a
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.local.handler.RMFavoriteExpressDataHandler
import jp.co.pridatia.portal.infra.local.handler.RMMyStationHandler
import jp.co.pridatia.portal.infra.local.handler.RMTrainDataHandler
import jp.co.pridatia.portal.util.AppVersionStore
import jp.co.pridatia.portal.util.ExpressNotificationStorage

/**
 * ドロワーメニューの Adapter クラス
 *
 * @param context コンテキスト
 * @param lifecycleOwner 新着通知の監視に使う LifecycleOwner
 * @param listener 各メニュー項目のタップに対するリスナ
 */
class DrawerAdapter(
        val context: Context,
        val lifecycleOwner: LifecycleOwner,
        val listener: ItemClickListener): a<RecyclerView.ViewHolder>() {

    /**
     * 駅登録済みか否か
     */
    var isStationRegistered: Boolean = (RMMyStationHandler.isRegistered() || RMTrainDataHandler.isRegistered(context))
        /**
         * Readable from outside but changed only through setStationRegistered, which also triggers
         * a rebind.
         */
        private set

    /**
     * 速達登録済みか否か
     * */
    private var isFavoriteExpressRegistered: Boolean = RMFavoriteExpressDataHandler.isRegistered()
    /**
     * Storage instance whose observable feeds the new-notification mark in onBindViewHolder.
     */
    private val preferenceHelper = ExpressNotificationStorage(context)

    /**
     * メニュー項目のタップをリスナに通知する
     *
     * @param drawerItem タップされたアイテム
     * @param view タップされたアイテムのアイテムView
     */
    private fun onMenuItemClick(drawerItem: DrawerItem, view: View) {
        listener.onClick(drawerItem)
    }

    /**
     * 未登録マーク付きの項目のタップをリスナに通知する
     *
     * @param drawerItem タップされたアイテム
     * @param view タップされたアイテムのアイテムView
     */
    private fun onUnregisteredItemClick(drawerItem: DrawerItem, view: View) {
        listener.onClick(drawerItem)
    }

    /**
     * 新着通知マークの表示を更新する
     */
    private fun updateNotificationMark(holder: MenuItemNotificationMarkViewHolder, isNotMarked: Boolean?) {
        // Only an explicit false shows the mark; true, which onNotificationItemClick stores, or
        // null hides it. INVISIBLE keeps the mark's space, so the title does not shift between the
        // two states.
        holder.markView.visibility = if (isNotMarked == false) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 新着通知を確認済みにしてから、タップをリスナに通知する
     *
     * @param drawerItem タップされたアイテム
     * @param view タップされたアイテムのアイテムView
     */
    private fun onNotificationItemClick(drawerItem: DrawerItem, view: View) {
        // The flag is stored before listener.onClick, so it is already true when the listener
        // handles the tap.
        ExpressNotificationStorage(context).setExpressNotification(true)
        listener.onClick(drawerItem)
    }

    /**
     * The section index is the DrawerCategory ordinal. As a when expression over the enum it must
     * cover every category, so adding a category forces a choice here. Example: index 9 is OTHER,
     * which gives HEADER_NO_TITLE_TYPE, a border without a title.
     */
    override fun getHeaderViewType(sectionIndex: Int): Int = when (DrawerCategory.values()[sectionIndex]) {
        DrawerCategory.MY_STATION_REGISTRATION,
        DrawerCategory.NOTIFICATION_SERVICE,
        DrawerCategory.EXPRESS,
        DrawerCategory.HIKING_AND_CAMPAIGN_INFORMATION,
        DrawerCategory.DESTINATION_GUIDE,
        DrawerCategory.TRAIN_LOCATION,
        DrawerCategory.TRANSFER,
        DrawerCategory.TIMETABLE -> HEADER_SHOW_TYPE
        DrawerCategory.OTHER -> HEADER_NO_TITLE_TYPE
        // APP_TOP and FOOTER get a header with both title and border hidden, so their -1 titles
        // are never looked up.
        DrawerCategory.APP_TOP, DrawerCategory.FOOTER -> HEADER_HIDE_TYPE// ダミーヘッダ
    }

    /**
     * A section's row count is the length of that category's items array, for example 4 for
     * NOTIFICATION_SERVICE.
     */
    override fun getItemCount(sectionIndex: Int): Int = DrawerCategory.values()[sectionIndex].items.size

    override fun getItemViewType(sectionIndex: Int, itemIndex: Int, absolutePosition: Int): Int {
        return when (DrawerCategory.values()[sectionIndex]) {
            // Only REGISTERED_TRAIN_INFO carries the unregistered mark; the other three rows are
            // plain indented rows.
            DrawerCategory.NOTIFICATION_SERVICE -> when (DrawerCategory.NOTIFICATION_SERVICE.items[itemIndex]) {
                DrawerItem.REGISTERED_TRAIN_INFO -> TYPE_REGISTERED_MARK
                else -> TYPE_ITEM_INDENT
            }
            // The single station-registration row uses the same mark, so both marked rows follow
            // isStationRegistered.
            DrawerCategory.MY_STATION_REGISTRATION -> TYPE_REGISTERED_MARK
            DrawerCategory.EXPRESS -> when (DrawerCategory.EXPRESS.items[itemIndex]) {
                // EXPRESS_NOTIFICATION is matched by value and is the one row bound to the
                // new-notification stream.
                DrawerItem.EXPRESS_NOTIFICATION -> TYPE_EXPRESS_MARK
                else -> TYPE_ITEM_INDENT
            }
            // APP_TOP is the only non-indented row.
            DrawerCategory.APP_TOP -> TYPE_ITEM_NOT_INDENT
            DrawerCategory.DESTINATION_GUIDE,
            DrawerCategory.HIKING_AND_CAMPAIGN_INFORMATION,
            DrawerCategory.TRAIN_LOCATION,
            DrawerCategory.TRANSFER,
            DrawerCategory.TIMETABLE,
            DrawerCategory.OTHER -> TYPE_ITEM_INDENT
            // FOOTER gets its own type, so it shows the version name instead of a title.
            DrawerCategory.FOOTER -> TYPE_FOOTER
        }
    }

    /**
     * Every enum constant is a section: 11 sections, in the order declared in DrawerCategory.
     */
    override fun getSectionCount(): Int = DrawerCategory.values().size

    /**
     * お気に入り速達が登録情報が更新された時、データセットをを再表示する
     */
    fun setFavoriteExpressRegistered(isRegistered: Boolean) {
        isFavoriteExpressRegistered = isRegistered
        notifyDataSetChanged()
    }

    /**
     * 駅の登録情報が更新された時、データセットを再表示する
     */
    fun setStationRegistered(isStationRegistered: Boolean) {
        this.isStationRegistered = isStationRegistered
        // Rebinding all rows re-evaluates the mark on both TYPE_REGISTERED_MARK rows.
        notifyDataSetChanged()
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, sectionIndex: Int) {
        // Dispatches on the type chosen by getHeaderViewType; a null holder matches no branch, and
        // nothing is bound. Each branch sets both visibilities because one MenuHeaderViewHolder
        // layout serves all three header types and can be recycled between them.
        when (holder?.itemViewType) {
            HEADER_SHOW_TYPE -> with(holder as MenuHeaderViewHolder) {
                // Only categories with a real string resource reach this branch, so a -1 title is
                // never passed to setText.
                headerTitleView.setText(DrawerCategory.values()[sectionIndex].title)
                headerTitleView.visibility = View.VISIBLE
                borderView.visibility = View.VISIBLE
            }
            HEADER_NO_TITLE_TYPE -> with(holder as MenuHeaderViewHolder) {
                headerTitleView.visibility = View.GONE
                borderView.visibility = View.VISIBLE
            }
            HEADER_HIDE_TYPE -> with(holder as MenuHeaderViewHolder) {
                headerTitleView.visibility = View.GONE
                borderView.visibility = View.GONE
            }
        }
    }

    /**
     * Each branch casts to the holder that onCreateViewHolder made for that type and looks up the
     * item by section and item index.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder?, sectionIndex: Int, itemIndex: Int, absolutePosition: Int) {
        when (viewHolder?.itemViewType) {
            TYPE_ITEM_NOT_INDENT, TYPE_ITEM_INDENT -> {
                with(viewHolder as MenuItemViewHolder) {
                    val item = DrawerCategory.values()[sectionIndex].items[itemIndex]
                    titleView.setText(item.title)
                    // The colour is set on every bind, so a recycled holder always shows the
                    // primary text colour.
                    titleView.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary))
                    itemView.setOnClickListener { onMenuItemClick(item, it) }
                }
            }
            TYPE_REGISTERED_MARK -> {
                with(viewHolder as MenuItemUnregisteredMarkViewHolder) {
                    val item = DrawerCategory.values()[sectionIndex].items[itemIndex]
                    viewHolder.titleView.setText(item.title)
                    // The mark shows while no station is registered and hides, keeping its space,
                    // once one is.
                    viewHolder.markView.visibility = if (isStationRegistered) View.INVISIBLE else View.VISIBLE

                    itemView.setOnClickListener { onUnregisteredItemClick(item, it) }
                }
            }
            TYPE_EXPRESS_MARK -> {
                with(viewHolder as MenuItemNotificationMarkViewHolder) {
                    val item = DrawerCategory.values()[sectionIndex].items[itemIndex]
                    titleView.setText(item.title)
                    // 新着通知を更新する
                    preferenceHelper.observeExpressNotification().toLiveData().observe(lifecycleOwner, Observer { updateNotificationMark(viewHolder, it) })
                    // The tap goes through onNotificationItemClick, which stores true, the value
                    // updateNotificationMark treats as hidden.
                    itemView.setOnClickListener { onNotificationItemClick(item, it) }
                }
            }
            TYPE_FOOTER -> {
                with(viewHolder as FooterItemViewHolder) {
                    // The footer row shows the version name from AppVersionStore and gets no tap
                    // handler.
                    versionView.text = AppVersionStore.getVersionName(context)
                }
            }
        }
    }

    /**
     * Header and item types share one space of ints, so header constants 10 to 12 must stay
     * distinct from item constants 0 to 4. Any unknown type falls back to the non-indented item
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM_NOT_INDENT -> MenuItemViewHolder(LayoutInflater.from(context).inflate(R.layout.drawer_menu_item, parent, false))
            TYPE_ITEM_INDENT -> MenuItemViewHolder(LayoutInflater.from(context).inflate(R.layout.drawer_menu_item_indent, parent, false))
            TYPE_REGISTERED_MARK -> MenuItemUnregisteredMarkViewHolder(LayoutInflater.from(context).inflate(R.layout.drawer_menu_item_indent_unregistered_mark, parent, false))
            TYPE_EXPRESS_MARK -> MenuItemNotificationMarkViewHolder(LayoutInflater.from(context).inflate(R.layout.drawer_menu_item_indent_notification_mark, parent, false))
            HEADER_SHOW_TYPE, HEADER_NO_TITLE_TYPE, HEADER_HIDE_TYPE -> MenuHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.drawer_menu_header, parent, false))
            TYPE_FOOTER -> FooterItemViewHolder(LayoutInflater.from(context).inflate(R.layout.drawer_menu_footer, parent, false))
            else -> MenuItemViewHolder(LayoutInflater.from(context).inflate(R.layout.drawer_menu_item, parent, false))
        }
    }

    /**
     * 何も行わない
     *
     * @param isShow 広告表示フラグ
     */
    fun onAdvertisementChanged(isShow: Boolean) {
    }

    /**
     * メイン画面表示用の ViewHolder クラス
     *
     * @param itemView メイン画面表示用のLayout View
     */
    private class MenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast means the layout must hold a TextView with this id; if the lookup returns null,
         * construction throws.
         */
        val titleView: TextView = itemView.findViewById(R.id.menu_item_title) as TextView
    }

    /**
     * 未登録マーク付きの ViewHolder クラス
     */
    private class MenuItemUnregisteredMarkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.menu_item_title) as TextView
        /**
         * The mark id differs from the notification holder's, so each marked holder needs its own
         * layout.
         */
        val markView: View = itemView.findViewById(R.id.menu_item_unregistered_mark)
    }

    /**
     * 通知用の ViewHolder クラス
     */
    private class MenuItemNotificationMarkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.menu_item_title) as TextView
        val markView: View = itemView.findViewById(R.id.menu_item_notification_mark)
    }

    /**
     * メイン画面下部表示用の ViewHolder クラス
     *
     * @param itemView メイン画面下部表示用のLlayout View
     */
    private class FooterItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val versionView: TextView = itemView.findViewById(R.id.menu_footer_version_name) as TextView
    }

    /**
     * メイン画面ヘッダ表示用の ViewHolder クラス
     *
     * @param itemView メイン画面ヘッダ表示用のLayout View
     */
    private class MenuHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val borderView: View = itemView.findViewById(R.id.border_line)
        val headerTitleView: TextView = itemView.findViewById(R.id.header_menu_title) as TextView
    }

    /**
     * These are the values that getHeaderViewType and getItemViewType return and that
     * onCreateViewHolder switches on.
     */
    companion object {
        /**
         * header view type
         */
        private const val HEADER_SHOW_TYPE = 10
        private const val HEADER_NO_TITLE_TYPE = 11
        private const val HEADER_HIDE_TYPE = 12
        /**
         * default view type
         */
        private const val TYPE_ITEM_NOT_INDENT = 0
        /**
         * インデントあり
         */
        private const val TYPE_ITEM_INDENT = 1
        /**
         * フッター
         */
        private const val TYPE_FOOTER = 2
        /**
         * 未登録あり
         */
        private const val TYPE_REGISTERED_MARK = 3
        /**
         * 新着通知あり
         */
        private const val TYPE_EXPRESS_MARK = 4
    }

    /**
     * 各項目のタップを扱うリスナ
     */
    interface ItemClickListener {
        /**
         * 各項目のタップ時に呼び出されるイベント
         *
         * @param drawerItem タップされた項目
         */
        fun onClick(drawerItem: DrawerItem)
    }
}
