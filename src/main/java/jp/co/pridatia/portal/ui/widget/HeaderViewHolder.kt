/*
 * A list row holder whose whole item view is a TextView built in code, full width and as tall as
 * its text; setTitle fills it from a string resource.
 */
package jp.co.pridatia.portal.ui.widget

import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Section header row of a list: one title text.
 */
class HeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(TextView(parent.context).apply {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}) {

    fun setTitle(@StringRes titleResId: Int) {
        (itemView as TextView).setText(titleResId)
    }
}
