/*
 * Wraps the express search result layout: a container FrameLayout, a result RecyclerView, a count
 * text and an empty-state text, plus the adapter and view model bound to them. Callers inflate
 * through the three-argument inflate. It passes DataBindingUtil's default component to the
 * four-argument form, which asks ViewDataBinding.inflateInternal to build
 * fragment_express_search_result and casts the result. The adapter and view model arrive through
 * abstract setters. Each getter returns the matching protected field, which is null until a
 * subclass stores a value.
 */
package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.express.search.result.ExpressSearchResultAdapter;
import jp.co.pridatia.portal.ui.screen.express.search.result.ExpressSearchResultViewModel;

public abstract class ExpressSearchResultBinding extends ViewDataBinding {

    protected ExpressSearchResultViewModel mViewModel;
    protected ExpressSearchResultAdapter mAdapter;
    public final FrameLayout listContainer;
    public final RecyclerView resultList;
    public final TextView countText;
    public final TextView emptyText;

    /**
     * The four views are assigned purely by argument order. The two TextViews share a type, so
     * passing them in the wrong order compiles but fills countText and emptyText with each other's
     * view.
     */
    protected ExpressSearchResultBinding(final Object obj,
                                         final View view,
                                         final int i,

                                         final FrameLayout frameLayout,
                                         final RecyclerView recyclerView,
                                         final TextView textView,
                                         final TextView textView2) {
        super(obj, view, i);

        this.listContainer = frameLayout;
        this.resultList = recyclerView;
        this.countText = textView;
        this.emptyText = textView2;
    }

    /**
     * The flag z is handed to inflateInternal as the attach-to-parent choice, and obj is the
     * binding component. The cast holds only if the fragment_express_search_result layout yields
     * this binding type; otherwise it throws ClassCastException.
     */
    @Deprecated
    public static ExpressSearchResultBinding inflate(final LayoutInflater layoutInflater,
                                                     final ViewGroup viewGroup,
                                                     final boolean z,
                                                     final Object obj) {
        return (ExpressSearchResultBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.fragment_express_search_result,
                viewGroup,
                z,
                obj);
    }

    /**
     * Forwards to the four-argument inflate with DataBindingUtil.getDefaultComponent(), so callers
     * without a custom binding component never touch the deprecated overload.
     */
    public static ExpressSearchResultBinding inflate(final LayoutInflater layoutInflater,
                                                     final ViewGroup viewGroup,
                                                     final boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setAdapter(final ExpressSearchResultAdapter expressSearchResultAdapter);

    public ExpressSearchResultAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setViewModel(final ExpressSearchResultViewModel expressSearchResultViewModel);

    public ExpressSearchResultViewModel getViewModel() {
        return mViewModel;
    }
}
