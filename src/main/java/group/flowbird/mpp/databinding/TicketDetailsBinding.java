/*
 * Binds the views of the R.layout.ticket_details layout to typed, final fields so callers can
 * reach them without repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods or pass an already-inflated root to bind. Both paths end in bind, which looks up
 * each required child by its resource ID, wraps included sub-layouts in their own binding objects,
 * and passes everything to the private constructor. If any required ID is absent, bind throws a
 * NullPointerException naming that ID, so a returned instance always has every field set. The root
 * must be a LinearLayout, because bind casts it to one.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.DetailField;

/**
 * Holds one reference per required child view, plus the root. Instances are created only through
 * bind, since the constructor is private. Every field is final, so the references never change
 * after creation.
 */
public final class TicketDetailsBinding implements ViewBinding {
  /**
   * Top-level view passed to bind, already cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView cancelationInfo;

  @NonNull
  public final MTextView cancelationLabel;

  @NonNull
  public final CardView carUpdateText;

  @NonNull
  public final RecyclerView carsRecyclerView;

  @NonNull
  public final AppCompatImageView durationIcon;

  @NonNull
  public final MButton extensionButton;

  @NonNull
  public final AppCompatImageView faresIcon;

  /**
   * Fields typed as another binding class rather than a view hold the binding of an included
   * layout. That class's own bind builds it from the view found under this ID, so the inner views
   * are reached through the nested object's fields.
   */
  @NonNull
  public final FpsWarningTextViewBinding fpsWarningTextView;

  @NonNull
  public final MTextView fromDate;

  @NonNull
  public final AppCompatImageView fromIcon;

  @NonNull
  public final MTextView fromTime;

  @NonNull
  public final GoToCarViewBinding goToCarView;

  /**
   * Guideline and Barrier are ConstraintLayout helpers. They are bound like any other view, and
   * bind fails just the same if either is missing from the layout.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final LinearLayout hourlyActionButtonLinearLayout;

  @NonNull
  public final MTextView initialCarText;

  @NonNull
  public final LinearLayout llExtenstions;

  @NonNull
  public final DetailField noteCategoryField;

  @NonNull
  public final PrdbWarningLayoutBinding prdbWarningLayout;

  @NonNull
  public final MTextView priceTextView;

  @NonNull
  public final DetailField redeemCodeDetailsField;

  @NonNull
  public final StartSessionTableBinding startSessionTable;

  @NonNull
  public final MButton stopButton;

  @NonNull
  public final MTextView stopTimeLabel;

  @NonNull
  public final SupportLayoutBinding supportRoot;

  @NonNull
  public final DetailField ticketAutorenewDetailsField;

  @NonNull
  public final DetailField ticketBankingCardField;

  @NonNull
  public final DetailField ticketCarNameDetailsField;

  @NonNull
  public final MTextView ticketDetailsDurationLabel;

  @NonNull
  public final MTextView ticketDetailsFaresLabel;

  @NonNull
  public final MTextView ticketDetailsFromLabel;

  /**
   * Looked up by its own ID through findViewById, which also matches the root view itself.
   * Depending on the layout, this may or may not be the same object as rootView.
   */
  @NonNull
  public final LinearLayout ticketDetailsRootLinearLayout;

  @NonNull
  public final MTextView ticketDetailsToLabel;

  @NonNull
  public final MTextView ticketDurationTextView;

  /**
   * Holds a DiscountMessageLayoutBinding, not a text view, so its contents are reached through
   * that nested binding's fields.
   */
  @NonNull
  public final DiscountMessageLayoutBinding ticketFreeTimeTextView;

  @NonNull
  public final DetailField ticketIdDetailsField;

  @NonNull
  public final DetailField ticketLocationDetailsField;

  @NonNull
  public final ConstraintLayout ticketMainDetailsTableLayout;

  @NonNull
  public final DetailField ticketNoteField;

  @NonNull
  public final DetailField ticketProductDetailField;

  @NonNull
  public final DetailField ticketStatusDetailField;

  @NonNull
  public final AppCompatImageView ticketTypeIcon;

  @NonNull
  public final MTextView toDate;

  @NonNull
  public final AppCompatImageView toIcon;

