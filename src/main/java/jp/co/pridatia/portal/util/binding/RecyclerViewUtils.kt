/*
 * Static helpers that configure a RecyclerView: optional divider and spacing decorations, an item
 * touch helper tied to the adapter, and setters that push a list into the adapter. Each list
 * setter casts the current adapter with as?, so an adapter of another class, or no adapter at all,
 * turns the call into a no-op. The adapter therefore has to be set on the RecyclerView before
 * these setters or the touch helper run.
 */
package jp.co.pridatia.portal.util.binding

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.ui.screen.destinationguide.setting.DestinationGuideRegistrationAdapter
import jp.co.pridatia.portal.ui.screen.destinationguide.stationlist.DestinationGuideStationListAdapter
import jp.co.pridatia.portal.ui.screen.mystation.MyStationAdapter
import jp.co.pridatia.portal.ui.screen.mystation.MyStationSearchAdapter
import jp.co.pridatia.portal.ui.util.ItemTouchHelperUtils

object RecyclerViewUtils {

    /**
     * Adds a line between the rows when enabled is true; false adds nothing.
     */
    @JvmStatic
    fun addDivider(recyclerView: RecyclerView, enabled: Boolean) {
        if (enabled) {
            // Each call adds one more decoration, so calling this twice stacks two dividers.
            recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
        }
    }

    /**
     * Adds 8dp of space below each row when enabled is true; false adds nothing.
     */
    @JvmStatic
    fun addSpacing(recyclerView: RecyclerView, enabled: Boolean) {
        if (enabled) {
            // Converts 8dp to pixels with the screen density and truncates the result, so density
            // 2.625 gives 8 × 2.625 = 21 px and density 1.5 gives 12 px.
            val space = (8 * recyclerView.resources.displayMetrics.density).toInt()
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Only the bottom offset is set, so the last row also gets the gap and the
                    // first row gets no space above it.
                    outRect.bottom = space
                }
            })
        }
    }

    /**
     * The adapter, when it is an ItemTouchHelperListener, hears the moves and swipes.
     */
    @JvmStatic
    fun attachItemTouchHelper(recyclerView: RecyclerView, draggable: Boolean, swipeEnable: Boolean) {
        // as? yields null when the adapter is missing or is not a listener, and that null is what
        // gets passed on.
        ItemTouchHelperUtils.attachItemTouchHelper(
            recyclerView, draggable, swipeEnable, recyclerView.adapter as? ItemTouchHelperUtils.ItemTouchHelperListener
        )
    }

    /**
     * The list setters below hand the list to the list's adapter; a null list shows as empty.
     */
    @JvmStatic
    fun setMyStations(recyclerView: RecyclerView, stations: List<MyStation>?) {
        (recyclerView.adapter as? MyStationAdapter)?.myStationList = stations ?: emptyList()
    }

    @JvmStatic
    fun setSearchStations(recyclerView: RecyclerView, stations: List<Station>?) {
        (recyclerView.adapter as? MyStationSearchAdapter)?.stationList = stations ?: emptyList()
    }

    /**
     * Same pattern as the setters around it: the wrong adapter class means nothing happens, and a
     * null list arrives as emptyList().
     */
    @JvmStatic
    fun setStations(recyclerView: RecyclerView, stations: List<Station>?) {
        (recyclerView.adapter as? DestinationGuideStationListAdapter)?.stationList = stations ?: emptyList()
    }

    @JvmStatic
    fun setDestinationGuideStations(recyclerView: RecyclerView, stations: List<DestinationGuideParam>?) {
        (recyclerView.adapter as? DestinationGuideRegistrationAdapter)?.destinationGuideStationList =
            stations ?: emptyList()
    }
}
