/*
 * Binds the billing summary card layout so callers reach its views through fields instead of
 * repeated lookups. inflate builds the view tree from R.layout.billing_summary and hands the root
 * to bind. bind finds each child by id, checks that it is present and stores it in a final field.
 * The root is a CardView, and the nested divider is wrapped in its own DividerBinding. Any absent
 * id ends in a NullPointerException that names it, so every binding that exists has all of its
 * fields set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Instances come only from bind, because the constructor is private; every field is final and set
 * once, so a binding holds the views of the one tree it was bound to.
 */
public final class BillingSummaryBinding implements ViewBinding {
  /**
   * The card at the top of the inflated tree; bind casts the root to fill both this field and
   * cardContainer, so they hold the same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Barrier barrierHorizontal;

  @NonNull
  public final MTextView billingDurationTextView;

  @NonNull
  public final MTextView billingFaresTextView;

  @NonNull
  public final MTextView billingFaresTitleTextView;

  @NonNull
  public final MTextView billingFromDateTextView;

  @NonNull
  public final MTextView billingFromTimeTextView;

  @NonNull
  public final MTextView billingFromTitleTextView;

  /**
   * A nested binding rather than a view: bind finds the divider's root view by id and passes it to
   * DividerBinding.bind.
   */
  @NonNull
  public final DividerBinding billingSummaryDivider;

  @NonNull
  public final MTextView billingToDateTextView;

  @NonNull
  public final MTextView billingToTimeTextView;

  @NonNull
  public final MTextView billingToTitleTextView;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final AppCompatImageView durationIcon;

  /**
   * Bound from the id from_icon; priceIcon and toIcon are likewise filled from snake_case ids,
   * price_icon and to_icon.
   */
  @NonNull
  public final AppCompatImageView fromIcon;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final MTextView includingParkingPriceMessageTextView;

  @NonNull
  public final MTextView paidDurationTitleTextView;

  @NonNull
  public final AppCompatImageView priceIcon;

  @NonNull
  public final AppCompatImageView toIcon;

  /**
   * Only stores the arguments; the presence checks all happen in bind before this is called.
   */
  private BillingSummaryBinding(@NonNull CardView rootView, @NonNull Barrier barrierHorizontal,
      @NonNull MTextView billingDurationTextView, @NonNull MTextView billingFaresTextView,
      @NonNull MTextView billingFaresTitleTextView, @NonNull MTextView billingFromDateTextView,
      @NonNull MTextView billingFromTimeTextView, @NonNull MTextView billingFromTitleTextView,
      @NonNull DividerBinding billingSummaryDivider, @NonNull MTextView billingToDateTextView,
      @NonNull MTextView billingToTimeTextView, @NonNull MTextView billingToTitleTextView,
      @NonNull CardView cardContainer, @NonNull ConstraintLayout constraintContainer,
      @NonNull AppCompatImageView durationIcon, @NonNull AppCompatImageView fromIcon,
      @NonNull Guideline guidelineVertical,
      @NonNull MTextView includingParkingPriceMessageTextView,
      @NonNull MTextView paidDurationTitleTextView, @NonNull AppCompatImageView priceIcon,
      @NonNull AppCompatImageView toIcon) {
    this.rootView = rootView;
    this.barrierHorizontal = barrierHorizontal;
    this.billingDurationTextView = billingDurationTextView;
    this.billingFaresTextView = billingFaresTextView;
    this.billingFaresTitleTextView = billingFaresTitleTextView;
    this.billingFromDateTextView = billingFromDateTextView;
    this.billingFromTimeTextView = billingFromTimeTextView;
    this.billingFromTitleTextView = billingFromTitleTextView;
    this.billingSummaryDivider = billingSummaryDivider;
    this.billingToDateTextView = billingToDateTextView;
    this.billingToTimeTextView = billingToTimeTextView;
    this.billingToTitleTextView = billingToTitleTextView;
    this.cardContainer = cardContainer;
    this.constraintContainer = constraintContainer;
    this.durationIcon = durationIcon;
    this.fromIcon = fromIcon;
    this.guidelineVertical = guidelineVertical;
    this.includingParkingPriceMessageTextView = includingParkingPriceMessageTextView;
    this.paidDurationTitleTextView = paidDurationTitleTextView;
    this.priceIcon = priceIcon;
    this.toIcon = toIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // The same CardView that cardContainer holds, since both come from the root passed to bind.
    return rootView;
  }

