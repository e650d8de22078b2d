/*
 * Shows line conditions as one row per condition, each paired with its line code. setData flattens
 * the statuses, sorts them by condition priority, swaps the list and redraws everything, and
 * onBindViewHolder then fills each row from its pair.
 */
package jp.co.pridatia.portal.ui.screen.detouring.top

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.RouteEnum
import jp.co.pridatia.portal.infra.remote.model.line.info.LineCondition
import jp.co.pridatia.portal.infra.remote.model.line.info.LineStatus
import jp.co.pridatia.portal.util.binding.setTextColorResId

class DetouringLineConditionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var dataList = emptyList<Pair<LineCondition, String>>()

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder.itemView) {
            val datum = dataList[position]
            val item = dataList[position].first

            findViewById<ImageView>(R.id.item_detouring_line_condition_icon).setImageResource(item.condition.topIconResId)
            // The route name comes from the pair's line code, not from the condition itself.
            findViewById<TextView>(R.id.item_detouring_line_name).setText(RouteEnum.getRouteEnumFromRouteId(datum.second).routeName)

            val conditionName = findViewById<TextView>(R.id.item_detouring_line_condition_name)

            conditionName.setText(item.condition.conditionNameResId)
            conditionName.setTextColorResId(item.condition.textColorResId)

            findViewById<TextView>(R.id.item_detouring_line_section).text = item.section
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_detouring_line_condition, parent, false)

        // The holder carries no fields because binding finds each view through itemView every
        // time.
        return object: RecyclerView.ViewHolder(view) {
        }
    }

    fun setData(data: List<LineStatus>?) {
        // A null input keeps the rows that are already shown.
        if (data == null) {
            return
        }
        // For example, line A with conditions [x, y] and line B with [z] give (x, A), (y, A), (z,
        // B); null conditions add no rows and a null line code becomes "".
        val flat = data.flatMap { it.conditions.orEmpty().map { c -> Pair(c, it.lineCode ?: "") } }
        // Lower priority values come first, and rows with equal priority keep their flattened
        // order because sortedWith is stable.
        dataList = flat.sortedWith(Comparator{ a, b ->
            a.first.condition.priority.compareTo(b.first.condition.priority)
        })
        notifyDataSetChanged()
    }
}
