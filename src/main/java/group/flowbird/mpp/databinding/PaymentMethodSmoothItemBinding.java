/*
 * Binds the payment_method_smooth_item layout, a CardView root with five required children: two
 * text views and three image views. inflate delegates to bind after optionally attaching the root
 * to a parent. bind finds each child by ID in a fixed order and never builds a partial binding; it
 * throws on the first absent ID instead.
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

public final class PaymentMethodSmoothItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MTextView cardLabel;

  @NonNull
  public final MTextView deliveryType;

  @NonNull
  public final AppCompatImageView iconDefault;

  @NonNull
  public final AppCompatImageView iconType;

  @NonNull
  public final AppCompatImageView optionMenu;

  /**
   * Reached only from bind once all five children are found, so each public field is non-null for
   * the life of the binding.
   */
  private PaymentMethodSmoothItemBinding(@NonNull CardView rootView,
      @NonNull MTextView cardLabel, @NonNull MTextView deliveryType,
      @NonNull AppCompatImageView iconDefault, @NonNull AppCompatImageView iconType,
      @NonNull AppCompatImageView optionMenu) {
    this.rootView = rootView;
    this.cardLabel = cardLabel;
    this.deliveryType = deliveryType;
    this.iconDefault = iconDefault;
    this.iconType = iconType;
    this.optionMenu = optionMenu;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodSmoothItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodSmoothItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the returned view the CardView root. With attachment on,
    // the inflater would return the parent instead, and bind would look for children there.
    View root = inflater.inflate(R.layout.payment_method_smooth_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodSmoothItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces five separate throw sites. Any failed lookup breaks out with id
    // still set, and the shared code after the block builds the message.
    missingId: {
      id = R.id.cardLabel;
      MTextView cardLabel = rootView.findViewById(id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.deliveryType;
      MTextView deliveryType = rootView.findViewById(id);
      if (deliveryType == null) {
        break missingId;
      }

      id = R.id.iconDefault;
      AppCompatImageView iconDefault = rootView.findViewById(id);
      if (iconDefault == null) {
        break missingId;
      }

      id = R.id.iconType;
      AppCompatImageView iconType = rootView.findViewById(id);
      if (iconType == null) {
        break missingId;
      }

      id = R.id.optionMenu;
      AppCompatImageView optionMenu = rootView.findViewById(id);
      if (optionMenu == null) {
        break missingId;
      }

      return new PaymentMethodSmoothItemBinding((CardView) rootView, cardLabel, deliveryType,
          iconDefault, iconType, optionMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
