/*
 * Drives SelectRailRoadAdapter the way RecyclerView would: it creates and binds a holder for each
 * flat position and clicks one row. The listener records each selection as the line id plus the
 * direction name. Robolectric supplies the application context that the real views need.
 */
package jp.co.pridatia.portal.ui.screen.railroad

import android.widget.FrameLayout
import android.widget.TextView
import jp.co.pridatia.portal.infra.remote.model.railroad.RailRoadContentsData.Destination
import jp.co.pridatia.portal.infra.remote.model.railroad.RailRoadContentsData.RailRoadInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The sectioned list's rows as SelectRailRoadAdapter lays them out: per line a header and its
 * directions, a line without directions left out.
 */
@RunWith(RobolectricTestRunner::class)
class SelectRailRoadAdapterTest {

    @Test
    fun rowsAreHeadersAndItemsPerSectionAndBindTheirData() {
        val selected = mutableListOf<String>()
        val adapter = SelectRailRoadAdapter(object : SelectRailRoadAdapter.SelectRailRoadListener {
            override fun onSelectRailRoad(railRoadId: String, railRoadName: String, direction: Destination) {
                selected.add("$railRoadId ${direction.name}")
            }
        })
        adapter.setData(listOf(
            RailRoadInfo("1", "Line A", listOf(Destination("A up", "0"), Destination("A down", "1")), false),
            RailRoadInfo("2", "Line B", listOf(), false),
            RailRoadInfo("3", "Line C", listOf(Destination("C up", "0")), false)
        ))

        // Line B still counts as a section and drops out only of the flat rows, which number 5 =
        // (1+2) + 0 + (1+1).
        assertEquals(3, adapter.getSectionCount())
        // -2 marks a header row and -1 a direction row, so positions 0 and 3 are the headers of
        // Line A and Line C.
        assertEquals(listOf(-2, -1, -1, -2, -1), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val texts = (0 until adapter.itemCount).map { position ->
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            // Position 4 is C up and is the only row clicked, so the listener must get line id 3
            // with that direction.
            if (position == 4) holder.itemView.performClick()
            (holder.itemView as TextView).text.toString()
        }
        assertEquals(listOf("Line A", "A up", "A down", "Line C", "C up"), texts)
        assertEquals(listOf("3 C up"), selected)
    }
}
