/*
 * Attaches an ItemTouchHelper to a RecyclerView so rows can be dragged up or down and swiped
 * sideways. Which of these gestures work is decided by the two flags. Each gesture is passed to
 * the optional listener first, so it can change the data, and the adapter is told about the change
 * afterwards.
 */
package jp.co.pridatia.portal.ui.util

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemTouchHelperUtils {

    /**
     * The listener is called before the adapter is notified, so it should already have moved or
     * removed the item in its data.
     */
    interface ItemTouchHelperListener {
        fun onMoved(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder)
        fun onRemoved(position: Int)
    }

    companion object {
        @JvmStatic
        fun attachItemTouchHelper(
            recyclerView: RecyclerView,
            draggable: Boolean,
            swipeEnable: Boolean,
            listener: ItemTouchHelperListener?
        ) {
            val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int {
                    // The flags are OR-ed together. For example, draggable alone gives idle RIGHT
                    // plus drag UP|DOWN, and with both switches off the result is 0, so no
                    // gestures are allowed.
                    var movementFlags = 0
                    // Dragging also adds the idle RIGHT flag, the same one that swiping adds.
                    if (draggable) {
                        movementFlags = movementFlags or ItemTouchHelper.Callback.makeFlag(
                            ItemTouchHelper.ACTION_STATE_IDLE,
                            ItemTouchHelper.RIGHT
                        )
                        movementFlags = movementFlags or ItemTouchHelper.Callback.makeFlag(
                            ItemTouchHelper.ACTION_STATE_DRAG,
                            ItemTouchHelper.UP or ItemTouchHelper.DOWN
                        )
                    }
                    if (swipeEnable) {
                        movementFlags = movementFlags or ItemTouchHelper.Callback.makeFlag(
                            ItemTouchHelper.ACTION_STATE_IDLE,
                            ItemTouchHelper.RIGHT
                        )
                        movementFlags = movementFlags or ItemTouchHelper.Callback.makeFlag(
                            ItemTouchHelper.ACTION_STATE_SWIPE,
                            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                        )
                    }
                    return movementFlags
                }

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    // Every target is accepted, so ItemTouchHelper calls onMoved at each step of a
                    // drag.
                    return true
                }

                override fun onMoved(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    fromPos: Int,
                    target: RecyclerView.ViewHolder,
                    toPos: Int,
                    x: Int,
                    y: Int
                ) {
                    // The adapter positions are read before the listener runs and are then used
                    // for notifyItemMoved.
                    val fromAdapterPos = viewHolder.getAdapterPosition()
                    val toAdapterPos = target.getAdapterPosition()
                    listener?.onMoved(viewHolder, target)
                    val adapter = recyclerView.adapter
                    adapter?.notifyItemMoved(fromAdapterPos, toAdapterPos)
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // A swipe in either direction counts as a removal, whatever the direction
                    // value is.
                    val adapterPos = viewHolder.getAdapterPosition()
                    listener?.onRemoved(adapterPos)
                    val adapter = recyclerView.adapter
                    adapter?.notifyItemRemoved(adapterPos)
                }
            })
            itemTouchHelper.attachToRecyclerView(recyclerView)
        }
    }
}
