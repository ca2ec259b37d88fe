/*
 * Binds the payment method card item, rooted at a CardView, to eleven typed child references: six
 * text views, three image views and two ConstraintLayout barriers. inflate always inflates without
 * attaching, optionally adds the root to the parent itself, then hands it to bind. bind looks the
 * children up one at a time in a fixed order. It either builds the binding with all of them or
 * throws a NullPointerException naming the first absent ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class PaymentMethodItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MTextView cardHolderName;

  @NonNull
  public final MTextView cardHolderTitle;

  @NonNull
  public final MTextView cardLabel;

  @NonNull
  public final MTextView expiryDate;

  @NonNull
  public final MTextView expiryDateTitle;

  /**
   * Barriers are required like every other child, so a layout without this ID fails in bind even
   * though a barrier only positions other views.
   */
  @NonNull
  public final Barrier horizontalBarrier;

  @NonNull
  public final AppCompatImageView iconDefault;

  @NonNull
  public final AppCompatImageView iconType;

  @NonNull
  public final MTextView maskedPan;

  @NonNull
  public final AppCompatImageView optionMenu;

  @NonNull
  public final Barrier verticalBarrier;

  /**
   * Private, and its only caller is bind after every lookup has succeeded, so no field is ever
   * null.
   */
  private PaymentMethodItemBinding(@NonNull CardView rootView, @NonNull MTextView cardHolderName,
      @NonNull MTextView cardHolderTitle, @NonNull MTextView cardLabel,
      @NonNull MTextView expiryDate, @NonNull MTextView expiryDateTitle,
      @NonNull Barrier horizontalBarrier, @NonNull AppCompatImageView iconDefault,
      @NonNull AppCompatImageView iconType, @NonNull MTextView maskedPan,
      @NonNull AppCompatImageView optionMenu, @NonNull Barrier verticalBarrier) {
    this.rootView = rootView;
    this.cardHolderName = cardHolderName;
    this.cardHolderTitle = cardHolderTitle;
    this.cardLabel = cardLabel;
    this.expiryDate = expiryDate;
    this.expiryDateTitle = expiryDateTitle;
    this.horizontalBarrier = horizontalBarrier;
    this.iconDefault = iconDefault;
    this.iconType = iconType;
    this.maskedPan = maskedPan;
    this.optionMenu = optionMenu;
    this.verticalBarrier = verticalBarrier;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout attributes are not turned into layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the returned view is the item root that
    // bind expects rather than the parent.
    View root = inflater.inflate(R.layout.payment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodItemBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in declaration order and only the first missing ID is reported. A
    // layout lacking both cardLabel and maskedPan yields an error for cardLabel.
    missingId: {
      id = R.id.cardHolderName;
      MTextView cardHolderName = rootView.findViewById(id);
      if (cardHolderName == null) {
        break missingId;
      }

      id = R.id.cardHolderTitle;
      MTextView cardHolderTitle = rootView.findViewById(id);
      if (cardHolderTitle == null) {
        break missingId;
      }

      id = R.id.cardLabel;
      MTextView cardLabel = rootView.findViewById(id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.expiryDate;
      MTextView expiryDate = rootView.findViewById(id);
      if (expiryDate == null) {
        break missingId;
      }

      id = R.id.expiryDateTitle;
      MTextView expiryDateTitle = rootView.findViewById(id);
      if (expiryDateTitle == null) {
        break missingId;
      }

      id = R.id.horizontalBarrier;
      Barrier horizontalBarrier = rootView.findViewById(id);
      if (horizontalBarrier == null) {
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

      id = R.id.maskedPan;
      MTextView maskedPan = rootView.findViewById(id);
      if (maskedPan == null) {
        break missingId;
      }

      id = R.id.optionMenu;
      AppCompatImageView optionMenu = rootView.findViewById(id);
      if (optionMenu == null) {
        break missingId;
      }

      id = R.id.verticalBarrier;
      Barrier verticalBarrier = rootView.findViewById(id);
      if (verticalBarrier == null) {
        break missingId;
      }

      // All eleven references are non-null at this point. The cast fails with ClassCastException
      // if the root passed in is not a CardView.
      return new PaymentMethodItemBinding((CardView) rootView, cardHolderName, cardHolderTitle,
          cardLabel, expiryDate, expiryDateTitle, horizontalBarrier, iconDefault, iconType,
          maskedPan, optionMenu, verticalBarrier);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
