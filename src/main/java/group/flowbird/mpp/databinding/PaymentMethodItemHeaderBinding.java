/*
 * Binds the payment method list header, a LinearLayout root holding a single required text view.
 * inflate builds the layout without attaching, optionally adds it to the parent, and passes the
 * root to bind. bind checks for the text view by ID and throws with the resource name if it is
 * absent.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class PaymentMethodItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView paymentHeaderText;

  private PaymentMethodItemHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView paymentHeaderText) {
    this.rootView = rootView;
    this.paymentHeaderText = paymentHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_method_item_header, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but must be non-null here, when attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paymentHeaderText;
      MTextView paymentHeaderText = rootView.findViewById(id);
      if (paymentHeaderText == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws.
      return new PaymentMethodItemHeaderBinding((LinearLayout) rootView, paymentHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
