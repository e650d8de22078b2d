package jp.co.pridatia.portal.util.binding

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout

object FlexboxUtils {

    /**
     * Replaces the flexbox's children with one ImageView per icon. Null icons and a null list add
     * nothing.
     */
    @JvmStatic
    fun setIcons(flexbox: FlexboxLayout, icons: List<Drawable?>?) {
        flexbox.removeAllViews()
        icons?.filterNotNull()?.forEach { icon ->
            flexbox.addView(ImageView(flexbox.context).apply { setImageDrawable(icon) })
        }
    }

    /**
     * Replaces the flexbox's children with one TextView per text. A null list adds nothing.
     */
    @JvmStatic
    fun setTexts(flexbox: FlexboxLayout, texts: List<String>?) {
        flexbox.removeAllViews()
        texts?.forEach { text ->
            flexbox.addView(TextView(flexbox.context).apply { this.text = text })
        }
    }
}