  @NonNull
  public final MTextView toTime;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final Barrier topHalfBarrier;

  @NonNull
  public final MTextView validOnlyLabel;

  @NonNull
  public final DetailField varioflexDetailsField;

  @NonNull
  public final MTextView vehicleUpdateHeader;

  /**
   * Only stores references. Validation has already happened in bind, so every argument arriving
   * here is non-null. The argument order must match the order of the new call in bind, because
   * many parameters share a type, such as the runs of MTextView and DetailField. Swapping two of
   * them would still compile but would bind the wrong views.
   */
  private TicketDetailsBinding(@NonNull LinearLayout rootView, @NonNull MTextView cancelationInfo,
      @NonNull MTextView cancelationLabel, @NonNull CardView carUpdateText,
      @NonNull RecyclerView carsRecyclerView, @NonNull AppCompatImageView durationIcon,
      @NonNull MButton extensionButton, @NonNull AppCompatImageView faresIcon,
      @NonNull FpsWarningTextViewBinding fpsWarningTextView, @NonNull MTextView fromDate,
      @NonNull AppCompatImageView fromIcon, @NonNull MTextView fromTime,
      @NonNull GoToCarViewBinding goToCarView, @NonNull Guideline guideline,
      @NonNull HeaderBinding header, @NonNull Barrier headerBarrier,
      @NonNull LinearLayout hourlyActionButtonLinearLayout, @NonNull MTextView initialCarText,
      @NonNull LinearLayout llExtenstions, @NonNull DetailField noteCategoryField,
      @NonNull PrdbWarningLayoutBinding prdbWarningLayout, @NonNull MTextView priceTextView,
      @NonNull DetailField redeemCodeDetailsField, @NonNull StartSessionTableBinding startSessionTable,
      @NonNull MButton stopButton, @NonNull MTextView stopTimeLabel,
      @NonNull SupportLayoutBinding supportRoot, @NonNull DetailField ticketAutorenewDetailsField,
      @NonNull DetailField ticketBankingCardField, @NonNull DetailField ticketCarNameDetailsField,
      @NonNull MTextView ticketDetailsDurationLabel, @NonNull MTextView ticketDetailsFaresLabel,
      @NonNull MTextView ticketDetailsFromLabel, @NonNull LinearLayout ticketDetailsRootLinearLayout,
      @NonNull MTextView ticketDetailsToLabel, @NonNull MTextView ticketDurationTextView,
      @NonNull DiscountMessageLayoutBinding ticketFreeTimeTextView,
      @NonNull DetailField ticketIdDetailsField, @NonNull DetailField ticketLocationDetailsField,
      @NonNull ConstraintLayout ticketMainDetailsTableLayout,
      @NonNull DetailField ticketNoteField, @NonNull DetailField ticketProductDetailField,
      @NonNull DetailField ticketStatusDetailField, @NonNull AppCompatImageView ticketTypeIcon,
      @NonNull MTextView toDate, @NonNull AppCompatImageView toIcon, @NonNull MTextView toTime,
      @NonNull DefaultToolbarBinding toolbar, @NonNull Barrier topHalfBarrier,
      @NonNull MTextView validOnlyLabel, @NonNull DetailField varioflexDetailsField,
      @NonNull MTextView vehicleUpdateHeader) {
    // Plain field assignments; no view is read or modified here, so construction has no effect on
    // the hierarchy.
    this.rootView = rootView;
    this.cancelationInfo = cancelationInfo;
    this.cancelationLabel = cancelationLabel;
    this.carUpdateText = carUpdateText;
    this.carsRecyclerView = carsRecyclerView;
    this.durationIcon = durationIcon;
    this.extensionButton = extensionButton;
    this.faresIcon = faresIcon;
    this.fpsWarningTextView = fpsWarningTextView;
    this.fromDate = fromDate;
    this.fromIcon = fromIcon;
    this.fromTime = fromTime;
    this.goToCarView = goToCarView;
    this.guideline = guideline;
    this.header = header;
    this.headerBarrier = headerBarrier;
    this.hourlyActionButtonLinearLayout = hourlyActionButtonLinearLayout;
    this.initialCarText = initialCarText;
    this.llExtenstions = llExtenstions;
    this.noteCategoryField = noteCategoryField;
    this.prdbWarningLayout = prdbWarningLayout;
    this.priceTextView = priceTextView;
    this.redeemCodeDetailsField = redeemCodeDetailsField;
    this.startSessionTable = startSessionTable;
    this.stopButton = stopButton;
    this.stopTimeLabel = stopTimeLabel;
    this.supportRoot = supportRoot;
    this.ticketAutorenewDetailsField = ticketAutorenewDetailsField;
    this.ticketBankingCardField = ticketBankingCardField;
    this.ticketCarNameDetailsField = ticketCarNameDetailsField;
    this.ticketDetailsDurationLabel = ticketDetailsDurationLabel;
    this.ticketDetailsFaresLabel = ticketDetailsFaresLabel;
    this.ticketDetailsFromLabel = ticketDetailsFromLabel;
    this.ticketDetailsRootLinearLayout = ticketDetailsRootLinearLayout;
    this.ticketDetailsToLabel = ticketDetailsToLabel;
    this.ticketDurationTextView = ticketDurationTextView;
    this.ticketFreeTimeTextView = ticketFreeTimeTextView;
    this.ticketIdDetailsField = ticketIdDetailsField;
    this.ticketLocationDetailsField = ticketLocationDetailsField;
    this.ticketMainDetailsTableLayout = ticketMainDetailsTableLayout;
    this.ticketNoteField = ticketNoteField;
    this.ticketProductDetailField = ticketProductDetailField;
    this.ticketStatusDetailField = ticketStatusDetailField;
    this.ticketTypeIcon = ticketTypeIcon;
    this.toDate = toDate;
    this.toIcon = toIcon;
    this.toTime = toTime;
    this.toolbar = toolbar;
    this.topHalfBarrier = topHalfBarrier;
    this.validOnlyLabel = validOnlyLabel;
    this.varioflexDetailsField = varioflexDetailsField;
    this.vehicleUpdateHeader = vehicleUpdateHeader;
  }

