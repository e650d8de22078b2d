/*
 * Abstract binding base for the detouring search box: it holds the DetouringTopViewModel that a
 * subclass stores in setViewModel and passes constructor arguments to ViewDataBinding.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.detouring.top.DetouringTopViewModel;

public abstract class ItemDetouringSearchBoxBinding extends ViewDataBinding {
    protected DetouringTopViewModel mViewModel;

    protected ItemDetouringSearchBoxBinding(final Object obj, final View view, final int i) {
        super(obj, view, i);
    }

    public abstract void setViewModel(final DetouringTopViewModel detouringTopViewModel);
}
