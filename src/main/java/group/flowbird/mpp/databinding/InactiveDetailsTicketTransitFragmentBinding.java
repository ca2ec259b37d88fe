/*
 * Inflates or wraps the inactive transit-ticket details screen, whose root is a LinearLayout, and
 * exposes twelve child views and three nested bindings as final fields. Both inflate overloads end
 * in bind, which resolves every child by resource ID, hands each included sub-layout to its own
 * binding class and builds the instance through the private constructor. Once built, the binding
 * only holds references, so reading a field never repeats a lookup.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class InactiveDetailsTicketTransitFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView activationDateTitle;

  @NonNull
  public final MTextView activationDateTxt;

  @NonNull
  public final AdditionalInfoDetailsTicketTransitBinding additionalParams;

  @NonNull
  public final MButton btnActivate;

  @NonNull
  public final MTextView description;

  @NonNull
  public final MTextView descriptionTitle;

  @NonNull
  public final View dividerBeforeList;

  @NonNull
  public final Guideline guidelineCommon;

  @NonNull
  public final TransitTicketDetailBinding layoutTicketToBuy;

  @NonNull
  public final MTextView priceTitle;

  @NonNull
  public final MTextView purchaseDateTxt;

  @NonNull
  public final MTextView purchaseTitle;

  @NonNull
  public final ConstraintLayout ticketRootDetails;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView totalPrice;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor itself checks nothing.
   */
  private InactiveDetailsTicketTransitFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView activationDateTitle, @NonNull MTextView activationDateTxt,
      @NonNull AdditionalInfoDetailsTicketTransitBinding additionalParams,
      @NonNull MButton btnActivate, @NonNull MTextView description,
      @NonNull MTextView descriptionTitle, @NonNull View dividerBeforeList,
      @NonNull Guideline guidelineCommon, @NonNull TransitTicketDetailBinding layoutTicketToBuy,
      @NonNull MTextView priceTitle, @NonNull MTextView purchaseDateTxt,
      @NonNull MTextView purchaseTitle, @NonNull ConstraintLayout ticketRootDetails,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView totalPrice) {
    this.rootView = rootView;
    this.activationDateTitle = activationDateTitle;
    this.activationDateTxt = activationDateTxt;
    this.additionalParams = additionalParams;
    this.btnActivate = btnActivate;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.dividerBeforeList = dividerBeforeList;
    this.guidelineCommon = guidelineCommon;
    this.layoutTicketToBuy = layoutTicketToBuy;
    this.priceTitle = priceTitle;
    this.purchaseDateTxt = purchaseDateTxt;
    this.purchaseTitle = purchaseTitle;
    this.ticketRootDetails = ticketRootDetails;
    this.toolbar = toolbar;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InactiveDetailsTicketTransitFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root element are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InactiveDetailsTicketTransitFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams for that
    // parent type; attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.inactive_details_ticket_transit_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException before
      // any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InactiveDetailsTicketTransitFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.activationDateTitle;
      MTextView activationDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (activationDateTitle == null) {
        break missingId;
      }

      id = R.id.activationDateTxt;
      MTextView activationDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (activationDateTxt == null) {
        break missingId;
      }

      id = R.id.additional_params;
      View additionalParams = ViewBindings.findChildViewById(rootView, id);
      if (additionalParams == null) {
        break missingId;
      }
      // The include is bound at once, so if one of its own children is missing, that nested bind
      // throws and later IDs here, such as btn_activate, are never checked.
      AdditionalInfoDetailsTicketTransitBinding binding_additionalParams = AdditionalInfoDetailsTicketTransitBinding.bind(additionalParams);

      id = R.id.btn_activate;
      MButton btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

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

      id = R.id.dividerBeforeList;
      View dividerBeforeList = ViewBindings.findChildViewById(rootView, id);
      if (dividerBeforeList == null) {
        break missingId;
      }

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
      // Same ordering rule as additional_params: a fault inside this include surfaces before
      // priceTitle and the remaining IDs are checked.
      TransitTicketDetailBinding binding_layoutTicketToBuy = TransitTicketDetailBinding.bind(layoutTicketToBuy);

      id = R.id.priceTitle;
      MTextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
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

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new InactiveDetailsTicketTransitFragmentBinding((LinearLayout) rootView,
          activationDateTitle, activationDateTxt, binding_additionalParams, btnActivate,
          description, descriptionTitle, dividerBeforeList, guidelineCommon,
          binding_layoutTicketToBuy, priceTitle, purchaseDateTxt, purchaseTitle, ticketRootDetails,
          binding_toolbar, totalPrice);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the XML ID, for example the entry totalPrice, rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
