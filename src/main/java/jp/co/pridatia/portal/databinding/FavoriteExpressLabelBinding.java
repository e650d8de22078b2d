/*
 * Abstract base holding a position, an index and a FavoriteExpressItemViewModel for a label
 * layout; a subclass implements the three setters.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.express.favorite.FavoriteExpressItemViewModel;

public abstract class FavoriteExpressLabelBinding extends ViewDataBinding {
    protected Integer mPosition;

    /**
     * Kept apart from mPosition, with its own setter.
     */
    protected Integer mIndex;
    protected FavoriteExpressItemViewModel mViewModel;

    protected FavoriteExpressLabelBinding(final Object obj, final View view, final int i) {
        super(obj, view, i);
    }

    public abstract void setPosition(final Integer num);

    public abstract void setIndex(final Integer index);

    public abstract void setViewModel(final FavoriteExpressItemViewModel favoriteExpressItemViewModel);
}
