/*
 * Shows the registered trains as a reorderable list, or a single placeholder row while the list is
 * empty. Each TrainData carries an index that is rewritten to its list position whenever the list
 * is replaced, reordered by drag through onMoved, or shortened by removeItem, which also keeps the
 * removed entries. Row holders show the route icon and name looked up from the route id, and they
 * forward trash-icon taps with their position to the listener.
 */
package jp.co.pridatia.portal.ui.screen.setting.train

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.RouteEnum
import jp.co.pridatia.portal.infra.local.model.TrainData
import jp.co.pridatia.portal.ui.util.ItemTouchHelperUtils
import jp.co.pridatia.portal.ui.util.VibrationUtils

class RegisteredTrainListAdapter(
    private val context: Context,
    private val listener: RegisteredTrainListAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperUtils.ItemTouchHelperListener {

    companion object {
        private const val VIEW_TYPE_NO_DATA = 1
        private const val VIEW_TYPE_ITEM = 0
    }

    /**
     * Assigning a new list renumbers every entry's index and redraws all rows.
     */
    var registeredTrainList: MutableList<TrainData> = mutableListOf()
        set(value) {
            field = value
            updateTrainDataIndex()
            notifyDataSetChanged()
        }

    /**
     * Grows only through removeItem; nothing in this class clears it.
     */
    val removedTrainList: MutableList<TrainData> = mutableListOf()

    private fun updateTrainDataIndex() {
        registeredTrainList.forEachIndexed { index: Int, trainData: TrainData ->
            trainData.index = index
        }
    }

    override fun getItemCount(): Int {
        // An empty list still yields one row so that the no-data layout can be shown.
        return if (registeredTrainList.isEmpty()) 1 else registeredTrainList.size
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            registeredTrainList.isEmpty() -> VIEW_TYPE_NO_DATA
            else -> VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_ITEM -> {
                (holder as ItemViewHolder).trainData = registeredTrainList[position]
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_NO_DATA -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_registered_train_list_no_data, parent, false)
                NoDataViewHolder(view)
            }
            VIEW_TYPE_ITEM -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_registered_train_list, parent, false)
                ItemViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_registered_train_list_no_data, parent, false)
                NoDataViewHolder(view)
            }
        }
    }

    override fun onMoved(holder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) {
        // If either holder has no bound data, the move ends without changes.
        val trainData = (holder as ItemViewHolder).trainData ?: return
        val targetIndex = (target as ItemViewHolder).trainData?.index ?: return
        // Example: in [A, B, C] with indices 0, 1, 2, dragging A onto C gives targetIndex 2.
        // Removing A leaves [B, C], inserting at 2 gives [B, C, A], and the renumbering sets B to
        // 0, C to 1 and A to 2.
        registeredTrainList.remove(trainData)
        registeredTrainList.add(targetIndex, trainData)
        updateTrainDataIndex()
    }

    override fun onRemoved(position: Int) {}

    fun removeItem(position: Int) {
        // The removed entry is kept in removedTrainList, the indices are renumbered, and only that
        // row is reported as removed.
        removedTrainList.add(registeredTrainList.removeAt(position))
        updateTrainDataIndex()
        notifyItemRemoved(position)
    }

    interface RegisteredTrainListAdapterListener {
        fun onClickGarbageIcon(
            trainData: TrainData?,
            position: Int
        )
    }

    private class NoDataViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    private inner class ItemViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val trainIcon: ImageView = itemView.findViewById(R.id.item_registered_train_list_train_icon)
        private val trainName: TextView = itemView.findViewById(R.id.item_registered_train_list_train_name)
        private val garbageIcon: ImageView = itemView.findViewById(R.id.item_registered_train_list_garbage_icon)

        var trainData: TrainData? = null
            set(value) {
                field = value
                // The route id passed here is null when no train data is set; the looked-up value
                // supplies both the icon and the name.
                val routeEnum = RouteEnum.getRouteEnumFromRouteId(value?.routeId)
                trainIcon.setImageResource(routeEnum.iconResourceId)
                trainName.setText(routeEnum.routeName)
            }

        init {
            // A long press only vibrates, passing 100L, and returns true so the long click counts
            // as handled.
            itemView.setOnLongClickListener {
                VibrationUtils.vibrate(
                    context,
                    100L
                )
                true
            }
            garbageIcon.setOnClickListener {
                // layoutPosition is the row's current position in the layout; nothing is removed
                // here, since removeItem is the method that takes such a position.
                listener.onClickGarbageIcon(trainData, layoutPosition)
            }
        }
    }

}
