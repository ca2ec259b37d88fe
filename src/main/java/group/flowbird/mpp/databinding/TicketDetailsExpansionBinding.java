/*
 * Wraps the views of the ticket_details_expansion layout so callers reach each child through a
 * typed field instead of repeated lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind finds every required child by id, wraps the included payment divider in
 * its own DividerBinding, and passes them all to the private constructor. A missing child stops
 * binding with a NullPointerException that names the first absent id, so a returned instance has
 * every field set. The root must be a LinearLayout, because bind casts it to that type.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TicketDetailsExpansionBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns the same view that bind was
   * given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView cardIcon;

  @NonNull
  public final MTextView cardLabel;

  @NonNull
  public final MTextView cardNumber;

  @NonNull
  public final AppCompatImageView durationIcon;

  @NonNull
  public final AppCompatImageView faresIcon;

  @NonNull
  public final MTextView fromDate;

  @NonNull
  public final AppCompatImageView fromIcon;

  @NonNull
  public final MTextView fromTime;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Barrier middleThirdBarrier;

  /**
   * Holds a nested binding rather than a plain view: the view found at payment_divider is wrapped
   * by DividerBinding.bind, so the divider's own children are reached through this object.
   */
  @NonNull
  public final DividerBinding paymentDivider;

  @NonNull
  public final MTextView priceTextView;

  @NonNull
  public final MTextView ticketDetailsDurationLabel;

  @NonNull
  public final MTextView ticketDetailsExtensionNumber;

  @NonNull
  public final MTextView ticketDetailsFaresLabel;

  @NonNull
  public final MTextView ticketDetailsFromLabel;

  @NonNull
  public final MTextView ticketDetailsToLabel;

  @NonNull
  public final MTextView ticketDurationTextView;

  @NonNull
  public final MTextView toDate;

  @NonNull
  public final AppCompatImageView toIcon;

  @NonNull
  public final MTextView toTime;

  @NonNull
  public final Barrier topThirdBarrier;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives here
   * as null.
   */
  private TicketDetailsExpansionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView cardIcon, @NonNull MTextView cardLabel,
      @NonNull MTextView cardNumber, @NonNull AppCompatImageView durationIcon,
      @NonNull AppCompatImageView faresIcon, @NonNull MTextView fromDate,
      @NonNull AppCompatImageView fromIcon, @NonNull MTextView fromTime,
      @NonNull Guideline guideline, @NonNull Barrier middleThirdBarrier,
      @NonNull DividerBinding paymentDivider, @NonNull MTextView priceTextView,
      @NonNull MTextView ticketDetailsDurationLabel,
      @NonNull MTextView ticketDetailsExtensionNumber,
      @NonNull MTextView ticketDetailsFaresLabel, @NonNull MTextView ticketDetailsFromLabel,
      @NonNull MTextView ticketDetailsToLabel, @NonNull MTextView ticketDurationTextView,
      @NonNull MTextView toDate, @NonNull AppCompatImageView toIcon, @NonNull MTextView toTime,
      @NonNull Barrier topThirdBarrier) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardLabel = cardLabel;
    this.cardNumber = cardNumber;
    this.durationIcon = durationIcon;
    this.faresIcon = faresIcon;
    this.fromDate = fromDate;
    this.fromIcon = fromIcon;
    this.fromTime = fromTime;
    this.guideline = guideline;
    this.middleThirdBarrier = middleThirdBarrier;
    this.paymentDivider = paymentDivider;
    this.priceTextView = priceTextView;
    this.ticketDetailsDurationLabel = ticketDetailsDurationLabel;
    this.ticketDetailsExtensionNumber = ticketDetailsExtensionNumber;
    this.ticketDetailsFaresLabel = ticketDetailsFaresLabel;
    this.ticketDetailsFromLabel = ticketDetailsFromLabel;
    this.ticketDetailsToLabel = ticketDetailsToLabel;
    this.ticketDurationTextView = ticketDurationTextView;
    this.toDate = toDate;
    this.toIcon = toIcon;
    this.toTime = toTime;
    this.topThirdBarrier = topThirdBarrier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to turn them into
   * LayoutParams, and the view is left detached for the caller to add where needed.
   */
  @NonNull
  public static TicketDetailsExpansionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater so that the call returns the layout's own root instead of the
   * parent, then attaches by hand; that way bind always receives the layout root. The parent still
   * supplies LayoutParams for the root. When attachToParent is true, parent must be non-null,
   * because addView is called on it directly.
   */
  @NonNull
  public static TicketDetailsExpansionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ticket_details_expansion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and sets id before each lookup, so the exception names
   * the first missing view in that order. For example, if card_icon is found but card_label is
   * not, the message carries card_label's resource name and the later views are never searched.
   * findViewById searches rootView and all of its descendants.
   */
  @NonNull
  public static TicketDetailsExpansionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.card_icon;
      AppCompatImageView cardIcon = rootView.findViewById(id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_label;
      MTextView cardLabel = rootView.findViewById(id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.card_number;
      MTextView cardNumber = rootView.findViewById(id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.duration_icon;
      AppCompatImageView durationIcon = rootView.findViewById(id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.fares_icon;
      AppCompatImageView faresIcon = rootView.findViewById(id);
      if (faresIcon == null) {
        break missingId;
      }

      id = R.id.from_date;
      MTextView fromDate = rootView.findViewById(id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.from_icon;
      AppCompatImageView fromIcon = rootView.findViewById(id);
      if (fromIcon == null) {
        break missingId;
      }

      id = R.id.from_time;
      MTextView fromTime = rootView.findViewById(id);
      if (fromTime == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.middle_third_barrier;
      Barrier middleThirdBarrier = rootView.findViewById(id);
      if (middleThirdBarrier == null) {
        break missingId;
      }

      id = R.id.payment_divider;
      View paymentDivider = rootView.findViewById(id);
      if (paymentDivider == null) {
        break missingId;
      }
      // The divider is wrapped before the remaining lookups run, so any failure raised inside
      // DividerBinding.bind surfaces before later ids such as priceTextView are checked.
      DividerBinding binding_paymentDivider = DividerBinding.bind(paymentDivider);

      id = R.id.priceTextView;
      MTextView priceTextView = rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.ticket_details_duration_label;
      MTextView ticketDetailsDurationLabel = rootView.findViewById(id);
      if (ticketDetailsDurationLabel == null) {
        break missingId;
      }

      id = R.id.ticket_details_extension_number;
      MTextView ticketDetailsExtensionNumber = rootView.findViewById(id);
      if (ticketDetailsExtensionNumber == null) {
        break missingId;
      }

      id = R.id.ticket_details_fares_label;
      MTextView ticketDetailsFaresLabel = rootView.findViewById(id);
      if (ticketDetailsFaresLabel == null) {
        break missingId;
      }

      id = R.id.ticket_details_from_label;
      MTextView ticketDetailsFromLabel = rootView.findViewById(id);
      if (ticketDetailsFromLabel == null) {
        break missingId;
      }

      id = R.id.ticket_details_to_label;
      MTextView ticketDetailsToLabel = rootView.findViewById(id);
      if (ticketDetailsToLabel == null) {
        break missingId;
      }

      id = R.id.ticketDurationTextView;
      MTextView ticketDurationTextView = rootView.findViewById(id);
      if (ticketDurationTextView == null) {
        break missingId;
      }

      id = R.id.to_date;
      MTextView toDate = rootView.findViewById(id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.to_icon;
      AppCompatImageView toIcon = rootView.findViewById(id);
      if (toIcon == null) {
        break missingId;
      }

      id = R.id.to_time;
      MTextView toTime = rootView.findViewById(id);
      if (toTime == null) {
        break missingId;
      }

      id = R.id.top_third_barrier;
      Barrier topThirdBarrier = rootView.findViewById(id);
      if (topThirdBarrier == null) {
        break missingId;
      }

      // Even when every child was found, a root of any type other than LinearLayout fails at this
      // cast with a ClassCastException.
      return new TicketDetailsExpansionBinding((LinearLayout) rootView, cardIcon, cardLabel,
          cardNumber, durationIcon, faresIcon, fromDate, fromIcon, fromTime, guideline,
          middleThirdBarrier, binding_paymentDivider, priceTextView, ticketDetailsDurationLabel,
          ticketDetailsExtensionNumber, ticketDetailsFaresLabel, ticketDetailsFromLabel,
          ticketDetailsToLabel, ticketDurationTextView, toDate, toIcon, toTime, topThirdBarrier);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, and it throws Resources.NotFoundException itself if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
