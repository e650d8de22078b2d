/*
 * Lays out train and bus station results in two sections, train first and then bus, each with a
 * header naming its kind. setData takes both lists from one StationList and refreshes everything.
 * A null StationList, or a null sublist, gives zero items in that section. Tapping an item saves
 * it to free-word history under the searchType the adapter was built with, then passes it to the
 * listener. onCreateViewHolder tells header rows from item rows by view type.
 */
package jp.co.pridatia.portal.ui.screen.freeword.adapter.autocomplete

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import c.a.a.a

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.StationSearchType
import jp.co.pridatia.portal.infra.local.handler.RMFreeWordHistoryHandler
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.remote.model.station.StationList
import jp.co.pridatia.portal.ui.screen.freeword.adapter.FreeWordSearchAdapterListener

class FreeWordSearchAutoCompleteAdapter(
        private val searchType: StationSearchType,
        private val listener: FreeWordSearchAdapterListener
) : a<RecyclerView.ViewHolder>() {

    companion object {
        //section
        private const val TRAIN_SECTION = 0
        private const val BUS_SECTION = 1
    }

    init {
        shouldShowHeadersForEmptySections(false)
    }

    /**
     * 表示するデータ
     */
    private var trainList: List<Station>? = null
    private var busList: List<Station>? = null


    fun setData(list: StationList?) {
        trainList = list?.trainList
        busList = list?.busList
        notifyDataSetChanged()
    }

    /**
     * Fixed at two: section index 0 is TRAIN_SECTION and index 1 is BUS_SECTION, whether or not
     * either list holds data.
     */
    override fun getSectionCount(): Int {
        return 2
    }

    /**
     * Any other section index counts as empty. For example, section 2 gives 0.
     */
    override fun getItemCount(section: Int): Int {
        return when (section) {
            TRAIN_SECTION -> {
                trainList?.size ?: 0
            }
            BUS_SECTION -> {
                busList?.size ?: 0
            }
            else -> {
                0
            }
        }
    }

    /**
     * An unknown section returns before touching the holder, so that header keeps whatever text it
     * had.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, section: Int) {
        val textId = when (section) {
            TRAIN_SECTION -> R.string.train_station
            BUS_SECTION -> R.string.bus_station
            else -> {
                //ヘッダーがない場合は処理しない
                return
            }
        }
        // The header layout inflated for view type -2 is the one that holds auto_complete_header.
        holder?.itemView?.findViewById<TextView>(R.id.auto_complete_header)?.setText(textId)


    }

    /**
     * Picks the station from the list that matches the section, by position. For example, section
     * 1 with position 2 binds busList[2]. A null list or an unknown section leaves the row
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, section: Int, position: Int, pos: Int) {

        val station = when (section) {
            TRAIN_SECTION -> {
                trainList?.get(position) ?: return
            }
            BUS_SECTION -> {
                busList?.get(position) ?: return
            }
            else -> {
                //ヘッダーがない場合は処理しない
                return
            }
        }

        holder?.let { holder ->
            holder.itemView?.let { v ->
                v.findViewById<TextView>(R.id.item_free_word_search_auto_complete_name).text = station.stationName
                v.findViewById<TextView>(R.id.item_free_word_search_auto_complete_kana).text = station.stationRuby
                // The click handler is set again on every bind, so a recycled row saves and
                // reports only its current station.
                v.setOnClickListener {
                    RMFreeWordHistoryHandler.save(station, searchType)
                    listener.onSelectStation(station)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Any view type other than -2 inflates the item layout, whose name and kana fields
        // onBindViewHolder fills.
        return when (viewType) {
            // header view type
            -2 -> {
                object : RecyclerView.ViewHolder(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.item_free_word_search_auto_complete_header, parent, false)
                ) {}

            }
            else -> {
                object : RecyclerView.ViewHolder(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.item_free_word_search_auto_complete_item, parent, false)
                ) {}
            }
        }
    }
}
