/*
 * Feeds the destination guide list to a RecyclerView as one of three row kinds: read-only rows,
 * editable rows, or a single placeholder row when the list is empty. getItemViewType picks the
 * kind from the list's emptiness and isEditMode, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder builds a fresh item view model on every bind. Drag reordering arrives
 * through the touch-helper callback onMoved, which reorders a private copy, editList, and reports
 * the new order to the listener; the displayed list changes only when destinationGuideStationList
 * is set again.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam
import jp.co.pridatia.portal.ui.util.ItemTouchHelperUtils

class DestinationGuideRegistrationAdapter(
    private val context: Context,
    private val navigator: DestinationGuideSettingNavigator,
    private val listener: DestinationGuideSettingSelectStationListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ItemTouchHelperUtils.ItemTouchHelperListener {

    /**
     * Toggling redraws every row, so getItemViewType moves them all between the read-only and
     * editable layouts.
     */
    var isEditMode: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Setting it also rebuilds editList as a separate copy, so drag moves never change the list
     * that was assigned.
     */
    var destinationGuideStationList: List<DestinationGuideParam> = emptyList()
        set(value) {
            field = value
            editList = ArrayList<DestinationGuideParam>().apply { addAll(value) }
            notifyDataSetChanged()
        }

    /**
     * Working order for drags; onMoved expects every dragged param to be found in it.
     */
    var editList: MutableList<DestinationGuideParam> = ArrayList()

    /**
     * An empty list still reports one item so the placeholder row appears; for example 3 stations
     * give 3, and 0 stations give 1.
     */
    override fun getItemCount(): Int {
        if (destinationGuideStationList.isNotEmpty()) {
            return destinationGuideStationList.size
        }

        return ITEM_COUNT_NO_DATA
    }

    /**
     * The placeholder type has nothing to bind, so this when has no branch for it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_REGISTERED_STATION -> {
                val viewModel = DestinationGuideRegistrationItemViewModel(destinationGuideStationList[position])
                (holder as DestinationGuideRegistrationViewHolder).bind(viewModel, this)
            }
            VIEW_TYPE_EDIT_STATION -> {
                val viewModel = DestinationGuideEditRegistrationItemViewModel(destinationGuideStationList[position], navigator, listener)
                (holder as DestinationGuideEditRegistrationViewHolder).bind(viewModel, this)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_REGISTERED_STATION -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.item_destination_guide_registration,
                    parent,
                    false
                )

                DestinationGuideRegistrationViewHolder(binding)
            }
            VIEW_TYPE_EDIT_STATION -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.item_destination_guide_edit_registration,
                    parent,
                    false
                )

                DestinationGuideEditRegistrationViewHolder(binding)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.item_destination_guide_registration_no_data,
                    parent,
                    false
                )
                object : RecyclerView.ViewHolder(view) {}
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (destinationGuideStationList.isNotEmpty()) {
            return if (isEditMode) {
                VIEW_TYPE_EDIT_STATION
            } else {
                VIEW_TYPE_REGISTERED_STATION
            }
        }

        return VIEW_TYPE_NO_DATA
    }

    override fun onMoved(holder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) {
        if (!isEditMode) return
        // These casts rely on the edit-mode check above, because only editable rows use
        // DestinationGuideEditRegistrationViewHolder.
        val from: DestinationGuideParam = (holder as DestinationGuideEditRegistrationViewHolder).viewModel.param
        val to: DestinationGuideParam = (target as DestinationGuideEditRegistrationViewHolder).viewModel.param

        // Takes the target index before removing: with [A, B, C], dropping A on C finds 2, removal
        // gives [B, C] and insertion gives [B, C, A]; dropping C on A finds 0 and gives [C, A, B].
        val toPosition: Int = editList.indexOf(to)
        editList.remove(from)
        editList.add(toPosition, from)
        // A copy goes out so the listener cannot change editList.
        listener.sort(ArrayList(editList))
    }

    override fun onRemoved(position: Int) {
    }

    companion object {

        /**
         * The type values only need to differ; VIEW_TYPE_NO_DATA is handled by the else branch in
         * onCreateViewHolder.
         */
        private const val VIEW_TYPE_NO_DATA = 1
        private const val VIEW_TYPE_REGISTERED_STATION = 0
        private const val VIEW_TYPE_EDIT_STATION = 2
        private const val ITEM_COUNT_NO_DATA = 1
    }

}
