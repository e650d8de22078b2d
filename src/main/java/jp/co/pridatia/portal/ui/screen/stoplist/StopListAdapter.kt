/*
 * Shows a list of StopItems in a RecyclerView, each row inflated from a data-binding layout and
 * backed by its holder's own SpotListItemViewModel. The train info, departure name and selection
 * callback given at construction are shared by every row. setData swaps in a whole new list and
 * redraws every row. On each bind the holder first attaches its view model to the layout, then the
 * adapter fills that view model with the row's stop and position flags.
 */
package jp.co.pridatia.portal.ui.screen.stoplist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.BR
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.Time
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Train
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.remote.model.station.StopItem
import jp.co.pridatia.portal.infra.remote.model.timetable.AssociatedDayType
import jp.co.pridatia.portal.util.ResourceHelper

class StopListAdapter(
    private val res: ResourceHelper,
    private val trainInfo: Train?,
    private val departure: String?,
    private val onSelectStation: (Station, AssociatedDayType, Time?) -> Unit
) : RecyclerView.Adapter<StopListAdapter.StopListViewHolder>() {
    private var list = listOf<StopItem>()

    override fun getItemCount(): Int {
        return list.size
    }

    fun setData(list: List<StopItem>?) {
        // A null list becomes empty, so the count drops to zero.
        this.list = list ?: listOf()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): StopListViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_stop_list,
            parent,
            false
        )
        // The view model is created once per holder and reused as the holder is recycled to other
        // positions.
        return StopListViewHolder(binding, res, onSelectStation)
    }

    override fun onBindViewHolder(holder: StopListViewHolder, position: Int) {
        holder.bind()
        // With three stops, position 0 is first and position 2 is last; a one-item list is both
        // first and last. The observable fields push the new values to the already bound views.
        holder.viewModel.setData(list[position], position == 0, position == list.size - 1, trainInfo, departure)
    }

    class StopListViewHolder(
        private val binding: ViewDataBinding,
        res: ResourceHelper,
        onSelectStation: (Station, AssociatedDayType, Time?) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        val viewModel = SpotListItemViewModel(res, onSelectStation)

        fun bind() {
            // 18 is the generated binding variable id of the view model
            binding.setVariable(BR.viewModel, viewModel)
            binding.executePendingBindings()
        }
    }
}
