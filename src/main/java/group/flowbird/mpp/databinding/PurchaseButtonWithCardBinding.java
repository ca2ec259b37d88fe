/*
 * Binds the purchase_button_with_card layout. inflate builds its tree, and bind resolves the
 * MButton btnPurchase and the FrameLayout credit_card_container beneath the root LinearLayout,
 * storing them in final fields. Callers reach the views through these fields and the root through
 * getRoot. The first view found missing raises a NullPointerException with its resource name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;

public final class PurchaseButtonWithCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton btnPurchase;

  /**
   * Resolved from the id credit_card_container, not from an id spelled like this field.
   */
  @NonNull
  public final FrameLayout creditCardContainer;

  private PurchaseButtonWithCardBinding(@NonNull LinearLayout rootView,
      @NonNull MButton btnPurchase, @NonNull FrameLayout creditCardContainer) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.creditCardContainer = creditCardContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseButtonWithCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseButtonWithCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent by hand when attachToParent is true; that case needs
    // a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.purchase_button_with_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseButtonWithCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnPurchase;
      MButton btnPurchase = (MButton) rootView.findViewById(id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.credit_card_container;
      FrameLayout creditCardContainer = (FrameLayout) rootView.findViewById(id);
      if (creditCardContainer == null) {
        break missingId;
      }

      return new PurchaseButtonWithCardBinding((LinearLayout) rootView, btnPurchase,
          creditCardContainer);
    }
    // Example: if btnPurchase is found but the container is not, id holds
    // R.id.credit_card_container, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
