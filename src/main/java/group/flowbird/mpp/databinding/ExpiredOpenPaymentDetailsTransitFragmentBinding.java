/*
 * Binds the views of the expired open payment details layout to typed final fields. The root is a
 * ConstraintLayout that holds its own ScrollView as a separate field. Callers inflate the layout
 * or pass an existing tree to bind, and every path ends in bind. bind checks each required id in a
 * fixed order and builds the binding only when all are found; the ticket detail and toolbar
 * entries are then wrapped in their own bindings. A missing id ends binding with a
 * NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ExpiredOpenPaymentDetailsTransitFragmentBinding implements ViewBinding {
  /**
   * The layout's outer view, returned by getRoot; the scrolling area is the separate scrollView
   * field below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView description;

  @NonNull
  public final MTextView descriptionTitle;

  @NonNull
  public final View dividerAfterList;

  @NonNull
  public final View dividerAfterPrice;

  /**
   * Binding of a nested layout, so its views are reached through this object.
   */
  @NonNull
  public final TransitTicketDetailBinding layoutTicketToBuy;

  @NonNull
  public final LinearLayout llTaps;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout ticketRootDetails;

  /**
   * Nested toolbar binding, built from the view found under the toolbar id.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView totalPriceData;

  @NonNull
  public final MTextView totalPriceTitle;

  private ExpiredOpenPaymentDetailsTransitFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView description, @NonNull MTextView descriptionTitle,
      @NonNull View dividerAfterList, @NonNull View dividerAfterPrice,
      @NonNull TransitTicketDetailBinding layoutTicketToBuy, @NonNull LinearLayout llTaps,
      @NonNull ScrollView scrollView, @NonNull ConstraintLayout ticketRootDetails,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView totalPriceData,
      @NonNull MTextView totalPriceTitle) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.dividerAfterList = dividerAfterList;
    this.dividerAfterPrice = dividerAfterPrice;
    this.layoutTicketToBuy = layoutTicketToBuy;
    this.llTaps = llTaps;
    this.scrollView = scrollView;
    this.ticketRootDetails = ticketRootDetails;
    this.toolbar = toolbar;
    this.totalPriceData = totalPriceData;
    this.totalPriceTitle = totalPriceTitle;
  }

  /**
   * Narrowed return type lets callers use the ConstraintLayout root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpiredOpenPaymentDetailsTransitFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpiredOpenPaymentDetailsTransitFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the inflated root, not the parent, comes back, while the
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.expired_open_payment_details_transit_fragment, parent, false);
    // Callers who set the flag must supply a parent, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpiredOpenPaymentDetailsTransitFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so after a break it holds the first id that was not found.
    // If description is found but descriptionTitle is not, the message names descriptionTitle.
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

      id = R.id.dividerAfterList;
      View dividerAfterList = ViewBindings.findChildViewById(rootView, id);
      if (dividerAfterList == null) {
        break missingId;
      }

      id = R.id.dividerAfterPrice;
      View dividerAfterPrice = ViewBindings.findChildViewById(rootView, id);
      if (dividerAfterPrice == null) {
        break missingId;
      }

      id = R.id.layout_ticket_to_buy;
      View layoutTicketToBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketToBuy == null) {
        break missingId;
      }
      // The nested binding does its own lookups and may throw for its own missing children before
      // this method continues.
      TransitTicketDetailBinding binding_layoutTicketToBuy = TransitTicketDetailBinding.bind(layoutTicketToBuy);

      id = R.id.llTaps;
      LinearLayout llTaps = ViewBindings.findChildViewById(rootView, id);
      if (llTaps == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // Found among the root's descendants; the root itself is a ConstraintLayout, not this
      // ScrollView.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.totalPriceData;
      MTextView totalPriceData = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceData == null) {
        break missingId;
      }

      id = R.id.totalPriceTitle;
      MTextView totalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTitle == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ExpiredOpenPaymentDetailsTransitFragmentBinding((ConstraintLayout) rootView,
          description, descriptionTitle, dividerAfterList, dividerAfterPrice,
          binding_layoutTicketToBuy, llTaps, scrollView, ticketRootDetails, binding_toolbar,
          totalPriceData, totalPriceTitle);
    }
    // The resource name gives the message a readable package, type and entry for the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
