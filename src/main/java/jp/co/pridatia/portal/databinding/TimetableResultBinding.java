/*
 * Keeps references to the timetable result screen's views, including its result list and loading
 * widget. It also holds the result view model that the layout expressions read. The view
 * references are fixed at construction, and only the view model can be swapped afterward.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.ui.screen.timetable.result.TimetableResultViewModel;
import jp.co.pridatia.portal.ui.widget.LoadingLayout;

public abstract class TimetableResultBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backImage;
    @NonNull
    public final LoadingLayout loadingLayout;
    @NonNull
    public final RecyclerView resultRecyclerView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView moreImage;
    @Bindable
    protected TimetableResultViewModel mViewModel;

    /**
     * Assigns each final view field once; the base constructor takes the binding component, root
     * view and observable field count.
     */
    protected TimetableResultBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, LoadingLayout loadingLayout, RecyclerView resultRecyclerView, View dividerView, ImageView moreImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.loadingLayout = loadingLayout;
        this.resultRecyclerView = resultRecyclerView;
        this.dividerView = dividerView;
        this.moreImage = moreImage;
    }

    /**
     * Null is allowed here; getViewModel reads the protected field, which stays null until a
     * subclass assigns it.
     */
    public abstract void setViewModel(@Nullable TimetableResultViewModel ViewModel);

    public TimetableResultViewModel getViewModel() {
        return mViewModel;
    }
}
