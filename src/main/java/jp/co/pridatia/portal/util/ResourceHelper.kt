/*
 * Resolves colors, drawables and strings through the held Context, including format strings whose
 * arguments are other string resources.
 */
package jp.co.pridatia.portal.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

class ResourceHelper(private val context: Context) {
    fun getColor(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    fun getDrawable(@DrawableRes drawableRes: Int?): Drawable? {
        // A null id yields null without any resource lookup.
        return if (drawableRes == null) null else ContextCompat.getDrawable(context, drawableRes)
    }

    fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }

    /**
     * Each id is resolved to its string and passed in list order as a format argument; for
     * example, "A" and "B" with "%1$s / %2$s" give "A / B".
     */
    fun getJoinedString(@StringRes formatRes: Int, resIds: List<Int>): String {
        val splitStr = resIds
            .map { getString(it) }
            .toTypedArray()
        return getFormattedString(formatRes, *splitStr)
    }

    fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any): String {
        return context.getString(resId, *formatArgs)
    }
}
