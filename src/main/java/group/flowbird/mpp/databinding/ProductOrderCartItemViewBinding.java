/*
 * Binds the product_order_cart_item_view layout to typed references. inflate builds the view tree
 * from that layout and hands its root to bind. bind looks up seven child views by id, checks each
 * one, and passes them with the root to the private constructor. The resulting object exposes the
 * two image views, the check box and the four MTextView fields as final public fields, and the
 * root through getRoot. If any of the views is absent, binding stops with an exception that names
 * its id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ProductOrderCartItemViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnMinus;

  @NonNull
  public final AppCompatImageView btnPlus;

  @NonNull
  public final AppCompatCheckBox checkBoxProductOrderSelector;

  @NonNull
  public final MTextView tvAmount;

  @NonNull
  public final MTextView tvName;

  @NonNull
  public final MTextView tvQuantity;

  @NonNull
  public final MTextView tvSubtotal;

  private ProductOrderCartItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnMinus, @NonNull AppCompatImageView btnPlus,
      @NonNull AppCompatCheckBox checkBoxProductOrderSelector, @NonNull MTextView tvAmount,
      @NonNull MTextView tvName, @NonNull MTextView tvQuantity, @NonNull MTextView tvSubtotal) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.checkBoxProductOrderSelector = checkBoxProductOrderSelector;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
    this.tvQuantity = tvQuantity;
    this.tvSubtotal = tvSubtotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductOrderCartItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a tree with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductOrderCartItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the layout's root rather than parent;
    // parent only supplies layout params, and attaching is done by hand below. If attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.product_order_cart_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductOrderCartItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnMinus;
      // The cast throws ClassCastException if a view with this id exists but is of another class.
      AppCompatImageView btnMinus = (AppCompatImageView) rootView.findViewById(id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      AppCompatImageView btnPlus = (AppCompatImageView) rootView.findViewById(id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.checkBoxProductOrderSelector;
      AppCompatCheckBox checkBoxProductOrderSelector = (AppCompatCheckBox) rootView.findViewById(id);
      if (checkBoxProductOrderSelector == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      MTextView tvAmount = (MTextView) rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvName;
      MTextView tvName = (MTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      MTextView tvQuantity = (MTextView) rootView.findViewById(id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvSubtotal;
      MTextView tvSubtotal = (MTextView) rootView.findViewById(id);
      if (tvSubtotal == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a LinearLayout fails the
      // cast here.
      return new ProductOrderCartItemViewBinding((LinearLayout) rootView, btnMinus, btnPlus,
          checkBoxProductOrderSelector, tvAmount, tvName, tvQuantity, tvSubtotal);
    }
    // Example: if btnMinus is found but btnPlus is not, id still holds R.id.btnPlus, so the
    // message names that entry in the form package:id/btnPlus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
