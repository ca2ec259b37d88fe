/*
 * Wraps the view tree of the transit_parking_active_details_ticket layout in typed final fields so
 * callers reach each view without repeated lookups. Callers either use one of the inflate methods,
 * which all end in bind, or call bind on a root inflated elsewhere. bind resolves each required
 * child by id in a fixed order and binds the three included sub-layouts through their own binding
 * classes. It then passes everything to the private constructor, so an instance exists only when
 * every lookup succeeded. All fields are set once, and getRoot hands back the same root view that
 * was bound.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.transit.customview.progressbar.ProgressBarWithText;

public final class TransitParkingActiveDetailsTicketBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout, so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView description;

  @NonNull
  public final MTextView descriptionTitle;

  @NonNull
  public final View dividerBeforeInformation;

  @NonNull
  public final View dividerDescription;

  @NonNull
  public final View dividerPurchaseInfo;

  @NonNull
  public final View dividerStopTicket;

  @NonNull
  public final MTextView endDate;

  @NonNull
  public final MTextView endTitle;

  @NonNull
  public final LinearLayout extensionContainer;

  @NonNull
  public final Guideline guidelineCommon;

  /**
   * Holds the binding of an included layout rather than a view; its root view is reached through
   * getRoot on this nested binding, and its own children were resolved when bind called
   * TransitTicketDetailBinding.bind.
   */
  @NonNull
  public final TransitTicketDetailBinding layoutTicketHeader;

  /**
   * Also a nested binding, built in bind from the view found under R.id.main_ticket_information,
   * so that include's children are checked too.
   */
  @NonNull
  public final AdditionalInfoDetailsTicketTransitBinding mainTicketInformation;

  @NonNull
  public final LinearLayout parkingButtons;

  @NonNull
  public final MTextView priceTitle;

  @NonNull
  public final ProgressBarWithText progressTime;

  @NonNull
  public final MTextView purchaseDateTxt;

  @NonNull
  public final MTextView purchaseTitle;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final MTextView startDate;

  @NonNull
  public final MTextView startTitle;

  @NonNull
  public final MTextView stoppedTicketTitle;

  @NonNull
  public final MTextView stoppedTicketValue;

  /**
   * A child ConstraintLayout found by id under the root, distinct from the root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout ticketRootDetails;

  /**
   * Nested binding for the included toolbar, created in bind from the view with id R.id.toolbar.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView totalPrice;

  @NonNull
  public final MButton transitParkingTicketExtendBtn;

  @NonNull
  public final MTextView transitParkingTicketLocation;

  @NonNull
  public final MTextView transitParkingTicketLocationTitle;

  @NonNull
  public final MTextView transitParkingTicketNumber;

  @NonNull
  public final MTextView transitParkingTicketNumberTitle;

  @NonNull
  public final MTextView transitParkingTicketPlate;

  @NonNull
  public final MTextView transitParkingTicketPlateTitle;

  @NonNull
  public final MButton transitParkingTicketStopBtn;

  /**
   * Private so instances come only from bind, which passes a found value for each parameter; the
   * constructor just stores them and does no checks of its own.
   */
  private TransitParkingActiveDetailsTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView description, @NonNull MTextView descriptionTitle,
      @NonNull View dividerBeforeInformation, @NonNull View dividerDescription,
      @NonNull View dividerPurchaseInfo, @NonNull View dividerStopTicket,
      @NonNull MTextView endDate, @NonNull MTextView endTitle,
      @NonNull LinearLayout extensionContainer, @NonNull Guideline guidelineCommon,
      @NonNull TransitTicketDetailBinding layoutTicketHeader,
      @NonNull AdditionalInfoDetailsTicketTransitBinding mainTicketInformation,
      @NonNull LinearLayout parkingButtons, @NonNull MTextView priceTitle,
      @NonNull ProgressBarWithText progressTime, @NonNull MTextView purchaseDateTxt,
      @NonNull MTextView purchaseTitle, @NonNull ScrollView scrollView2,
      @NonNull MTextView startDate, @NonNull MTextView startTitle,
      @NonNull MTextView stoppedTicketTitle, @NonNull MTextView stoppedTicketValue,
      @NonNull ConstraintLayout ticketRootDetails, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MTextView totalPrice, @NonNull MButton transitParkingTicketExtendBtn,
      @NonNull MTextView transitParkingTicketLocation,
      @NonNull MTextView transitParkingTicketLocationTitle,
      @NonNull MTextView transitParkingTicketNumber,
      @NonNull MTextView transitParkingTicketNumberTitle,
      @NonNull MTextView transitParkingTicketPlate,
      @NonNull MTextView transitParkingTicketPlateTitle,
      @NonNull MButton transitParkingTicketStopBtn) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.dividerBeforeInformation = dividerBeforeInformation;
    this.dividerDescription = dividerDescription;
    this.dividerPurchaseInfo = dividerPurchaseInfo;
    this.dividerStopTicket = dividerStopTicket;
    this.endDate = endDate;
    this.endTitle = endTitle;
    this.extensionContainer = extensionContainer;
    this.guidelineCommon = guidelineCommon;
    this.layoutTicketHeader = layoutTicketHeader;
    this.mainTicketInformation = mainTicketInformation;
    this.parkingButtons = parkingButtons;
    this.priceTitle = priceTitle;
    this.progressTime = progressTime;
    this.purchaseDateTxt = purchaseDateTxt;
    this.purchaseTitle = purchaseTitle;
    this.scrollView2 = scrollView2;
    this.startDate = startDate;
    this.startTitle = startTitle;
    this.stoppedTicketTitle = stoppedTicketTitle;
    this.stoppedTicketValue = stoppedTicketValue;
    this.ticketRootDetails = ticketRootDetails;
    this.toolbar = toolbar;
    this.totalPrice = totalPrice;
    this.transitParkingTicketExtendBtn = transitParkingTicketExtendBtn;
    this.transitParkingTicketLocation = transitParkingTicketLocation;
    this.transitParkingTicketLocationTitle = transitParkingTicketLocationTitle;
    this.transitParkingTicketNumber = transitParkingTicketNumber;
    this.transitParkingTicketNumberTitle = transitParkingTicketNumberTitle;
    this.transitParkingTicketPlate = transitParkingTicketPlate;
    this.transitParkingTicketPlateTitle = transitParkingTicketPlateTitle;
    this.transitParkingTicketStopBtn = transitParkingTicketStopBtn;
  }

  /**
   * Returns the same object bind received, typed as ConstraintLayout, so callers can add it to a
   * container or set it as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes get no parent to
   * build layout params from, and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static TransitParkingActiveDetailsTicketBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitParkingActiveDetailsTicketBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root; attachment
    // is always false here and done by hand below, so the returned view is the inflated layout
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.transit_parking_active_details_ticket, parent, false);
    // A true attachToParent needs a non-null parent, because parent is dereferenced here; the new
    // root is added after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, including one inflated elsewhere; each lookup
   * searches under rootView, and the first id that finds nothing ends the search in the exception
   * at the bottom.
   */
  @NonNull
  public static TransitParkingActiveDetailsTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in declaration order, so when several views are missing only the first is
    // reported; for example, with endDate and endTitle both absent the message names endDate,
    // since its lookup comes first and breaks out.
    missingId: {
      id = R.id.description;
      MTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionTitle;
      MTextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.dividerBeforeInformation;
      View dividerBeforeInformation = ViewBindings.findChildViewById(rootView, id);
      if (dividerBeforeInformation == null) {
        break missingId;
      }

      id = R.id.dividerDescription;
      View dividerDescription = ViewBindings.findChildViewById(rootView, id);
      if (dividerDescription == null) {
        break missingId;
      }

      id = R.id.dividerPurchaseInfo;
      View dividerPurchaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerPurchaseInfo == null) {
        break missingId;
      }

      id = R.id.dividerStopTicket;
      View dividerStopTicket = ViewBindings.findChildViewById(rootView, id);
      if (dividerStopTicket == null) {
        break missingId;
      }

      id = R.id.endDate;
      MTextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endTitle;
      MTextView endTitle = ViewBindings.findChildViewById(rootView, id);
      if (endTitle == null) {
        break missingId;
      }

      id = R.id.extensionContainer;
      LinearLayout extensionContainer = ViewBindings.findChildViewById(rootView, id);
      if (extensionContainer == null) {
        break missingId;
      }

      id = R.id.guidelineCommon;
      Guideline guidelineCommon = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCommon == null) {
        break missingId;
      }

      id = R.id.layoutTicketHeader;
      View layoutTicketHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketHeader == null) {
        break missingId;
      }
      // Included layouts are looked up as plain View and then passed to their own binding's bind,
      // which checks that layout's children and can throw the same kind of exception for an id
      // inside the include before the outer lookups finish.
      TransitTicketDetailBinding binding_layoutTicketHeader = TransitTicketDetailBinding.bind(layoutTicketHeader);

      id = R.id.main_ticket_information;
      View mainTicketInformation = ViewBindings.findChildViewById(rootView, id);
      if (mainTicketInformation == null) {
        break missingId;
      }
      AdditionalInfoDetailsTicketTransitBinding binding_mainTicketInformation = AdditionalInfoDetailsTicketTransitBinding.bind(mainTicketInformation);

      id = R.id.parking_buttons;
      LinearLayout parkingButtons = ViewBindings.findChildViewById(rootView, id);
      if (parkingButtons == null) {
        break missingId;
      }

      id = R.id.priceTitle;
      MTextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.progress_time;
      ProgressBarWithText progressTime = ViewBindings.findChildViewById(rootView, id);
      if (progressTime == null) {
        break missingId;
      }

      id = R.id.purchaseDateTxt;
      MTextView purchaseDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDateTxt == null) {
        break missingId;
      }

      id = R.id.purchaseTitle;
      MTextView purchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTitle == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.startDate;
      MTextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startTitle;
      MTextView startTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTitle == null) {
        break missingId;
      }

      id = R.id.stoppedTicketTitle;
      MTextView stoppedTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (stoppedTicketTitle == null) {
        break missingId;
      }

      id = R.id.stoppedTicketValue;
      MTextView stoppedTicketValue = ViewBindings.findChildViewById(rootView, id);
      if (stoppedTicketValue == null) {
        break missingId;
      }

      id = R.id.ticket_root_details;
      ConstraintLayout ticketRootDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketRootDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.totalPrice;
      MTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.transitParkingTicketExtendBtn;
      MButton transitParkingTicketExtendBtn = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketExtendBtn == null) {
        break missingId;
      }

      id = R.id.transitParkingTicketLocation;
      MTextView transitParkingTicketLocation = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketLocation == null) {
        break missingId;
      }

      id = R.id.transitParkingTicketLocationTitle;
      MTextView transitParkingTicketLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketLocationTitle == null) {
        break missingId;
      }

      id = R.id.transitParkingTicketNumber;
      MTextView transitParkingTicketNumber = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketNumber == null) {
        break missingId;
      }

      id = R.id.transitParkingTicketNumberTitle;
      MTextView transitParkingTicketNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketNumberTitle == null) {
        break missingId;
      }

      id = R.id.transitParkingTicketPlate;
      MTextView transitParkingTicketPlate = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketPlate == null) {
        break missingId;
      }

      id = R.id.transitParkingTicketPlateTitle;
      MTextView transitParkingTicketPlateTitle = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketPlateTitle == null) {
        break missingId;
      }

      id = R.id.transitParkingTicketStopBtn;
      MButton transitParkingTicketStopBtn = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketStopBtn == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so every argument is non-null; the cast assumes
      // the layout's root element is a ConstraintLayout.
      return new TransitParkingActiveDetailsTicketBinding((ConstraintLayout) rootView, description,
          descriptionTitle, dividerBeforeInformation, dividerDescription, dividerPurchaseInfo,
          dividerStopTicket, endDate, endTitle, extensionContainer, guidelineCommon,
          binding_layoutTicketHeader, binding_mainTicketInformation, parkingButtons, priceTitle,
          progressTime, purchaseDateTxt, purchaseTitle, scrollView2, startDate, startTitle,
          stoppedTicketTitle, stoppedTicketValue, ticketRootDetails, binding_toolbar, totalPrice,
          transitParkingTicketExtendBtn, transitParkingTicketLocation,
          transitParkingTicketLocationTitle, transitParkingTicketNumber,
          transitParkingTicketNumberTitle, transitParkingTicketPlate,
          transitParkingTicketPlateTitle, transitParkingTicketStopBtn);
    }
    // Reaching here means the labeled block was left by a break, so id still holds the id of the
    // failed lookup; getResourceName turns it into the package:type/name form shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partly filled binding keeps every public field non-null
    // for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
