/*
 * Gives typed access to every view in the common_active_details_ticket_transit layout, so callers
 * read fields instead of repeating id lookups. Both inflate overloads end in bind. bind finds each
 * required child by id in a fixed order and wraps the four included sub-layouts in their own
 * binding objects. It then passes everything to the private constructor. Every field is final and
 * set once there, so a binding always reflects one inflated view tree. If a required child is
 * absent, bind stops at the first one it checks and throws with that view's resource name instead
 * of returning a partly filled binding.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.transit.customview.progressbar.ProgressBarWithText;

public final class CommonActiveDetailsTicketTransitBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. It is the same object as ticketRootDetails, because bind takes
   * both from the root view passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of the included sub-layout found under additional_params, not the raw view;
   * the nested children are reached through that binding's own fields.
   */
  @NonNull
  public final AdditionalInfoDetailsTicketTransitBinding additionalParams;

  @NonNull
  public final MTextView description;

  @NonNull
  public final MTextView descriptionTitle;

  @NonNull
  public final View dividerAfterList;

  @NonNull
  public final View dividerBeforeInformation;

  @NonNull
  public final View dividerBeforeList;

  @NonNull
  public final MTextView endDate;

  @NonNull
  public final MTextView endTitle;

  /**
   * Like additionalParams, this is a nested binding that wraps the view found under enlarge_qr.
   */
  @NonNull
  public final TransitDetailsShowHideQrCodeImageBinding enlargeQr;

  /**
   * A layout guideline, yet bind requires it like any other child, so removing it from the layout
   * makes bind fail.
   */
  @NonNull
  public final Guideline guidelineCommon;

  /**
   * A nested binding that wraps the view found under layout_ticket_to_buy.
   */
  @NonNull
  public final TransitTicketDetailBinding layoutTicketToBuy;

  @NonNull
  public final MTextView priceTitle;

  @NonNull
  public final ProgressBarWithText progressTime;

  @NonNull
  public final MTextView purchaseDateTxt;

  @NonNull
  public final MTextView purchaseTitle;

  /**
   * A nested binding that wraps the view found under showPersonalInfoLayout.
   */
  @NonNull
  public final TransitShowPersonalInfoDetailsBinding showPersonalInfoLayout;

  @NonNull
  public final MTextView startDate;

  @NonNull
  public final MTextView startTitle;

  /**
   * The root layout itself rather than a child; bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout ticketRootDetails;

  @NonNull
  public final MTextView totalPrice;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the constructor
   * just stores references and checks nothing itself.
   */
  private CommonActiveDetailsTicketTransitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdditionalInfoDetailsTicketTransitBinding additionalParams,
      @NonNull MTextView description, @NonNull MTextView descriptionTitle,
      @NonNull View dividerAfterList, @NonNull View dividerBeforeInformation,
      @NonNull View dividerBeforeList, @NonNull MTextView endDate, @NonNull MTextView endTitle,
      @NonNull TransitDetailsShowHideQrCodeImageBinding enlargeQr,
      @NonNull Guideline guidelineCommon, @NonNull TransitTicketDetailBinding layoutTicketToBuy,
      @NonNull MTextView priceTitle, @NonNull ProgressBarWithText progressTime,
      @NonNull MTextView purchaseDateTxt, @NonNull MTextView purchaseTitle,
      @NonNull TransitShowPersonalInfoDetailsBinding showPersonalInfoLayout,
      @NonNull MTextView startDate, @NonNull MTextView startTitle,
      @NonNull ConstraintLayout ticketRootDetails, @NonNull MTextView totalPrice) {
    this.rootView = rootView;
    this.additionalParams = additionalParams;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.dividerAfterList = dividerAfterList;
    this.dividerBeforeInformation = dividerBeforeInformation;
    this.dividerBeforeList = dividerBeforeList;
    this.endDate = endDate;
    this.endTitle = endTitle;
    this.enlargeQr = enlargeQr;
    this.guidelineCommon = guidelineCommon;
    this.layoutTicketToBuy = layoutTicketToBuy;
    this.priceTitle = priceTitle;
    this.progressTime = progressTime;
    this.purchaseDateTxt = purchaseDateTxt;
    this.purchaseTitle = purchaseTitle;
    this.showPersonalInfoLayout = showPersonalInfoLayout;
    this.startDate = startDate;
    this.startTitle = startTitle;
    this.ticketRootDetails = ticketRootDetails;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top-level layout, which is the view a caller attaches to its screen.
    return rootView;
  }

  @NonNull
  public static CommonActiveDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActiveDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false on purpose. The inflater then uses parent only to build the root's layout
    // params and does not attach it; attaching is done by hand below.
    View root = inflater.inflate(R.layout.common_active_details_ticket_transit, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment and searches only the inflated root's own subtree.
    return bind(root);
  }

  @NonNull
  public static CommonActiveDetailsTicketTransitBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and fail below.
    int id;
    // Each lookup that succeeds falls through to the next. A break skips the return and lands on
    // the failure code after the block, with id still holding the id that was not found.
    missingId: {
      // additional_params is checked first, so when several views are missing, the error names
      // this one before any later one.
      id = R.id.additional_params;
      View additionalParams = ViewBindings.findChildViewById(rootView, id);
      if (additionalParams == null) {
        break missingId;
      }
      // The nested binding is built straight away, before the remaining lookups run; if a later
      // view is missing, the whole bind still fails and this object is dropped.
      AdditionalInfoDetailsTicketTransitBinding binding_additionalParams = AdditionalInfoDetailsTicketTransitBinding.bind(additionalParams);

      id = R.id.description;
      // findChildViewById is generic, so the declared type decides the cast. A view that has this
      // id but another class throws ClassCastException, not the missing-view error.
      MTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionTitle;
      MTextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.dividerAfterList;
      View dividerAfterList = ViewBindings.findChildViewById(rootView, id);
      if (dividerAfterList == null) {
        break missingId;
      }

      id = R.id.divider_before_information;
      View dividerBeforeInformation = ViewBindings.findChildViewById(rootView, id);
      if (dividerBeforeInformation == null) {
        break missingId;
      }

      id = R.id.dividerBeforeList;
      View dividerBeforeList = ViewBindings.findChildViewById(rootView, id);
      if (dividerBeforeList == null) {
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

      id = R.id.enlarge_qr;
      // Looked up as a plain View because the field stores the nested binding, not this view.
      View enlargeQr = ViewBindings.findChildViewById(rootView, id);
      if (enlargeQr == null) {
        break missingId;
      }
      TransitDetailsShowHideQrCodeImageBinding binding_enlargeQr = TransitDetailsShowHideQrCodeImageBinding.bind(enlargeQr);

      id = R.id.guideline_common;
      Guideline guidelineCommon = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCommon == null) {
        break missingId;
      }

      id = R.id.layout_ticket_to_buy;
      View layoutTicketToBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketToBuy == null) {
        break missingId;
      }
      TransitTicketDetailBinding binding_layoutTicketToBuy = TransitTicketDetailBinding.bind(layoutTicketToBuy);

      id = R.id.priceTitle;
      MTextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.progress_time;
      // The same typed lookup, here against the custom progress bar class.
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

      id = R.id.showPersonalInfoLayout;
      View showPersonalInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (showPersonalInfoLayout == null) {
        break missingId;
      }
      TransitShowPersonalInfoDetailsBinding binding_showPersonalInfoLayout = TransitShowPersonalInfoDetailsBinding.bind(showPersonalInfoLayout);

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

      // The root is cast rather than looked up, so it can never be reported missing. A root that
      // is not a ConstraintLayout throws ClassCastException here, before totalPrice is checked.
      ConstraintLayout ticketRootDetails = (ConstraintLayout) rootView;

      id = R.id.totalPrice;
      MTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so the first and next-to-last arguments
      // are the same object.
      return new CommonActiveDetailsTicketTransitBinding((ConstraintLayout) rootView,
          binding_additionalParams, description, descriptionTitle, dividerAfterList,
          dividerBeforeInformation, dividerBeforeList, endDate, endTitle, binding_enlargeQr,
          guidelineCommon, binding_layoutTicketToBuy, priceTitle, progressTime, purchaseDateTxt,
          purchaseTitle, binding_showPersonalInfoLayout, startDate, startTitle, ticketRootDetails,
          totalPrice);
    }
    // Example: if description is absent, id still holds R.id.description, and getResourceName
    // turns it into a name of the form package:id/description for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
