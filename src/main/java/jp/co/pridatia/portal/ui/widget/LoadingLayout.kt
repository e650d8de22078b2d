/*
 * An overlay that stacks a spinner, an error block and a no-data text at its center and makes at
 * most one of them visible. setLoadingState maps each state to one child or to none, and the
 * nested extension object gives binding classes the same setters, including ones that take plain
 * strings and nullable listeners. Because that object is nested in the class, it can reach the
 * private child views directly.
 */
package jp.co.pridatia.portal.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import jp.co.pridatia.portal.R

/**
 * Overlay that shows a spinner while loading, an error message with a reload button on error, or
 * a no-data message. On success it shows none of them.
 */
class LoadingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class LoadingState {
        LOADING, SUCCESS, ERROR, NO_DATA
    }

    /**
     * The error text starts with the connection error message, and the no-data text starts empty
     * until a message is set.
     */
    private val progressBar = ProgressBar(context)
    private val errorMessageText = TextView(context).apply { setText(R.string.common_error_connection) }
    private val reloadButton = ImageButton(context).apply {
        setImageResource(android.R.drawable.ic_menu_rotate)
    }
    private val errorLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        addView(errorMessageText)
        addView(reloadButton)
    }
    private val noDataMessageText = TextView(context)

    init {
        listOf(progressBar, errorLayout, noDataMessageText).forEach {
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        // Everything starts hidden, so nothing shows until a state is set.
        hideAll()
    }

    fun setLoadingState(state: LoadingState?) {
        // A null state is treated like SUCCESS, so an unset LiveData leaves the overlay empty.
        when (state) {
            LoadingState.LOADING -> showLoading()
            LoadingState.ERROR -> showError()
            LoadingState.NO_DATA -> show(noDataMessageText)
            LoadingState.SUCCESS, null -> hideAll()
        }
    }

    fun setErrorMessage(@StringRes messageResId: Int) {
        errorMessageText.setText(messageResId)
    }

    /**
     * The listener receives the reload button.
     */
    fun setOnClickReloadButtonListener(listener: (View) -> Unit) {
        reloadButton.setOnClickListener(listener)
    }

    fun setReloadButtonVisible(visible: Boolean) {
        // GONE collapses the button's space, leaving only the message in the error block.
        reloadButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showLoading() = show(progressBar)

    fun showError() = show(errorLayout)

    fun hideAll() = show(null)

    /**
     * show(errorLayout) makes the spinner GONE, the error block VISIBLE and the no-data text GONE;
     * show(null) hides all three.
     */
    private fun show(target: View?) {
        listOf(progressBar, errorLayout, noDataMessageText).forEach {
            it.visibility = if (it == target) View.VISIBLE else View.GONE
        }
    }

    /**
     * The forms the binding classes call.
     */
    object LoadingLayoutExtensions {

        @JvmStatic
        fun setLoadingState(layout: LoadingLayout, state: LoadingState?) = layout.setLoadingState(state)

        @JvmStatic
        fun setOnReloadClickListener(layout: LoadingLayout, listener: View.OnClickListener?) {
            // Unlike setOnClickReloadButtonListener, this takes a nullable listener, so binding
            // can also clear it.
            layout.reloadButton.setOnClickListener(listener)
        }

        @JvmStatic
        fun setErrorMessage(layout: LoadingLayout, message: String?) {
            // Sets the text directly, so a null message shows an empty error text.
            layout.errorMessageText.text = message
        }

        @JvmStatic
        fun setNoDataMessage(layout: LoadingLayout, message: String?) {
            layout.noDataMessageText.text = message
        }

        @JvmStatic
        fun setReloadButtonVisible(layout: LoadingLayout, visible: Boolean) = layout.setReloadButtonVisible(visible)
    }
}
