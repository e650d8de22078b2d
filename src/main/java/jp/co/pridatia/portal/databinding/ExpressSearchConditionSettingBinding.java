/*
 * Binds the express search condition settings screen by keeping its title text and condition list
 * view, plus an adapter and a view model for the layout expressions. The static inflate methods
 * expand the fragment_express_search_condition_setting layout and cast the result to this type. A
 * caller then supplies the adapter and view model through the abstract setters, and the getters
 * read back the protected fields.
 */
package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.express.search.ExpressSearchConditionSettingAdapter;
import jp.co.pridatia.portal.ui.screen.express.search.ExpressSearchConditionSettingViewModel;

public abstract class ExpressSearchConditionSettingBinding extends ViewDataBinding {

    @NonNull
    public final TextView conditionTitleText;
    @NonNull
    public final RecyclerView conditionRecyclerView;
    @Bindable
    protected ExpressSearchConditionSettingAdapter mAdapter;
    @Bindable
    protected ExpressSearchConditionSettingViewModel mViewModel;

    protected ExpressSearchConditionSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView conditionTitleText, RecyclerView conditionRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conditionTitleText = conditionTitleText;
        this.conditionRecyclerView = conditionRecyclerView;
    }

    /**
     * Convenience form that passes DataBindingUtil's default component, so callers need not supply
     * one; otherwise it behaves exactly like the four-argument overload.
     */
    @NonNull
    public static ExpressSearchConditionSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates by layout resource id and casts the result, which holds because that layout is
     * bound to this class; attachToRoot decides whether the new root view is added to the given
     * parent.
     */
    @NonNull
    @Deprecated
    public static ExpressSearchConditionSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ExpressSearchConditionSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_express_search_condition_setting, root, attachToRoot, component);
    }

    public abstract void setAdapter(@Nullable ExpressSearchConditionSettingAdapter Adapter);

    public ExpressSearchConditionSettingAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setViewModel(@Nullable ExpressSearchConditionSettingViewModel ViewModel);

    public ExpressSearchConditionSettingViewModel getViewModel() {
        return mViewModel;
    }
}
