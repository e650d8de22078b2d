/*
 * Keeps typed references to the views of a line-information detail screen, plus its view model and
 * image pager adapter. The views include frame, section and text views and an image ViewPager with
 * a circle page indicator. The constructor stores each view once in a final field. A subclass
 * implements the two setters, which are the only place the protected model and adapter fields are
 * filled, and the getters return those fields.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import jp.co.pridatia.portal.ui.screen.line.info.detail.LineInfoDetailImagePagerAdapter;
import jp.co.pridatia.portal.ui.screen.line.info.detail.LineInfoDetailViewModel;

public abstract class LineInfoDetailBaseBinding extends ViewDataBinding {
  public final FrameLayout frameTop;

  public final FrameLayout frameBottom;

  public final LinearLayout layoutTitle;

  public final LinearLayout layoutInfo;

  public final LinearLayout layoutDetail;

  public final LinearLayout layoutFooter;

  public final ViewPager imagePager;

  public final TextView titleText;

  public final TextView topPageDateText;

  public final LinearLayout pageIndicatorBlock;

  public final CirclePageIndicator pageIndicator;

  public final TextView updateTimeText;

  public final TextView topPageActiveFrame;

  public final TextView lineNameText;

  protected LineInfoDetailViewModel mViewModel;

  protected LineInfoDetailImagePagerAdapter mAdapter;

  /**
   * After the three base arguments come fourteen views in a fixed order. Two FrameLayouts, five
   * LinearLayouts and five TextViews share types, so swapping two of the same type still compiles
   * but binds the wrong view.
   */
  protected LineInfoDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameTop, FrameLayout frameBottom, LinearLayout layoutTitle,
      LinearLayout layoutInfo, LinearLayout layoutDetail, LinearLayout layoutFooter,
      ViewPager imagePager, TextView titleText, TextView topPageDateText, LinearLayout pageIndicatorBlock,
      CirclePageIndicator pageIndicator, TextView updateTimeText, TextView topPageActiveFrame,
      TextView lineNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameTop = frameTop;
    this.frameBottom = frameBottom;
    this.layoutTitle = layoutTitle;
    this.layoutInfo = layoutInfo;
    this.layoutDetail = layoutDetail;
    this.layoutFooter = layoutFooter;
    this.imagePager = imagePager;
    this.titleText = titleText;
    this.topPageDateText = topPageDateText;
    this.pageIndicatorBlock = pageIndicatorBlock;
    this.pageIndicator = pageIndicator;
    this.updateTimeText = updateTimeText;
    this.topPageActiveFrame = topPageActiveFrame;
    this.lineNameText = lineNameText;
  }

  public abstract void setViewModel(LineInfoDetailViewModel viewModel);

  /**
   * This class never assigns mViewModel, so this returns null until setViewModel has run in the
   * subclass.
   */
  public LineInfoDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(LineInfoDetailImagePagerAdapter adapter);

  /**
   * This returns null until the subclass's setAdapter stores an adapter.
   */
  public LineInfoDetailImagePagerAdapter getAdapter() {
    return mAdapter;
  }
}
