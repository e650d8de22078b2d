/*
 * Exposes the single layout of a station list row and carries the item view model that the row's
 * layout expressions bind to.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.destinationguide.stationlist.DestinationGuideStationItemViewModel;

public abstract class DestinationGuideStationItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout stationItemLayout;
    /**
     * Protected and null by default; no accessor is declared here, so it is reached from
     * subclasses or the same package.
     */
    @Bindable
    protected DestinationGuideStationItemViewModel mViewModel;

    protected DestinationGuideStationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout stationItemLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stationItemLayout = stationItemLayout;
    }
}
