/*
 * Animates a bottom sheet inside a ConstraintLayout between two layouts, captured from the root
 * when the manager is constructed, in response to taps and vertical flings on the header image.
 * Both paths end in toggleBottomSheet, which swaps the constraint set, the arrow icon and
 * isExpanded together. expand and collapse do nothing when the sheet is already in the wanted
 * state.
 */
package jp.co.pridatia.portal.ui.screen.top

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.GestureDetectorCompat
import androidx.transition.TransitionManager
import jp.co.pridatia.portal.R

class BottomSheetManager(private val root: ConstraintLayout) {

    var isExpanded = false
        private set
    /**
     * onDown returns false, so the touch listener lets the down event through and a tap still
     * reaches the click listener; a handled fling makes the touch listener return true for the up
     * event, so that event is not also turned into a click.
     */
    private val listener = object : GestureDetector.OnGestureListener {
        private val VELOCITY_THRESHOLD = 1000
        override fun onShowPress(e: MotionEvent) {}
        override fun onDown(e: MotionEvent) = false
        override fun onSingleTapUp(e: MotionEvent) = false
        override fun onLongPress(e: MotionEvent) {}
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return false
        }

        // Fast upward fling expands the sheet, fast downward fling collapses it.
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Velocity is in pixels per second, and negative means upward: -1500 expands, 1500
            // collapses, -800 does nothing.
            return if (velocityY < -VELOCITY_THRESHOLD) {
                expand()
                true
            } else if (velocityY > VELOCITY_THRESHOLD) {
                collapse()
                true
            } else {
                false
            }
        }
    }
    private val gestureDetector = GestureDetectorCompat(root.context, listener)

    /**
     * Clearing these two ids removes them from the set, so applyTo leaves their current
     * constraints as they are.
     */
    private val collapsedConstraintSet = ConstraintSet().apply {
        clone(root)
        clear(R.id.loading_progressbar)
        clear(R.id.top_web_telop)
    }

    private val expandConstraintSet = ConstraintSet().apply {
        clone(root)
        clear(R.id.loading_progressbar)
        clear(R.id.top_web_telop)
        // 3 is ConstraintSet.TOP and 0 is PARENT_ID, so the sheet's top is pinned to the parent's
        // top.
        clear(R.id.bottom_sheet,3)
        connect(R.id.bottom_sheet,3,0,3)
    }

    private val header: ImageView = root.findViewById(R.id.bottom_sheet_header)

    init {
        header.setOnClickListener {
            toggleBottomSheet()
        }
        header.setOnTouchListener { _, e ->
            gestureDetector.onTouchEvent(e)
        }
    }

    private fun collapse() {
        if (!isExpanded) {
            return
        }
        toggleBottomSheet()
    }

    private fun expand() {
        if (isExpanded) {
            return
        }
        toggleBottomSheet()
    }

    fun toggleBottomSheet() {
        // Called before applyTo so that the constraint change is animated.
        TransitionManager.beginDelayedTransition(root)
        if (isExpanded) {
            collapsedConstraintSet.applyTo(root)
            header.setImageResource(R.drawable.arrow_up)
        } else {
            expandConstraintSet.applyTo(root)
            header.setImageResource(R.drawable.arrow_down)
        }
        isExpanded = !isExpanded
    }
}
