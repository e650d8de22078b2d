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

/**
 * Base for the line info detail layout. It holds fourteen views, including an image ViewPager
 * paired with a CirclePageIndicator, plus the view model and image pager adapter that a subclass
 * binds.
 */
public abstract class LineInfoDetailBaseBinding extends ViewDataBinding {
  public final FrameLayout frameTop;

  public final FrameLayout frameBottom;

  public final LinearLayout layoutTitle;

  public final LinearLayout layoutInfo;

  public final LinearLayout layoutDetail;

  public final LinearLayout layoutFooter;

  public final ViewPager imagePager;

  public final TextView titleText;

  public final TextView dateText;

  public final LinearLayout layoutIndicator;

  public final CirclePageIndicator pageIndicator;

  public final TextView descriptionText;

  public final TextView timeText;

  public final TextView noticeText;

  protected LineInfoDetailViewModel mViewModel;

  protected LineInfoDetailImagePagerAdapter mAdapter;

  /**
   * Five LinearLayouts, five TextViews and two FrameLayouts share types. Swapping two arguments of
   * the same type still compiles but points a field at the wrong view.
   */
  protected LineInfoDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameTop, FrameLayout frameBottom, LinearLayout layoutTitle,
      LinearLayout layoutInfo, LinearLayout layoutDetail, LinearLayout layoutFooter,
      ViewPager imagePager, TextView titleText, TextView dateText, LinearLayout layoutIndicator,
      CirclePageIndicator pageIndicator, TextView descriptionText, TextView timeText,
      TextView noticeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameTop = frameTop;
    this.frameBottom = frameBottom;
    this.layoutTitle = layoutTitle;
    this.layoutInfo = layoutInfo;
    this.layoutDetail = layoutDetail;
    this.layoutFooter = layoutFooter;
    this.imagePager = imagePager;
    this.titleText = titleText;
    this.dateText = dateText;
    this.layoutIndicator = layoutIndicator;
    this.pageIndicator = pageIndicator;
    this.descriptionText = descriptionText;
    this.timeText = timeText;
    this.noticeText = noticeText;
  }

  public abstract void setViewModel(LineInfoDetailViewModel viewModel);

  public abstract void setAdapter(LineInfoDetailImagePagerAdapter adapter);
}
