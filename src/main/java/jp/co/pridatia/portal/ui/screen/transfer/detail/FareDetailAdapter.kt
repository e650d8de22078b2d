/*
 * Feeds a three-section list of fare details: local fares, express fares and an optional note.
 * setData must run before the list asks for counts, since the two section lists are lateinit. It
 * copies the summary's lists and the note, then redraws everything. Each section maps to one view
 * type, fare rows and the note are shown as plain TextView rows, and onBindHeaderViewHolder gives
 * each section's header its title.
 */
package jp.co.pridatia.portal.ui.screen.transfer.detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import c.a.a.a

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.route.Fare
import jp.co.pridatia.portal.infra.remote.model.route.FareSummary
import jp.co.pridatia.portal.infra.remote.model.route.SectionFareDetail
import jp.co.pridatia.portal.ui.widget.HeaderViewHolder

private const val SECTION_LOCAL_FARE = 0
private const val SECTION_EXPRESS_FARE = 1
private const val SECTION_NOTE = 2

private const val VIEW_TYPE_LOCAL_FARE = 1
private const val VIEW_TYPE_EXPRESS_FARE = 2
private const val VIEW_TYPE_NOTE = 3

class FareDetailAdapter : a<RecyclerView.ViewHolder>() {
    private var fareSummary: FareSummary? = null
    private lateinit var expressSectionList : List<SectionFareDetail>
    private lateinit var localSectionList : List<SectionFareDetail>
    private var note : String? = null
    fun setData(fare: Fare?) {
        this.fareSummary = fare?.summary
        this.localSectionList = fareSummary?.local ?: listOf()
        // Express rows come from express, or from otherExpress only when express is null, so an
        // empty express list does not fall back; for example, express null with two otherExpress
        // entries gives two express rows.
        this.expressSectionList = fareSummary?.express ?: fareSummary?.otherExpress ?: listOf()
        this.note = fare?.note
        notifyDataSetChanged()
    }

    override fun getSectionCount(): Int {
        return 3
    }

    override fun getItemCount(sectionIndex: Int): Int {
        return when(sectionIndex) {
            SECTION_LOCAL_FARE -> this.localSectionList.size
            SECTION_EXPRESS_FARE -> this.expressSectionList.size
            // The note section has one row only when the note has visible text; a null, empty or
            // whitespace-only note gives zero rows, so that section is empty.
            SECTION_NOTE -> when(this.note.isNullOrBlank()) {
                true -> 0
                false -> 1
            }
            else -> 0
        }
    }

    /**
     * Any section other than local or express, including the note, maps to the note view type.
     */
    override fun getItemViewType(sectionIndex: Int, itemIndex: Int, absoluteIndex: Int): Int {
        return when (sectionIndex) {
            SECTION_LOCAL_FARE -> VIEW_TYPE_LOCAL_FARE
            SECTION_EXPRESS_FARE -> VIEW_TYPE_EXPRESS_FARE
            else -> VIEW_TYPE_NOTE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            VIEW_TYPE_LOCAL_FARE -> FareItem(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_fare_detail_fare_item, parent, false))
            VIEW_TYPE_EXPRESS_FARE -> FareItem(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_fare_detail_fare_item, parent, false))
            VIEW_TYPE_NOTE -> FareNote(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_fare_detail_note_item, parent, false))
            else -> HeaderViewHolder(parent)

        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder?, sectionIndex: Int, itemIndex: Int, absoluteIndex: Int) {
        when(sectionIndex) {
            SECTION_LOCAL_FARE -> {
                val title = localSectionList[itemIndex].section
                val value = viewHolder?.itemView?.context?.getString(R.string.yen, localSectionList[itemIndex].value)
                (viewHolder?.itemView as? TextView)?.text = "$title　$value"
            }
            SECTION_EXPRESS_FARE -> {
                val title = expressSectionList[itemIndex].section
                val value = viewHolder?.itemView?.context?.getString(R.string.yen, expressSectionList[itemIndex].value)
                (viewHolder?.itemView as? TextView)?.text = "$title　$value"
            }
            SECTION_NOTE -> {
                (viewHolder?.itemView as? TextView)?.text = note
            }
        }
    }

    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder?, sectionIndex: Int) {
        // Header holders of any other type are skipped.
        if (viewHolder !is HeaderViewHolder) return

        when (sectionIndex) {
            SECTION_LOCAL_FARE -> {
                viewHolder.setTitle(R.string.fare_detail_local_title)
            }
            SECTION_EXPRESS_FARE -> {
                viewHolder.setTitle(R.string.fare_detail_express_title)
            }
            SECTION_NOTE -> {
                viewHolder.setTitle(R.string.fare_detail_note_title)
            }

        }
    }

    private class FareItem(itemView: View): RecyclerView.ViewHolder(itemView) {

    }

    private class FareNote(itemView: View): RecyclerView.ViewHolder(itemView) {

    }
}
