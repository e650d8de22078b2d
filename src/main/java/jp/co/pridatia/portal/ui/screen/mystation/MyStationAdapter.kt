/*
 * Shows the user's saved stations in a RecyclerView, with a single placeholder row when the list
 * is empty. Each bound row gets a new MyStationItemViewModel for its station and a type dropdown
 * adapter holding every MyStationType value. Assigning myStationList redraws the whole list. As an
 * ItemTouchHelper listener, a dragged row is handed to the repository together with the target
 * row's order value.
 */
package jp.co.pridatia.portal.ui.screen.mystation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.MyStationType
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation
import jp.co.pridatia.portal.infra.repository.MyStationRepository
import jp.co.pridatia.portal.ui.util.ItemTouchHelperUtils

class MyStationAdapter(
    private val context: Context,
    private val repository: MyStationRepository,
    private val navigator: MyStationNavigator
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperUtils.ItemTouchHelperListener {

    companion object {
        private const val VIEW_TYPE_MY_STATION = 0
        private const val VIEW_TYPE_NO_DATA = 1
        /**
         * An empty list still reports one item so the placeholder row can be drawn.
         */
        private const val ITEM_COUNT_NO_DATA = 1
    }

    var myStationList: List<MyStation> = emptyList()
        set(value) {
            field = value
            // Every assignment rebinds all rows; there is no diffing, so each bind builds fresh
            // view models.
            notifyDataSetChanged()
        }

    /**
     * Three stations give 3 rows; an empty list gives 1 placeholder row.
     */
    override fun getItemCount(): Int =
        if (myStationList.isNotEmpty()) myStationList.size
        else ITEM_COUNT_NO_DATA

    /**
     * The type depends only on whether the list is empty, never on position, so with data every
     * row is a station row.
     */
    override fun getItemViewType(position: Int): Int =
        if (myStationList.isEmpty()) VIEW_TYPE_NO_DATA
        else VIEW_TYPE_MY_STATION

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The placeholder holder has nothing to bind, so only station rows are handled here.
        when (holder.itemViewType) {
            VIEW_TYPE_MY_STATION -> {
                val myStation = myStationList[position]
                val viewModel = MyStationItemViewModel(repository, navigator, myStation)
                // The dropdown lists MyStationType.values() in declaration order, which
                // onMyStationTypeSelected relies on when it maps a selected position back with
                // values()[position].
                val adapter = MyStationTypeAdapter(context, MyStationType.values())
                (holder as MyStationViewHolder).bind(viewModel, adapter)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            VIEW_TYPE_MY_STATION -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context),
                    R.layout.item_my_station, parent, false
                )
                MyStationViewHolder(binding)
            }
            else -> {
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(R.layout.item_my_station_no_data, parent, false)
                object : RecyclerView.ViewHolder(view) {}
            }
        }
    }

    override fun onMoved(holder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) {
        val movedItem = (holder as MyStationViewHolder).viewModel.myStation
        // The destination is the target station's own order value, not its adapter position.
        val destPosition = (target as MyStationViewHolder).viewModel.myStation.order

        // myStationList is not changed here; a new order reaches the screen only through a later
        // assignment to myStationList.
        repository.moveStation(movedItem, destPosition)
    }

    override fun onRemoved(position: Int) {}
}
