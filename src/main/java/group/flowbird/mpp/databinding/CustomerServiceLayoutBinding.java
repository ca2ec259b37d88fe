/*
 * Wraps the customer_service_layout, whose root is itself an MTextView. bind null-checks the root
 * and casts it. That one object is used both as rootView and as customerServiceMsg, so no child
 * lookup takes place.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class CustomerServiceLayoutBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  @NonNull
  public final MTextView customerServiceMsg;

  private CustomerServiceLayoutBinding(@NonNull MTextView rootView,
      @NonNull MTextView customerServiceMsg) {
    this.rootView = rootView;
    this.customerServiceMsg = customerServiceMsg;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customer_service_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerServiceLayoutBinding bind(@NonNull View rootView) {
    // This explicit check is the only guard against a null root, since no ID lookup follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The message view is the root itself, so getRoot and customerServiceMsg return the same
    // object.
    MTextView customerServiceMsg = (MTextView) rootView;

    // Both casts throw a ClassCastException if the layout root is not an MTextView.
    return new CustomerServiceLayoutBinding((MTextView) rootView, customerServiceMsg);
  }
}
