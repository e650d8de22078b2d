/*
 * Feeds a RecyclerView with the destinations from DestinationGuideData, reordered in setData so
 * the anchored one comes first. Each bind builds a fresh DestinationGuideListItemViewModel holding
 * the row, its line icon, the loading state shared by every row and the navigator that handles
 * taps.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.constant.RouteEnum
import jp.co.pridatia.portal.databinding.DestinationGuideListItemBinding
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideData
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Destinations
import jp.co.pridatia.portal.ui.screen.destinationguide.widget.DestinationGuideNavigator
import jp.co.pridatia.portal.ui.widget.LoadingLayout

class DestinationGuideListAdapter(private val navigator: DestinationGuideNavigator) :
    RecyclerView.Adapter<DestinationGuideListAdapter.ViewHolder>() {

    private var destinations: List<Destinations>? = null
    private var loadingState: LoadingLayout.LoadingState = LoadingLayout.LoadingState.SUCCESS

    /**
     * Zero rows until setData has been called.
     */
    override fun getItemCount(): Int = destinations?.size ?: 0

    fun setData(data: DestinationGuideData, state: LoadingLayout.LoadingState) {
        val list = data.destinations.toMutableList()
        // Move the anchored destination (1-based position) to the top of the list
        data.anchor?.let {
            // The anchor must lie between 1 and the list size, or removeAt throws; for [A, B, C]
            // with anchor 3, C is removed and reinserted at the front, giving [C, A, B].
            val element = list.removeAt(it - 1)
            list.add(0, element)
        }
        // The state is stored before the full refresh so every rebound row picks up the new value.
        this.loadingState = state
        destinations = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position past the list leaves the holder with its previous view model.
        val destinations = destinations?.getOrNull(position) ?: return
        holder.binding.viewModel =
            DestinationGuideListItemViewModel(
                destinations,
                getLineImageRes(destinations.line),
                loadingState,
                navigator
            )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            DestinationGuideListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    private fun getLineImageRes(data: Destinations.LineData?): Int? {
        val route = RouteEnum.getRouteEnumFromRouteId(data?.id)
        // UNKNOWN routes give null instead of the UNKNOWN entry's resource.
        return if (route == RouteEnum.UNKNOWN) null else route.iconResourceId
    }

    class ViewHolder(val binding: DestinationGuideListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
