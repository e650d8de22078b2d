/*
 * Holds the ViewPager and CirclePageIndicator of a top pager layout, plus the TopPagerViewModel
 * bound to them, on top of androidx ViewDataBinding. A subclass implements setViewModel.
 * getViewModel returns the protected field, which is null until that setter stores a value.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import jp.co.pridatia.portal.ui.screen.top.pager.TopPagerViewModel;

public abstract class TopPagerBinding extends ViewDataBinding {

    public final ViewPager viewPager;

    public final CirclePageIndicator pageIndicator;
    protected TopPagerViewModel mViewModel;

    /**
     * The pager and indicator are kept only as references here. Any linking of the indicator to
     * the pager happens outside this class.
     */
    protected TopPagerBinding(final Object obj,
                              final View view,
                              final int i,
                              final ViewPager viewPager,
                              final CirclePageIndicator circlePageIndicator) {
        super(obj, view, i);

        this.viewPager = viewPager;
        this.pageIndicator = circlePageIndicator;
    }

    public abstract void setViewModel(TopPagerViewModel topPagerViewModel);

    public TopPagerViewModel getViewModel() {
        return mViewModel;
    }
}
