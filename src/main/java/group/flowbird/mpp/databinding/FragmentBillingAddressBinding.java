/*
 * Holds typed references to the views of the billing address fragment layout. The inflate methods
 * build the view tree from that layout and pass its root to bind. bind looks up each required
 * child by id and wraps the two included layouts in their own binding classes. If any lookup
 * fails, bind throws instead of returning a partial binding; getRoot then exposes the root
 * LinearLayout.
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
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class FragmentBillingAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyPersonalDataBillingAddressLayoutBinding billingAddressLayout;

  @NonNull
  public final MButton btnSave;

  /**
   * Refers to the same object as rootView, because bind casts the root itself rather than looking
   * it up.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final GasHeaderLayoutBinding gasHeaderLayout;

  @NonNull
  public final MTextView tvAddressMessage;

  private FragmentBillingAddressBinding(@NonNull LinearLayout rootView,
      @NonNull MyPersonalDataBillingAddressLayoutBinding billingAddressLayout,
      @NonNull MButton btnSave, @NonNull LinearLayout container,
      @NonNull GasHeaderLayoutBinding gasHeaderLayout, @NonNull MTextView tvAddressMessage) {
    this.rootView = rootView;
    this.billingAddressLayout = billingAddressLayout;
    this.btnSave = btnSave;
    this.container = container;
    this.gasHeaderLayout = gasHeaderLayout;
    this.tvAddressMessage = tvAddressMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the root is always the layout's own view; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_billing_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still holding the id
    // that was not found.
    missingId: {
      id = R.id.billingAddressLayout;
      View billingAddressLayout = rootView.findViewById(id);
      if (billingAddressLayout == null) {
        break missingId;
      }
      // The nested binding checks its own children and may throw for one of them.
      MyPersonalDataBillingAddressLayoutBinding binding_billingAddressLayout = MyPersonalDataBillingAddressLayoutBinding.bind(billingAddressLayout);

      id = R.id.btnSave;
      MButton btnSave = (MButton) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      // The root is taken as container without a lookup, so this step cannot fail.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.gasHeaderLayout;
      View gasHeaderLayout = rootView.findViewById(id);
      if (gasHeaderLayout == null) {
        break missingId;
      }
      GasHeaderLayoutBinding binding_gasHeaderLayout = GasHeaderLayoutBinding.bind(gasHeaderLayout);

      id = R.id.tvAddressMessage;
      MTextView tvAddressMessage = (MTextView) rootView.findViewById(id);
      if (tvAddressMessage == null) {
        break missingId;
      }

      return new FragmentBillingAddressBinding((LinearLayout) rootView,
          binding_billingAddressLayout, btnSave, container, binding_gasHeaderLayout,
          tvAddressMessage);
    }
    // Converts the numeric id into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
