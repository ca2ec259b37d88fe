/*
 * Binds add_payment_medthod_fragment: a LinearLayout root made of three included layouts. bind
 * finds each included root by id and wraps it in its own binding class. So the container's
 * widgets, header and toolbar are reached through nested bindings rather than direct fields. A
 * missing included root throws a NullPointerException naming it. Failures inside a nested bind
 * come from that class.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class AddPaymentMedthodFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddPaymentMethodContainerBinding addPaymentMethodContainer;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private AddPaymentMedthodFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AddPaymentMethodContainerBinding addPaymentMethodContainer,
      @NonNull HeaderBinding headerTextView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addPaymentMethodContainer = addPaymentMethodContainer;
    this.headerTextView = headerTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPaymentMedthodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPaymentMedthodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only contributes layout params; addView runs only
    // when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.add_payment_medthod_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPaymentMedthodFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The three included roots are looked up in order: addPaymentMethodContainer,
      // headerTextView, then toolbar. A missing one stops the rest.
      id = R.id.addPaymentMethodContainer;
      View addPaymentMethodContainer = rootView.findViewById(id);
      if (addPaymentMethodContainer == null) {
        break missingId;
      }
      // AddPaymentMethodContainerBinding.bind runs its own six lookups and throws with its own
      // missing id. If addBankCardText is absent inside the container, the message names
      // addBankCardText, not addPaymentMethodContainer, and headerTextView is never searched.
      AddPaymentMethodContainerBinding binding_addPaymentMethodContainer = AddPaymentMethodContainerBinding.bind(addPaymentMethodContainer);

      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only after the container and header bindings both succeeded, so a toolbar failure
      // means the earlier two were valid.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The LinearLayout cast comes last and throws ClassCastException if the root is some other
      // type.
      return new AddPaymentMedthodFragmentBinding((LinearLayout) rootView,
          binding_addPaymentMethodContainer, binding_headerTextView, binding_toolbar);
    }
    // Only this method's own three ids can reach here; nested binders throw from inside their own
    // bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
