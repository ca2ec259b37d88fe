/*
 * Binds the after_invoice_view layout, whose root is a CardView, to a payment image and a title
 * text. inflate creates the views and bind finds them by id. bind returns a binding only when both
 * are present and otherwise throws a NullPointerException with the missing view's resource name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class AfterInvoiceViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivPayment;

  @NonNull
  public final MTextView tvTitle;

  private AfterInvoiceViewBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivPayment,
      @NonNull MTextView tvTitle) {
    this.rootView = rootView;
    this.ivPayment = ivPayment;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterInvoiceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterInvoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated without attaching so the card itself is returned. With attachToParent
    // true it is added to parent afterwards, and parent then must not be null.
    View root = inflater.inflate(R.layout.after_invoice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterInvoiceViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    // ivPayment is checked first; if it and tvTitle are both missing, only ivPayment is named.
    missingId: {
      id = R.id.ivPayment;
      AppCompatImageView ivPayment = rootView.findViewById(id);
      if (ivPayment == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with a ClassCastException.
      return new AfterInvoiceViewBinding((CardView) rootView, ivPayment, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
