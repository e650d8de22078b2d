/*
 * Shows the editable search settings as a sectioned list: section 0 holds the express switch,
 * section 1 one row per SortType and section 2 one row per WalkSpeed. Row holders write each pick
 * straight into the public searchCondition object, and the hosting screen reads the edited values
 * back from it. The section and view-type constants in the companion must stay consistent with
 * getItemViewType and onBindViewHolder, because both rely on them.
 */
package jp.co.pridatia.portal.ui.screen.transfer.searchcondition

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import c.a.a.a

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.SearchCondition
import jp.co.pridatia.portal.constant.SortType
import jp.co.pridatia.portal.constant.WalkSpeed
import jp.co.pridatia.portal.ui.widget.HeaderViewHolder
import jp.co.pridatia.portal.util.binding.notifySectionChanged

class SearchConditionAdapter(
    val searchCondition: SearchCondition
) : a<RecyclerView.ViewHolder>() {

    override fun getSectionCount(): Int {
        return 3
    }

    /**
     * Row counts follow the enum sizes, so a new SortType or WalkSpeed value gets its own row with
     * no change here.
     */
    override fun getItemCount(section: Int): Int {
        return when (section) {
            SECTION_USE_EXPRESS -> 1
            SECTION_SORT_TYPE -> SortType.values().size
            SECTION_WALK_SPEED -> WalkSpeed.values().size
            else -> 0
        }
    }

    /**
     * Any view type other than the three row types gets a HeaderViewHolder, which
     * onBindHeaderViewHolder then titles.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Only the express row skips a rebind, because its switch already shows the new state
            // after the tap.
            VIEW_TYPE_EXPRESS -> ExpressViewHolder(parent) { useExpress ->
                searchCondition.useExpress = useExpress
            }
            VIEW_TYPE_SORT_TYPE -> SortTypeViewHolder(parent) { sortType ->
                searchCondition.sortType = sortType
                // Rebinds the whole section so the old choice loses its mark and the new one gains
                // it.
                notifySectionChanged(SECTION_SORT_TYPE)
            }
            VIEW_TYPE_WALK_SPEED -> WalkSpeedViewHolder(parent) { walkSpeed ->
                searchCondition.walkSpeed = walkSpeed
                notifySectionChanged(SECTION_WALK_SPEED)
            }
            else -> HeaderViewHolder(parent)
        }
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, section: Int) {
        // The type check also skips a null holder.
        if (holder is HeaderViewHolder) {
            when (section) {
                SECTION_USE_EXPRESS -> holder.setTitle(R.string.search_condition_express_title)
                SECTION_SORT_TYPE -> holder.setTitle(R.string.search_condition_sort_title)
                SECTION_WALK_SPEED -> holder.setTitle(R.string.search_condition_walk_speed_title)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder?,
        section: Int,
        relativePosition: Int,
        absolutePosition: Int
    ) {
        when (section) {
            SECTION_USE_EXPRESS -> (holder as ExpressViewHolder).bind(searchCondition.useExpress)
            SECTION_SORT_TYPE -> {
                // relativePosition indexes the enum in declaration order, so row n shows the nth
                // constant. Only the row equal to the current choice is bound as selected.
                val sortType = SortType.values()[relativePosition]
                (holder as SortTypeViewHolder).bind(sortType, sortType == searchCondition.sortType)
            }
            SECTION_WALK_SPEED -> {
                val walkSpeed = WalkSpeed.values()[relativePosition]
                (holder as WalkSpeedViewHolder).bind(walkSpeed, walkSpeed == searchCondition.walkSpeed)
            }
        }
    }

    /**
     * Any section other than 0 or 1 maps to the walk-speed type.
     */
    override fun getItemViewType(section: Int, relativePosition: Int, absolutePosition: Int): Int {
        return when (section) {
            SECTION_USE_EXPRESS -> VIEW_TYPE_EXPRESS
            SECTION_SORT_TYPE -> VIEW_TYPE_SORT_TYPE
            else -> VIEW_TYPE_WALK_SPEED
        }
    }

    companion object {

        private const val VIEW_TYPE_EXPRESS = 1
        private const val VIEW_TYPE_SORT_TYPE = 2
        private const val VIEW_TYPE_WALK_SPEED = 3

        /**
         * These must stay 0 to 2, because getSectionCount returns 3.
         */
        private const val SECTION_USE_EXPRESS = 0
        private const val SECTION_SORT_TYPE = 1
        private const val SECTION_WALK_SPEED = 2
    }
}
