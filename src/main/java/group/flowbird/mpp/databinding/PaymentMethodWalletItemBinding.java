/*
 * Binds the wallet payment method item, a CardView root with one text view and three image views,
 * all required. The two inflate overloads and bind form a single path: inflate, optionally attach,
 * then bind. bind resolves each child by ID and throws on the first one not found.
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

public final class PaymentMethodWalletItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MTextView cardLabel;

  @NonNull
  public final AppCompatImageView iconDefault;

  @NonNull
  public final AppCompatImageView iconType;

  @NonNull
  public final AppCompatImageView optionMenu;

  /**
   * Private constructor, so every instance comes from bind with all four children already located.
   */
  private PaymentMethodWalletItemBinding(@NonNull CardView rootView,
      @NonNull MTextView cardLabel, @NonNull AppCompatImageView iconDefault,
      @NonNull AppCompatImageView iconType, @NonNull AppCompatImageView optionMenu) {
    this.rootView = rootView;
    this.cardLabel = cardLabel;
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
  public static PaymentMethodWalletItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodWalletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_method_wallet_item, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodWalletItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is cardLabel, iconDefault, iconType, optionMenu. If both icons are absent,
      // the message names iconDefault because it is checked first.
      id = R.id.cardLabel;
      MTextView cardLabel = rootView.findViewById(id);
      if (cardLabel == null) {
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

      return new PaymentMethodWalletItemBinding((CardView) rootView, cardLabel, iconDefault,
          iconType, optionMenu);
    }
    // The message is built only on failure, as the package:type/name string for the numeric ID
    // left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
