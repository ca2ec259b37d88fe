/*
 * Binds the rate_plan_item_promo_code_view layout to final fields. inflate builds the tree from
 * that layout and hands its root to bind, which resolves six child views by id and reuses the root
 * itself as promoCodeLayout. The bound views are the MEditText ratePlanPromoCodeEditText, the
 * AppCompatImageView ratePlanPromoCodeImageView, the MTextView invalidPromoCode, and the
 * LinearLayout registrationFeeLinearLayout with two MTextViews. bind checks each lookup in turn
 * and raises a NullPointerException with the resource name of the first absent id.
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

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.translation.model.MTextView;

public final class RatePlanItemPromoCodeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView invalidPromoCode;

  /**
   * Same object as rootView; bind fills it from the root cast, not from a lookup.
   */
  @NonNull
  public final LinearLayout promoCodeLayout;

  @NonNull
  public final MEditText ratePlanPromoCodeEditText;

  @NonNull
  public final AppCompatImageView ratePlanPromoCodeImageView;

  @NonNull
  public final MTextView ratePlanRegistrationFeeTextView;

  @NonNull
  public final MTextView ratePlanRegistrationFeeTitle;

  @NonNull
  public final LinearLayout registrationFeeLinearLayout;

  private RatePlanItemPromoCodeViewBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView invalidPromoCode, @NonNull LinearLayout promoCodeLayout,
      @NonNull MEditText ratePlanPromoCodeEditText,
      @NonNull AppCompatImageView ratePlanPromoCodeImageView,
      @NonNull MTextView ratePlanRegistrationFeeTextView,
      @NonNull MTextView ratePlanRegistrationFeeTitle, @NonNull LinearLayout registrationFeeLinearLayout) {
    this.rootView = rootView;
    this.invalidPromoCode = invalidPromoCode;
    this.promoCodeLayout = promoCodeLayout;
    this.ratePlanPromoCodeEditText = ratePlanPromoCodeEditText;
    this.ratePlanPromoCodeImageView = ratePlanPromoCodeImageView;
    this.ratePlanRegistrationFeeTextView = ratePlanRegistrationFeeTextView;
    this.ratePlanRegistrationFeeTitle = ratePlanRegistrationFeeTitle;
    this.registrationFeeLinearLayout = registrationFeeLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatePlanItemPromoCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no parent; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatePlanItemPromoCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, and parent only informs layout params.
    // The manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rate_plan_item_promo_code_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatePlanItemPromoCodeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.invalidPromoCode;
      MTextView invalidPromoCode = (MTextView) rootView.findViewById(id);
      if (invalidPromoCode == null) {
        break missingId;
      }

      // Taken from the root instead of findViewById, so there is no null check and id stays at
      // R.id.invalidPromoCode; a root of another class throws ClassCastException here.
      LinearLayout promoCodeLayout = (LinearLayout) rootView;

      id = R.id.ratePlanPromoCodeEditText;
      MEditText ratePlanPromoCodeEditText = (MEditText) rootView.findViewById(id);
      if (ratePlanPromoCodeEditText == null) {
        break missingId;
      }

      id = R.id.ratePlanPromoCodeImageView;
      AppCompatImageView ratePlanPromoCodeImageView = (AppCompatImageView) rootView.findViewById(id);
      if (ratePlanPromoCodeImageView == null) {
        break missingId;
      }

      id = R.id.ratePlanRegistrationFeeTextView;
      MTextView ratePlanRegistrationFeeTextView = (MTextView) rootView.findViewById(id);
      if (ratePlanRegistrationFeeTextView == null) {
        break missingId;
      }

      id = R.id.ratePlanRegistrationFeeTitle;
      MTextView ratePlanRegistrationFeeTitle = (MTextView) rootView.findViewById(id);
      if (ratePlanRegistrationFeeTitle == null) {
        break missingId;
      }

      id = R.id.registrationFeeLinearLayout;
      // The cast expects a LinearLayout; a view with this id of another class throws
      // ClassCastException rather than the missing-view exception.
      LinearLayout registrationFeeLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (registrationFeeLinearLayout == null) {
        break missingId;
      }

      return new RatePlanItemPromoCodeViewBinding((LinearLayout) rootView, invalidPromoCode,
          promoCodeLayout, ratePlanPromoCodeEditText, ratePlanPromoCodeImageView,
          ratePlanRegistrationFeeTextView, ratePlanRegistrationFeeTitle, registrationFeeLinearLayout);
    }
    // Example: if invalidPromoCode and the edit text are found but the image view is not, id holds
    // R.id.ratePlanPromoCodeImageView, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
