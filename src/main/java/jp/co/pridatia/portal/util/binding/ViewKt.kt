/*
 * Binding helpers for a View's selection, background color and visibility. The nullable helpers
 * skip null, so the view keeps its current state.
 */
@file:JvmName("ViewKt")

package jp.co.pridatia.portal.util.binding

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun View.setSelectedState(selected: Boolean?) {
    selected?.let {
        this.isSelected = it
    }
}

fun View.setBackgroundColorValue(@ColorInt color: Int) {
    setBackgroundColor(color)
}

fun View.setBackgroundColorRes(@ColorRes colorRes: Int) {
    setBackgroundColor(ContextCompat.getColor(context, colorRes))
}

/**
 * False gives GONE, which frees the view's layout space.
 */
fun View.setVisibleIf(visible: Boolean?) {
    visible?.let {
        this.visibility = if (it) View.VISIBLE else View.GONE
    }
}

/**
 * True gives INVISIBLE, which hides the view but keeps its layout space.
 */
fun View.setHiddenKeepSpace(hidden: Boolean?) {
    hidden?.let {
        this.visibility = if (it) View.INVISIBLE else View.VISIBLE
    }
}
