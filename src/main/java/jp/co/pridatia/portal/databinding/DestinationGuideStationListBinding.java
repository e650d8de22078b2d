/*
 * Declares an abstract data-binding class for a station list screen that keeps a list adapter and
 * a view model in protected fields, with abstract setters through which a concrete subclass
 * receives them.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.destinationguide.stationlist.DestinationGuideStationListAdapter;
import jp.co.pridatia.portal.ui.screen.destinationguide.stationlist.DestinationGuideStationListViewModel;

public abstract class DestinationGuideStationListBinding extends ViewDataBinding {

    protected DestinationGuideStationListAdapter stationListAdapter;
    protected DestinationGuideStationListViewModel stationListViewModel;

    /**
     * Hands the binding component, root view and count of observed local fields straight to
     * ViewDataBinding, which does all the setup.
     */
    protected DestinationGuideStationListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setStationListAdapter(DestinationGuideStationListAdapter StationListAdapter);
    public abstract void setStationListViewModel(DestinationGuideStationListViewModel StationListViewModel);
}
