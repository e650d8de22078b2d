/*
 * Shows a list of notification settings with one extra footer row after the last item, which opens
 * an icon description. Each data row gets its own ExpressNotificationItemViewModel, built from the
 * shared listener, the resource helper, the row's data and its position, and bound through data
 * binding. Taps inside rows and on the footer all go to one ExpressNotificationAdapterListener, so
 * the adapter itself holds no logic beyond the row layout. Replacing dataList redraws the whole
 * list.
 */
package jp.co.pridatia.portal.ui.screen.express.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.ExpressNotificationTime
import jp.co.pridatia.portal.databinding.ExpressNotificationItemBinding
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationData
import jp.co.pridatia.portal.util.ResourceHelper

class ExpressNotificationAdapter(
    private val listener: ExpressNotificationAdapterListener,
    private val resourceConverter: ResourceHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Any value other than the default view type 0 that super.getItemViewType returns would
         * work here, since only this value is tested.
         */
        private const val VIEW_TYPE_ICON_DESCRIPTION = 1
    }

    /**
     * Every assignment, even of an equal list, triggers a full rebind because no diff is computed.
     */
    var dataList: List<ExpressNotificationData> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // One extra row at the end for the icon description footer
    override fun getItemCount(): Int {
        // The count is never zero: with an empty list there is still one row, the footer at
        // position 0.
        return dataList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The footer sits just past the last data index, so a list of 3 items puts it at position
        // 3.
        return if (position == dataList.size) {
            VIEW_TYPE_ICON_DESCRIPTION
        } else super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_ICON_DESCRIPTION) {
            // The listener is set again on each bind, replacing the previous one on a recycled
            // footer view.
            holder.itemView.findViewById<View>(R.id.icon_description).setOnClickListener {
                listener.onClickIconDescription()
            }
        } else {
            (holder as ExpressNotificationViewHolder).bind(
                ExpressNotificationItemViewModel(
                    listener,
                    resourceConverter,
                    dataList[position],
                    position
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = if (viewType == VIEW_TYPE_ICON_DESCRIPTION) {
            // RecyclerView.ViewHolder is abstract, so the footer uses an empty anonymous subclass
            // with no binding of its own.
            object: RecyclerView.ViewHolder(
                LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.widget_express_notification_icon_description,
                    parent,
                    false
                )
            ){}
        } else {
            // The generic inflate is cast to the item's generated binding class so that bind can
            // set its viewModel variable.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.widget_express_notification_item,
                parent,
                false
            ) as ExpressNotificationItemBinding

            ExpressNotificationViewHolder(binding)
        }

        return viewHolder
    }

    class ExpressNotificationViewHolder(private val binding: ExpressNotificationItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: ExpressNotificationItemViewModel) {
            binding.viewModel = viewModel
            // Applies the new view model at once, so a recycled row does not show the previous
            // row's values for a frame.
            binding.executePendingBindings()
        }
    }

    interface ExpressNotificationAdapterListener {
        fun onClickDeleteIcon(data: ExpressNotificationData)
        fun onClickExpressCautionText()
        fun onClickIconDescription()
        fun onClickNotificationTimeText(
            position: Int,
            notificationTime: ExpressNotificationTime
        )

        fun onClickSwitch(position: Int, isChecked: Boolean)
    }
}
