/*
 * Sets an ImageView's picture, either from a drawable resource id when one is given or from an
 * image that Picasso loads from a URL.
 */
package jp.co.pridatia.portal.util.binding

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Picasso

object ImageViewUtils {

    /**
     * Null leaves the current image unchanged.
     */
    @JvmStatic
    fun setImageResourceId(imageView: ImageView, @DrawableRes resId: Int?) {
        resId?.let { imageView.setImageResource(it) }
    }

    @JvmStatic
    fun loadUrl(imageView: ImageView, url: String) {
        Picasso.get().load(url).into(imageView)
    }
}
