/*
 * Binds purchase_button, a LinearLayout root holding an icon and a label, to typed fields. bind
 * first takes the root itself as buttonLayout, then looks up the icon and the text in that order.
 * A missing child stops binding with a NullPointerException naming its id. Both inflate methods
 * build the root and route it through the same bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class PurchaseButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; the root is exposed a second time under this name.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final AppCompatImageView payButtonIcon;

  @NonNull
  public final MTextView payButtonText;

  private PurchaseButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonLayout,
      @NonNull AppCompatImageView payButtonIcon, @NonNull MTextView payButtonText) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.payButtonIcon = payButtonIcon;
    this.payButtonText = payButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, because attachToRoot is false. Attaching happens
    // through addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.purchase_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseButtonBinding bind(@NonNull View rootView) {
    // Taken from the root by a cast, not from a child search. This cast runs before any lookup, so
    // a root of another type fails with ClassCastException before missing children are checked.
    LinearLayout buttonLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.pay_button_icon;
      AppCompatImageView payButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (payButtonIcon == null) {
        break missingId;
      }

      id = R.id.pay_button_text;
      MTextView payButtonText = ViewBindings.findChildViewById(rootView, id);
      if (payButtonText == null) {
        break missingId;
      }

      // rootView and buttonLayout are passed as the same instance.
      return new PurchaseButtonBinding((LinearLayout) rootView, buttonLayout, payButtonIcon,
          payButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
