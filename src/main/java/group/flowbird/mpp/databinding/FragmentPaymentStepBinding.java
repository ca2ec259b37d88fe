/*
 * Binds the fragment_payment_step layout, a ScrollView root holding three included sub-layouts, to
 * a ViewBinding whose fields are nested bindings for those includes plus the root itself. inflate
 * passes the inflated root to bind, which finds each include by ID and wraps it in its own
 * binding. If an ID cannot be found, bind fails with a NullPointerException naming the first one
 * missing.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class FragmentPaymentStepBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AddPaymentMethodContainerBinding addPaymentMethodContainer;

  @NonNull
  public final ItemBankCardLayoutBinding cardContainer;

  /**
   * Same object as rootView: bind takes it from the root by cast rather than by ID lookup.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final GasHeaderLayoutBinding gasHeaderLayout;

  private FragmentPaymentStepBinding(@NonNull ScrollView rootView,
      @NonNull AddPaymentMethodContainerBinding addPaymentMethodContainer,
      @NonNull ItemBankCardLayoutBinding cardContainer, @NonNull ScrollView container,
      @NonNull GasHeaderLayoutBinding gasHeaderLayout) {
    this.rootView = rootView;
    this.addPaymentMethodContainer = addPaymentMethodContainer;
    this.cardContainer = cardContainer;
    this.container = container;
    this.gasHeaderLayout = gasHeaderLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true it must be non-null because the
    // root is added to it by hand below.
    View root = inflater.inflate(R.layout.fragment_payment_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentStepBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.addPaymentMethodContainer;
      View addPaymentMethodContainer = rootView.findViewById(id);
      if (addPaymentMethodContainer == null) {
        break missingId;
      }
      AddPaymentMethodContainerBinding binding_addPaymentMethodContainer = AddPaymentMethodContainerBinding.bind(addPaymentMethodContainer);

      id = R.id.cardContainer;
      View cardContainer = rootView.findViewById(id);
      if (cardContainer == null) {
        break missingId;
      }
      ItemBankCardLayoutBinding binding_cardContainer = ItemBankCardLayoutBinding.bind(cardContainer);

      // No null check is needed since this is the root itself; a root that is not a ScrollView
      // throws ClassCastException here, before gasHeaderLayout is looked up.
      ScrollView container = (ScrollView) rootView;

      id = R.id.gasHeaderLayout;
      View gasHeaderLayout = rootView.findViewById(id);
      if (gasHeaderLayout == null) {
        break missingId;
      }
      GasHeaderLayoutBinding binding_gasHeaderLayout = GasHeaderLayoutBinding.bind(gasHeaderLayout);

      return new FragmentPaymentStepBinding((ScrollView) rootView, binding_addPaymentMethodContainer,
          binding_cardContainer, container, binding_gasHeaderLayout);
    }
    // id is the last ID tried, for example gasHeaderLayout when only that include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
