/*
 * Binds the billing layout's twenty-eight child views and included layouts to typed final fields
 * of one object rooted at a RelativeLayout. The inflate overloads create the view tree from
 * R.layout.billing and pass it to bind. bind finds each view by ID in a fixed order and wraps the
 * twelve included layouts in their own binding classes. It then hands everything to the private
 * constructor. If any lookup returns null, bind stops at that point and throws a
 * NullPointerException naming the missing ID, so a constructed instance never has a null field.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class BillingBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; bind casts the view it was given to RelativeLayout to
   * fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MCheckBox autoRenewalCheckbox;

  /**
   * Holds the nested binding of an included layout; views inside the billing summary are reached
   * through this object, not through direct fields here.
   */
  @NonNull
  public final BillingSummaryBinding billingSummary;

  @NonNull
  public final CustomerServiceLayoutBinding customerServiceLayout;

  /**
   * One of three fields typed DividerBinding, along with remindersBottomDivider and
   * remindersTopDivider. Each is a separate binding over a different included view, so changing
   * one divider leaves the others untouched.
   */
  @NonNull
  public final DividerBinding detailsBottomDivider;

  @NonNull
  public final DiscountMessageLayoutBinding discountMessageLayout;

  @NonNull
  public final MTextView freeTimeTextView;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final SummaryWarningLayoutBinding incEndTimeChanged;

  @NonNull
  public final AppCompatImageView infoImage;

  @NonNull
  public final MTextView itemHourlyText;

  @NonNull
  public final MTextView legalInformationTextView;

  @NonNull
  public final MTextView mtvIsFitPreAuthWarning;

  /**
   * Shares the PrdbWarningLayoutBinding type with swishStopWarningLayout. The two are independent
   * bindings over different IDs, so code must pick the right field for the warning it shows.
   */
  @NonNull
  public final PrdbWarningLayoutBinding prdbWarningLayout;

  @NonNull
  public final PurchaseButtonWithCardBinding purchaseLayout;

  @NonNull
  public final MTextView reminderDelayValueTextView;

  @NonNull
  public final LinearLayout reminderPeriodLinearLayout;

  @NonNull
  public final LinearLayout reminderPeriodRoot;

  @NonNull
  public final DividerBinding remindersBottomDivider;

  @NonNull
  public final DividerBinding remindersTopDivider;

  /**
   * Bound as a plain RecyclerView; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView rvDetails;

  @NonNull
  public final MCheckBox smsConfirmationCheckBox;

  @NonNull
  public final MCheckBox smsReminderCheckBox;

  @NonNull
  public final MTextView startDateTextView;

  @NonNull
  public final LinearLayout startTimeLinearLayout;

  @NonNull
  public final MTextView startTimeTextView;

  @NonNull
  public final PrdbWarningLayoutBinding swishStopWarningLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView varioflexTicketIdWarningMessage;

  /**
   * Private so that instances come only from bind; the argument order must match the order used in
   * the return statement of bind.
   */
  private BillingBinding(@NonNull RelativeLayout rootView, @NonNull MCheckBox autoRenewalCheckbox,
      @NonNull BillingSummaryBinding billingSummary,
      @NonNull CustomerServiceLayoutBinding customerServiceLayout,
      @NonNull DividerBinding detailsBottomDivider,
      @NonNull DiscountMessageLayoutBinding discountMessageLayout,
      @NonNull MTextView freeTimeTextView, @NonNull HeaderBinding headerTextView,
      @NonNull SummaryWarningLayoutBinding incEndTimeChanged, @NonNull AppCompatImageView infoImage,
      @NonNull MTextView itemHourlyText, @NonNull MTextView legalInformationTextView,
      @NonNull MTextView mtvIsFitPreAuthWarning,
      @NonNull PrdbWarningLayoutBinding prdbWarningLayout,
      @NonNull PurchaseButtonWithCardBinding purchaseLayout,
      @NonNull MTextView reminderDelayValueTextView,
      @NonNull LinearLayout reminderPeriodLinearLayout, @NonNull LinearLayout reminderPeriodRoot,
      @NonNull DividerBinding remindersBottomDivider,
      @NonNull DividerBinding remindersTopDivider, @NonNull RecyclerView rvDetails,
      @NonNull MCheckBox smsConfirmationCheckBox, @NonNull MCheckBox smsReminderCheckBox,
      @NonNull MTextView startDateTextView, @NonNull LinearLayout startTimeLinearLayout,
      @NonNull MTextView startTimeTextView,
      @NonNull PrdbWarningLayoutBinding swishStopWarningLayout,
      @NonNull DefaultToolbarBinding toolbar,
      @NonNull MTextView varioflexTicketIdWarningMessage) {
    this.rootView = rootView;
    this.autoRenewalCheckbox = autoRenewalCheckbox;
    this.billingSummary = billingSummary;
    this.customerServiceLayout = customerServiceLayout;
    this.detailsBottomDivider = detailsBottomDivider;
    this.discountMessageLayout = discountMessageLayout;
    this.freeTimeTextView = freeTimeTextView;
    this.headerTextView = headerTextView;
    this.incEndTimeChanged = incEndTimeChanged;
    this.infoImage = infoImage;
    this.itemHourlyText = itemHourlyText;
    this.legalInformationTextView = legalInformationTextView;
    this.mtvIsFitPreAuthWarning = mtvIsFitPreAuthWarning;
    this.prdbWarningLayout = prdbWarningLayout;
    this.purchaseLayout = purchaseLayout;
    this.reminderDelayValueTextView = reminderDelayValueTextView;
    this.reminderPeriodLinearLayout = reminderPeriodLinearLayout;
    this.reminderPeriodRoot = reminderPeriodRoot;
    this.remindersBottomDivider = remindersBottomDivider;
    this.remindersTopDivider = remindersTopDivider;
    this.rvDetails = rvDetails;
    this.smsConfirmationCheckBox = smsConfirmationCheckBox;
    this.smsReminderCheckBox = smsReminderCheckBox;
    this.startDateTextView = startDateTextView;
    this.startTimeLinearLayout = startTimeLinearLayout;
    this.startTimeTextView = startTimeTextView;
    this.swishStopWarningLayout = swishStopWarningLayout;
    this.toolbar = toolbar;
    this.varioflexTicketIdWarningMessage = varioflexTicketIdWarningMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and the returned
    // view is the layout's own root. Attaching, when requested, happens by hand below.
    View root = inflater.inflate(R.layout.billing, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so that after a break the error message names exactly the
    // view that was not found.
    int id;
    // Lookups run in this fixed order and stop at the first null, so only the first missing view
    // is reported. For example, if both rvDetails and toolbar were absent, the break happens at
    // rvDetails, id equals R.id.rvDetails, and toolbar is never checked.
    missingId: {
      id = R.id.autoRenewalCheckbox;
      MCheckBox autoRenewalCheckbox = rootView.findViewById(id);
      if (autoRenewalCheckbox == null) {
        break missingId;
      }

      // The layout ID is billing_summary while the field is billingSummary; several IDs here use
      // underscores, so search the layout by the ID form.
      id = R.id.billing_summary;
      View billingSummary = rootView.findViewById(id);
      if (billingSummary == null) {
        break missingId;
      }
      // An included layout's bind checks its own required children and can throw for one of those,
      // naming an ID from inside the include rather than from this layout.
      BillingSummaryBinding binding_billingSummary = BillingSummaryBinding.bind(billingSummary);

      id = R.id.customer_service_layout;
      View customerServiceLayout = rootView.findViewById(id);
      if (customerServiceLayout == null) {
        break missingId;
      }
      CustomerServiceLayoutBinding binding_customerServiceLayout = CustomerServiceLayoutBinding.bind(customerServiceLayout);

      id = R.id.detailsBottomDivider;
      View detailsBottomDivider = rootView.findViewById(id);
      if (detailsBottomDivider == null) {
        break missingId;
      }
      DividerBinding binding_detailsBottomDivider = DividerBinding.bind(detailsBottomDivider);

      id = R.id.discount_message_layout;
      View discountMessageLayout = rootView.findViewById(id);
      if (discountMessageLayout == null) {
        break missingId;
      }
      DiscountMessageLayoutBinding binding_discountMessageLayout = DiscountMessageLayoutBinding.bind(discountMessageLayout);

      id = R.id.freeTimeTextView;
      MTextView freeTimeTextView = rootView.findViewById(id);
      if (freeTimeTextView == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      // The include ID inc_endTimeChanged becomes the field incEndTimeChanged, bound through
      // SummaryWarningLayoutBinding.
      id = R.id.inc_endTimeChanged;
      View incEndTimeChanged = rootView.findViewById(id);
      if (incEndTimeChanged == null) {
        break missingId;
      }
      SummaryWarningLayoutBinding binding_incEndTimeChanged = SummaryWarningLayoutBinding.bind(incEndTimeChanged);

      // findViewById returns a generic type that is cast on assignment, so a view of another class
      // under this ID fails with ClassCastException here rather than with the missing-view error.
      id = R.id.info_image;
      AppCompatImageView infoImage = rootView.findViewById(id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.item_hourly_text;
      MTextView itemHourlyText = rootView.findViewById(id);
      if (itemHourlyText == null) {
        break missingId;
      }

      id = R.id.legalInformationTextView;
      MTextView legalInformationTextView = rootView.findViewById(id);
      if (legalInformationTextView == null) {
        break missingId;
      }

      id = R.id.mtvIsFitPreAuthWarning;
      MTextView mtvIsFitPreAuthWarning = rootView.findViewById(id);
      if (mtvIsFitPreAuthWarning == null) {
        break missingId;
      }

      id = R.id.prdb_warning_layout;
      View prdbWarningLayout = rootView.findViewById(id);
      if (prdbWarningLayout == null) {
        break missingId;
      }
      PrdbWarningLayoutBinding binding_prdbWarningLayout = PrdbWarningLayoutBinding.bind(prdbWarningLayout);

      id = R.id.purchase_layout;
      View purchaseLayout = rootView.findViewById(id);
      if (purchaseLayout == null) {
        break missingId;
      }
      PurchaseButtonWithCardBinding binding_purchaseLayout = PurchaseButtonWithCardBinding.bind(purchaseLayout);

      id = R.id.reminderDelayValueTextView;
      MTextView reminderDelayValueTextView = rootView.findViewById(id);
      if (reminderDelayValueTextView == null) {
        break missingId;
      }

      id = R.id.reminderPeriodLinearLayout;
      LinearLayout reminderPeriodLinearLayout = rootView.findViewById(id);
      if (reminderPeriodLinearLayout == null) {
        break missingId;
      }

      id = R.id.reminderPeriodRoot;
      LinearLayout reminderPeriodRoot = rootView.findViewById(id);
      if (reminderPeriodRoot == null) {
        break missingId;
      }

      id = R.id.remindersBottomDivider;
      View remindersBottomDivider = rootView.findViewById(id);
      if (remindersBottomDivider == null) {
        break missingId;
      }
      // Bound independently of detailsBottomDivider even though it has the same type; each
      // DividerBinding wraps its own view.
      DividerBinding binding_remindersBottomDivider = DividerBinding.bind(remindersBottomDivider);

      id = R.id.remindersTopDivider;
      View remindersTopDivider = rootView.findViewById(id);
      if (remindersTopDivider == null) {
        break missingId;
      }
      DividerBinding binding_remindersTopDivider = DividerBinding.bind(remindersTopDivider);

      id = R.id.rvDetails;
      RecyclerView rvDetails = rootView.findViewById(id);
      if (rvDetails == null) {
        break missingId;
      }

      id = R.id.smsConfirmationCheckBox;
      MCheckBox smsConfirmationCheckBox = rootView.findViewById(id);
      if (smsConfirmationCheckBox == null) {
        break missingId;
      }

      id = R.id.smsReminderCheckBox;
      MCheckBox smsReminderCheckBox = rootView.findViewById(id);
      if (smsReminderCheckBox == null) {
        break missingId;
      }

      id = R.id.startDateTextView;
      MTextView startDateTextView = rootView.findViewById(id);
      if (startDateTextView == null) {
        break missingId;
      }

      id = R.id.startTimeLinearLayout;
      LinearLayout startTimeLinearLayout = rootView.findViewById(id);
      if (startTimeLinearLayout == null) {
        break missingId;
      }

      id = R.id.startTimeTextView;
      MTextView startTimeTextView = rootView.findViewById(id);
      if (startTimeTextView == null) {
        break missingId;
      }

      id = R.id.swish_stop_warning_layout;
      View swishStopWarningLayout = rootView.findViewById(id);
      if (swishStopWarningLayout == null) {
        break missingId;
      }
      // Reuses PrdbWarningLayoutBinding for a second include, giving a binding object separate
      // from binding_prdbWarningLayout.
      PrdbWarningLayoutBinding binding_swishStopWarningLayout = PrdbWarningLayoutBinding.bind(swishStopWarningLayout);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.varioflexTicketIdWarningMessage;
      MTextView varioflexTicketIdWarningMessage = rootView.findViewById(id);
      if (varioflexTicketIdWarningMessage == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded. The root must be a RelativeLayout,
      // or this cast throws ClassCastException.
      return new BillingBinding((RelativeLayout) rootView, autoRenewalCheckbox, binding_billingSummary,
          binding_customerServiceLayout, binding_detailsBottomDivider,
          binding_discountMessageLayout, freeTimeTextView, binding_headerTextView,
          binding_incEndTimeChanged, infoImage, itemHourlyText, legalInformationTextView,
          mtvIsFitPreAuthWarning, binding_prdbWarningLayout, binding_purchaseLayout,
          reminderDelayValueTextView, reminderPeriodLinearLayout, reminderPeriodRoot,
          binding_remindersBottomDivider, binding_remindersTopDivider, rvDetails,
          smsConfirmationCheckBox, smsReminderCheckBox, startDateTextView, startTimeLinearLayout,
          startTimeTextView, binding_swishStopWarningLayout, binding_toolbar,
          varioflexTicketIdWarningMessage);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable
    // package:type/entry name, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
