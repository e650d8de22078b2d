/*
 * Feeds a ViewPager one ImageView per URL from the use case's image URL list, which is observed
 * for the given lifecycle owner. Each emitted list replaces the previous one, and null counts as
 * empty. Every change notifies the pager, and because getItemPosition returns POSITION_NONE, every
 * existing page is dropped and rebuilt instead of keeping images from the old list. Pages are
 * created only when the pager asks for them.
 */
package jp.co.pridatia.portal.ui.screen.line.info.detail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import jp.co.pridatia.portal.infra.usecase.LineConditionUseCase
import jp.co.pridatia.portal.util.binding.ImageViewUtils

class LineInfoDetailImagePagerAdapter(lifecycleOwner: LifecycleOwner, useCase: LineConditionUseCase) :

    PagerAdapter() {

    /**
     * Initializers run in declaration order, so this runs before the observer is registered in
     * init, and a list delivered at once is kept.
     */
    private var imageUrlList: List<String> = emptyList()

    init {
        useCase.getImageUrls.observe(lifecycleOwner, Observer { urls ->
            urls?.let { setImageUrlList(urls) } ?: setImageUrlList(emptyList())
        })
    }

    private fun setImageUrlList(imageUrlList: List<String>) {
        this.imageUrlList = imageUrlList
        notifyDataSetChanged()
    }

    override fun getCount(): Int = imageUrlList.size

    /**
     * The page key returned by instantiateItem is the ImageView itself, so a page matches only
     * that exact view.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean =
        view == obj as? ImageView

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return ImageView(container.context).also {
            // The position comes from the pager and must be below getCount, the current list size.
            ImageViewUtils.loadUrl(imageView = it, url = imageUrlList[position])
            container.addView(it)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as? View)
    }

    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
