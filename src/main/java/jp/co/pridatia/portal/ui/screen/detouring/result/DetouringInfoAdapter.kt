/*
 * Shows detour info entries as a clickable text list. setData replaces the whole list and redraws
 * it, each row inflates one text layout, and each holder binds an entry's text and passes taps to
 * the listener given to the adapter.
 */
package jp.co.pridatia.portal.ui.screen.detouring.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.detour.DetourInfo

/**
 * リルート情報のAdapter
 */
class DetouringInfoAdapter(
    private val clickListener: (DetourInfo) -> Unit
) : RecyclerView.Adapter<DetouringInfoAdapter.DetouringInfoViewHolder>() {

    private var dataList: List<DetourInfo> = emptyList()

    override fun getItemCount(): Int = dataList.size

    /**
     * A null list is ignored, so the entries already shown stay; any other list, even an empty
     * one, replaces them and redraws every row.
     */
    fun setData(dataList: List<DetourInfo>?) {
        if (dataList == null) {
            return
        }
        this.dataList = dataList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DetouringInfoViewHolder, position: Int) {
        holder.setData(dataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetouringInfoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_detouring_result_info,
            parent,
            false
        )
        return DetouringInfoViewHolder(
            view,
            clickListener
        )
    }

    class DetouringInfoViewHolder(
        view: View,
        private val clickListener: (DetourInfo) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val text: TextView = view.findViewById(R.id.item_detouring_result_info_text)

        fun setData(info: DetourInfo) {
            text.text = info.text

            // Set again on every bind because recycled rows are reused for other entries, so the
            // new listener captures this row's current info.
            itemView.setOnClickListener {
                clickListener(info)
            }
        }
    }
}