  /**
   * Satisfies ViewBinding. The return type narrows View to LinearLayout, so callers get the
   * concrete root type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). The layout is inflated with no parent, so no
   * container layout params are generated for the root and the view is left unattached.
   */
  @NonNull
  public static TicketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. When attachToParent is true, parent must be non-null, because
   * the view is added with parent.addView.
   */
  @NonNull
  public static TicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build layout params for the
    // parent's type while leaving attachment to the explicit addView below. Inflate then returns
    // the new layout's root rather than parent, which matters because bind casts what it receives
    // to LinearLayout.
    View root = inflater.inflate(R.layout.ticket_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing ID throws while the view is already added
    // to parent.
    return bind(root);
  }

  /**
   * Walks the required IDs in a fixed order and stops at the first one that findViewById cannot
   * resolve within rootView's subtree. The final cast means rootView itself must be a
   * LinearLayout; otherwise a ClassCastException is thrown after all lookups succeed.
   */
  @NonNull
  public static TicketDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. It is declared outside the labeled block so that,
    // after a break, it still names the view that was missing.
    int id;
    // The labeled block acts as a forward jump: each null lookup breaks out to the error path
    // below and skips the return. Reaching the end of the block normally means every lookup
    // succeeded.
    missingId: {
      // Example: if cancelationInfo is found but cancelationLabel is not, id was last set to
      // R.id.cancelationLabel. The break at that check leaves the block, and the exception message
      // names that resource.
      id = R.id.cancelationInfo;
      // findViewById is generic, so the result is cast to the declared local type at this
      // assignment. A view of another class under this ID throws ClassCastException instead of
      // taking the missing-ID path.
      MTextView cancelationInfo = rootView.findViewById(id);
      if (cancelationInfo == null) {
        break missingId;
      }

      id = R.id.cancelationLabel;
      MTextView cancelationLabel = rootView.findViewById(id);
      if (cancelationLabel == null) {
        break missingId;
      }

      id = R.id.car_update_text;
      CardView carUpdateText = rootView.findViewById(id);
      if (carUpdateText == null) {
        break missingId;
      }

      id = R.id.cars_recycler_view;
      RecyclerView carsRecyclerView = rootView.findViewById(id);
      if (carsRecyclerView == null) {
        break missingId;
      }

      id = R.id.duration_icon;
      AppCompatImageView durationIcon = rootView.findViewById(id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.extensionButton;
      MButton extensionButton = rootView.findViewById(id);
      if (extensionButton == null) {
        break missingId;
      }

      id = R.id.fares_icon;
      AppCompatImageView faresIcon = rootView.findViewById(id);
      if (faresIcon == null) {
        break missingId;
      }

      id = R.id.fps_warning_text_view;
      // Included layouts are first looked up as a plain View and checked for null like the others.
      // Only then is the view handed to the nested binding's bind.
      View fpsWarningTextView = rootView.findViewById(id);
      if (fpsWarningTextView == null) {
        break missingId;
      }
      // The nested bind runs before later IDs are checked. If the included layout lacks one of its
      // own required views, that nested call throws first, and the outer missing-ID path is never
      // reached.
      FpsWarningTextViewBinding binding_fpsWarningTextView = FpsWarningTextViewBinding.bind(fpsWarningTextView);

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

      id = R.id.go_to_car_view;
      View goToCarView = rootView.findViewById(id);
      if (goToCarView == null) {
        break missingId;
      }
      GoToCarViewBinding binding_goToCarView = GoToCarViewBinding.bind(goToCarView);

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.header_barrier;
      Barrier headerBarrier = rootView.findViewById(id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.hourly_action_button_linear_layout;
      LinearLayout hourlyActionButtonLinearLayout = rootView.findViewById(id);
      if (hourlyActionButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.initial_car_text;
      MTextView initialCarText = rootView.findViewById(id);
      if (initialCarText == null) {
        break missingId;
      }

      id = R.id.llExtenstions;
      LinearLayout llExtenstions = rootView.findViewById(id);
      if (llExtenstions == null) {
        break missingId;
      }

      id = R.id.noteCategoryField;
      DetailField noteCategoryField = rootView.findViewById(id);
      if (noteCategoryField == null) {
        break missingId;
      }

      id = R.id.prdb_warning_layout;
      View prdbWarningLayout = rootView.findViewById(id);
      if (prdbWarningLayout == null) {
        break missingId;
      }
      PrdbWarningLayoutBinding binding_prdbWarningLayout = PrdbWarningLayoutBinding.bind(prdbWarningLayout);

      id = R.id.priceTextView;
      MTextView priceTextView = rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.redeemCodeDetailsField;
      DetailField redeemCodeDetailsField = rootView.findViewById(id);
      if (redeemCodeDetailsField == null) {
        break missingId;
      }

      id = R.id.startSessionTable;
      View startSessionTable = rootView.findViewById(id);
      if (startSessionTable == null) {
        break missingId;
      }
      StartSessionTableBinding binding_startSessionTable = StartSessionTableBinding.bind(startSessionTable);

      id = R.id.stopButton;
      MButton stopButton = rootView.findViewById(id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.stop_time_label;
      MTextView stopTimeLabel = rootView.findViewById(id);
      if (stopTimeLabel == null) {
        break missingId;
      }

      id = R.id.supportRoot;
      View supportRoot = rootView.findViewById(id);
      if (supportRoot == null) {
        break missingId;
      }
      SupportLayoutBinding binding_supportRoot = SupportLayoutBinding.bind(supportRoot);

      id = R.id.ticketAutorenewDetailsField;
      DetailField ticketAutorenewDetailsField = rootView.findViewById(id);
      if (ticketAutorenewDetailsField == null) {
        break missingId;
      }

      id = R.id.ticketBankingCardField;
      DetailField ticketBankingCardField = rootView.findViewById(id);
      if (ticketBankingCardField == null) {
        break missingId;
      }

      id = R.id.ticketCarNameDetailsField;
      DetailField ticketCarNameDetailsField = rootView.findViewById(id);
      if (ticketCarNameDetailsField == null) {
        break missingId;
      }

      id = R.id.ticket_details_duration_label;
      MTextView ticketDetailsDurationLabel = rootView.findViewById(id);
      if (ticketDetailsDurationLabel == null) {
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

      id = R.id.ticketDetailsRootLinearLayout;
      LinearLayout ticketDetailsRootLinearLayout = rootView.findViewById(id);
      if (ticketDetailsRootLinearLayout == null) {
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

      id = R.id.ticketFreeTimeTextView;
      View ticketFreeTimeTextView = rootView.findViewById(id);
      if (ticketFreeTimeTextView == null) {
        break missingId;
      }
      DiscountMessageLayoutBinding binding_ticketFreeTimeTextView = DiscountMessageLayoutBinding.bind(ticketFreeTimeTextView);

      id = R.id.ticketIdDetailsField;
      DetailField ticketIdDetailsField = rootView.findViewById(id);
      if (ticketIdDetailsField == null) {
        break missingId;
      }

      id = R.id.ticketLocationDetailsField;
      DetailField ticketLocationDetailsField = rootView.findViewById(id);
      if (ticketLocationDetailsField == null) {
        break missingId;
      }

      id = R.id.ticketMainDetailsTableLayout;
      ConstraintLayout ticketMainDetailsTableLayout = rootView.findViewById(id);
      if (ticketMainDetailsTableLayout == null) {
        break missingId;
      }

      id = R.id.ticketNoteField;
      DetailField ticketNoteField = rootView.findViewById(id);
      if (ticketNoteField == null) {
        break missingId;
      }

      id = R.id.ticketProductDetailField;
      DetailField ticketProductDetailField = rootView.findViewById(id);
      if (ticketProductDetailField == null) {
        break missingId;
      }

      id = R.id.ticketStatusDetailField;
      DetailField ticketStatusDetailField = rootView.findViewById(id);
      if (ticketStatusDetailField == null) {
        break missingId;
      }

      id = R.id.ticketTypeIcon;
      AppCompatImageView ticketTypeIcon = rootView.findViewById(id);
      if (ticketTypeIcon == null) {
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

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // As with the other nested bindings, the toolbar field receives the binding object, not the
      // view found under R.id.toolbar.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.top_half_barrier;
      Barrier topHalfBarrier = rootView.findViewById(id);
      if (topHalfBarrier == null) {
        break missingId;
      }

      id = R.id.validOnlyLabel;
      MTextView validOnlyLabel = rootView.findViewById(id);
      if (validOnlyLabel == null) {
        break missingId;
      }

      id = R.id.varioflexDetailsField;
      DetailField varioflexDetailsField = rootView.findViewById(id);
      if (varioflexDetailsField == null) {
        break missingId;
      }

      id = R.id.vehicle_update_header;
      MTextView vehicleUpdateHeader = rootView.findViewById(id);
      if (vehicleUpdateHeader == null) {
        break missingId;
      }

      // Reachable only when every lookup above returned non-null. The nested bindings are passed
      // in place of the views they were built from, in the same order as the constructor's
      // parameters.
      return new TicketDetailsBinding((LinearLayout) rootView, cancelationInfo, cancelationLabel,
          carUpdateText, carsRecyclerView, durationIcon, extensionButton, faresIcon,
          binding_fpsWarningTextView, fromDate, fromIcon, fromTime, binding_goToCarView, guideline,
          binding_header, headerBarrier, hourlyActionButtonLinearLayout, initialCarText, llExtenstions,
          noteCategoryField, binding_prdbWarningLayout, priceTextView, redeemCodeDetailsField,
          binding_startSessionTable, stopButton, stopTimeLabel, binding_supportRoot,
          ticketAutorenewDetailsField, ticketBankingCardField, ticketCarNameDetailsField,
          ticketDetailsDurationLabel, ticketDetailsFaresLabel, ticketDetailsFromLabel,
          ticketDetailsRootLinearLayout, ticketDetailsToLabel, ticketDurationTextView,
          binding_ticketFreeTimeTextView, ticketIdDetailsField, ticketLocationDetailsField,
          ticketMainDetailsTableLayout, ticketNoteField, ticketProductDetailField,
          ticketStatusDetailField, ticketTypeIcon, toDate, toIcon, toTime, binding_toolbar,
          topHalfBarrier, validOnlyLabel, varioflexDetailsField, vehicleUpdateHeader);
    }
    // Converts the numeric ID left in id into its full resource name, in the package:type/entry
    // form, so the message is readable instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance. Only
    // the first missing ID is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
