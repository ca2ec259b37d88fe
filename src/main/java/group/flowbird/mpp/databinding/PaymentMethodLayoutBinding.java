/*
 * Binds payment_method_layout, a ConstraintLayout root with two image views and three text views,
 * to typed public fields. inflate creates the root and passes it to bind, and bind can also take a
 * root inflated elsewhere. Lookups run in field order, and the first one that finds nothing stops
 * binding with a NullPointerException naming the missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class PaymentMethodLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView amount;

  @NonNull
  public final AppCompatImageView cardBrandIcon;

  @NonNull
  public final MTextView cardExpirationDate;

  @NonNull
  public final MTextView cardNumber;

  @NonNull
  public final AppCompatImageView chevron;

  /**
   * Private, so instances come only from bind, which has already rejected every null view.
   */
  private PaymentMethodLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MTextView amount,
      @NonNull AppCompatImageView cardBrandIcon, @NonNull MTextView cardExpirationDate,
      @NonNull MTextView cardNumber, @NonNull AppCompatImageView chevron) {
    this.rootView = rootView;
    this.amount = amount;
    this.cardBrandIcon = cardBrandIcon;
    this.cardExpirationDate = cardExpirationDate;
    this.cardNumber = cardNumber;
    this.chevron = chevron;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root rather than parent. When
    // attachToParent is true, addView attaches the root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.payment_method_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it still names the view that came back null.
    missingId: {
      id = R.id.amount;
      MTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.card_brand_icon;
      AppCompatImageView cardBrandIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardBrandIcon == null) {
        break missingId;
      }

      id = R.id.card_expiration_date;
      MTextView cardExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (cardExpirationDate == null) {
        break missingId;
      }

      id = R.id.card_number;
      MTextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of any other type fails this cast with
      // ClassCastException.
      return new PaymentMethodLayoutBinding((ConstraintLayout) rootView, amount, cardBrandIcon,
          cardExpirationDate, cardNumber, chevron);
    }
    // getResourceName turns the raw int into the package:type/name form, so the message shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