  @NonNull
  public static BillingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so LayoutInflater returns
    // the inflated root rather than the parent; a given parent still supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.billing_summary, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    // Children are looked up only after inflation, whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static BillingSummaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order of the fields, so when several views are missing the error names
    // the first one: with billingFaresTextView and toIcon both absent, id holds
    // R.id.billingFaresTextView when the block is left.
    missingId: {
      id = R.id.barrierHorizontal;
      // The cast assumes the layout puts this id on a Barrier; a view of another type fails with
      // ClassCastException instead of the missing-view error.
      Barrier barrierHorizontal = (Barrier) rootView.findViewById(id);
      if (barrierHorizontal == null) {
        break missingId;
      }

      id = R.id.billingDurationTextView;
      MTextView billingDurationTextView = (MTextView) rootView.findViewById(id);
      if (billingDurationTextView == null) {
        break missingId;
      }

      id = R.id.billingFaresTextView;
      MTextView billingFaresTextView = (MTextView) rootView.findViewById(id);
      if (billingFaresTextView == null) {
        break missingId;
      }

      id = R.id.billingFaresTitleTextView;
      MTextView billingFaresTitleTextView = (MTextView) rootView.findViewById(id);
      if (billingFaresTitleTextView == null) {
        break missingId;
      }

      id = R.id.billingFromDateTextView;
      MTextView billingFromDateTextView = (MTextView) rootView.findViewById(id);
      if (billingFromDateTextView == null) {
        break missingId;
      }

      id = R.id.billingFromTimeTextView;
      MTextView billingFromTimeTextView = (MTextView) rootView.findViewById(id);
      if (billingFromTimeTextView == null) {
        break missingId;
      }

      id = R.id.billingFromTitleTextView;
      MTextView billingFromTitleTextView = (MTextView) rootView.findViewById(id);
      if (billingFromTitleTextView == null) {
        break missingId;
      }

      id = R.id.billingSummaryDivider;
      // Kept as a plain View because only its root is needed here; DividerBinding.bind then
      // resolves the divider's own children.
      View billingSummaryDivider = rootView.findViewById(id);
      if (billingSummaryDivider == null) {
        break missingId;
      }
      DividerBinding binding_billingSummaryDivider = DividerBinding.bind(billingSummaryDivider);

      id = R.id.billingToDateTextView;
      MTextView billingToDateTextView = (MTextView) rootView.findViewById(id);
      if (billingToDateTextView == null) {
        break missingId;
      }

      id = R.id.billingToTimeTextView;
      MTextView billingToTimeTextView = (MTextView) rootView.findViewById(id);
      if (billingToTimeTextView == null) {
        break missingId;
      }

      id = R.id.billingToTitleTextView;
      MTextView billingToTitleTextView = (MTextView) rootView.findViewById(id);
      if (billingToTitleTextView == null) {
        break missingId;
      }

      // No lookup is made: the card container is the root itself, so if the root is not a CardView
      // this cast throws ClassCastException before any later id is checked.
      CardView cardContainer = (CardView) rootView;

      id = R.id.constraintContainer;
      ConstraintLayout constraintContainer = (ConstraintLayout) rootView.findViewById(id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.durationIcon;
      AppCompatImageView durationIcon = (AppCompatImageView) rootView.findViewById(id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.from_icon;
      AppCompatImageView fromIcon = (AppCompatImageView) rootView.findViewById(id);
      if (fromIcon == null) {
        break missingId;
      }

      id = R.id.guidelineVertical;
      Guideline guidelineVertical = (Guideline) rootView.findViewById(id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.includingParkingPriceMessageTextView;
      MTextView includingParkingPriceMessageTextView = (MTextView) rootView.findViewById(id);
      if (includingParkingPriceMessageTextView == null) {
        break missingId;
      }

      id = R.id.paidDurationTitleTextView;
      MTextView paidDurationTitleTextView = (MTextView) rootView.findViewById(id);
      if (paidDurationTitleTextView == null) {
        break missingId;
      }

      id = R.id.price_icon;
      AppCompatImageView priceIcon = (AppCompatImageView) rootView.findViewById(id);
      if (priceIcon == null) {
        break missingId;
      }

      id = R.id.to_icon;
      AppCompatImageView toIcon = (AppCompatImageView) rootView.findViewById(id);
      if (toIcon == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the root is passed twice, as rootView and as
      // cardContainer.
      return new BillingSummaryBinding((CardView) rootView, barrierHorizontal, billingDurationTextView,
          billingFaresTextView, billingFaresTitleTextView, billingFromDateTextView,
          billingFromTimeTextView, billingFromTitleTextView, binding_billingSummaryDivider,
          billingToDateTextView, billingToTimeTextView, billingToTitleTextView, cardContainer,
          constraintContainer, durationIcon, fromIcon, guidelineVertical,
          includingParkingPriceMessageTextView, paidDurationTitleTextView, priceIcon, toIcon);
    }
    // Turns the numeric id of the first missing view into its resource name (package, type and
    // entry, for example one ending in id/billingToTimeTextView) so that the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
