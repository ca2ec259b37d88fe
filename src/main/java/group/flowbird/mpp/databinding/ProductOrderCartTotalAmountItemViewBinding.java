/*
 * Binds the product_order_cart_total_amount_item_view layout. inflate builds the tree and passes
 * its root to bind, which finds the three MTextView children by id and keeps them with the root
 * LinearLayout in final fields. Binding fails with a NullPointerException naming the first absent
 * id, checked in the order tvSubTitle, tvTitle, tvTotalAmount.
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

public final class ProductOrderCartTotalAmountItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView tvSubTitle;

  @NonNull
  public final MTextView tvTitle;

  @NonNull
  public final MTextView tvTotalAmount;

  private ProductOrderCartTotalAmountItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView tvSubTitle, @NonNull MTextView tvTitle, @NonNull MTextView tvTotalAmount) {
    this.rootView = rootView;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductOrderCartTotalAmountItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Gives a tree with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductOrderCartTotalAmountItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root. If attachToParent
    // is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.product_order_cart_total_amount_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductOrderCartTotalAmountItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tvSubTitle;
      MTextView tvSubTitle = (MTextView) rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MTextView tvTitle = (MTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      MTextView tvTotalAmount = (MTextView) rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      return new ProductOrderCartTotalAmountItemViewBinding((LinearLayout) rootView, tvSubTitle,
          tvTitle, tvTotalAmount);
    }
    // Example: with tvSubTitle and tvTitle present and tvTotalAmount absent, id holds
    // R.id.tvTotalAmount here, and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
