/*
 * Holds typed references to the views of a destination-guide registration layout, plus its view
 * model and list adapter. The constructor stores each view once in a final field. A subclass
 * implements the two setters, and those setters are the only way the protected model and adapter
 * fields get the values the getters return.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.ui.screen.destinationguide.setting.DestinationGuideRegistrationAdapter;
import jp.co.pridatia.portal.ui.screen.destinationguide.setting.DestinationGuideRegistrationViewModel;

public abstract class DestinationGuideRegistrationBaseBinding extends ViewDataBinding {
  public final TextView header;

  public final ConstraintLayout registrationLayout;

  public final RecyclerView registrationRecycler;

  public final TextView registrationMainText;

  public final TextView registrationSubText;

  protected DestinationGuideRegistrationViewModel mViewModel;

  protected DestinationGuideRegistrationAdapter mAdapter;

  /**
   * Each view argument is stored as given, so a null argument leaves that public field null for
   * the binding's whole lifetime.
   */
  protected DestinationGuideRegistrationBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView header, ConstraintLayout registrationLayout,
      RecyclerView registrationRecycler, TextView registrationMainText,
      TextView registrationSubText) {
    // The local field count is the number of observables a subclass watches;
    // FragmentDestinationSettingTopBindingImpl passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.registrationLayout = registrationLayout;
    this.registrationRecycler = registrationRecycler;
    this.registrationMainText = registrationMainText;
    this.registrationSubText = registrationSubText;
  }

  public abstract void setViewModel(DestinationGuideRegistrationViewModel viewModel);

  /**
   * This class never assigns mViewModel, so this returns null until the subclass's setViewModel
   * stores a value.
   */
  public DestinationGuideRegistrationViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(DestinationGuideRegistrationAdapter adapter);

  /**
   * Like getViewModel, this returns null until setAdapter has stored an adapter.
   */
  public DestinationGuideRegistrationAdapter getAdapter() {
    return mAdapter;
  }
}
