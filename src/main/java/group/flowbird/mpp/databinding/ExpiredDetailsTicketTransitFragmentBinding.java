/*
 * Binds the views of the expired ticket details layout, whose root is a ScrollView, to typed final
 * fields so callers reach them without their own lookups. Callers either inflate the layout with
 * one of the two inflate methods or pass an already inflated tree to bind. Both paths end in bind,
 * which resolves every required id in a fixed order and only then calls the private constructor.
 * The ticket detail and toolbar fields hold bindings of nested layouts rather than plain views, so
 * their children are resolved by those bindings' own bind methods during this one. A missing id
 * stops binding with a NullPointerException that names it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.transit.customview.progressbar.ProgressBarWithText;

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * set once there.
 */
public final class ExpiredDetailsTicketTransitFragmentBinding implements ViewBinding {
  /**
   * The outermost view of the tree, kept private and handed out through getRoot with its
   * ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MTextView description;

  @NonNull
  public final MTextView descriptionTitle;

  @NonNull
  public final View dividerAfterList;

  @NonNull
  public final View dividerBeforeList;

  @NonNull
  public final MTextView endDateTv;

  @NonNull
  public final MTextView endTitle;

  @NonNull
  public final Guideline guidelineCommon;

  /**
   * Wraps a nested layout, so its inner views are reached through this object's own fields, not
   * through fields of this class.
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

  @NonNull
  public final MTextView startDateTv;

  @NonNull
  public final MTextView startTitle;

  @NonNull
  public final ConstraintLayout ticketRootDetails;

  /**
   * Also a nested binding, resolved from the view found under the toolbar id.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView totalPriceTv;

  /**
   * Only stores references; all lookups and null checks have already passed in bind before this
   * runs.
   */
  private ExpiredDetailsTicketTransitFragmentBinding(@NonNull ScrollView rootView,
      @NonNull MTextView description, @NonNull MTextView descriptionTitle,
      @NonNull View dividerAfterList, @NonNull View dividerBeforeList,
      @NonNull MTextView endDateTv, @NonNull MTextView endTitle,
      @NonNull Guideline guidelineCommon, @NonNull TransitTicketDetailBinding layoutTicketToBuy,
      @NonNull MTextView priceTitle, @NonNull ProgressBarWithText progressTime,
      @NonNull MTextView purchaseDateTxt, @NonNull MTextView purchaseTitle,
      @NonNull MTextView startDateTv, @NonNull MTextView startTitle,
      @NonNull ConstraintLayout ticketRootDetails, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MTextView totalPriceTv) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.dividerAfterList = dividerAfterList;
    this.dividerBeforeList = dividerBeforeList;
    this.endDateTv = endDateTv;
    this.endTitle = endTitle;
    this.guidelineCommon = guidelineCommon;
    this.layoutTicketToBuy = layoutTicketToBuy;
    this.priceTitle = priceTitle;
    this.progressTime = progressTime;
    this.purchaseDateTxt = purchaseDateTxt;
    this.purchaseTitle = purchaseTitle;
    this.startDateTv = startDateTv;
    this.startTitle = startTitle;
    this.ticketRootDetails = ticketRootDetails;
    this.toolbar = toolbar;
    this.totalPriceTv = totalPriceTv;
  }

  /**
   * Satisfies ViewBinding with a narrowed return type, so callers get the ScrollView without
   * casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching, so the inflater has no parent from which to build
   * layout params for the root.
   */
  @NonNull
  public static ExpiredDetailsTicketTransitFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpiredDetailsTicketTransitFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // left to the next step so that inflate returns the new root and not the parent.
    View root = inflater.inflate(R.layout.expired_details_ticket_transit_fragment, parent, false);
    // A true flag needs a non-null parent, because the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpiredDetailsTicketTransitFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. For example, if description and descriptionTitle resolve but dividerAfterList does
    // not, the exception names dividerAfterList and no later id is tried.
    missingId: {
      id = R.id.description;
      // Searches the views below rootView, not rootView itself, and yields null when nothing
      // carries the id.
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

      id = R.id.dividerBeforeList;
      View dividerBeforeList = ViewBindings.findChildViewById(rootView, id);
      if (dividerBeforeList == null) {
        break missingId;
      }

      id = R.id.endDate_tv;
      MTextView endDateTv = ViewBindings.findChildViewById(rootView, id);
      if (endDateTv == null) {
        break missingId;
      }

      id = R.id.endTitle;
      MTextView endTitle = ViewBindings.findChildViewById(rootView, id);
      if (endTitle == null) {
        break missingId;
      }

      id = R.id.guideline_common;
      Guideline guidelineCommon = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCommon == null) {
        break missingId;
      }

      id = R.id.layout_ticket_to_buy;
      // Looked up as a plain View and then wrapped by its own binding, whose bind can throw for
      // missing children of its own.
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

      id = R.id.startDate_tv;
      MTextView startDateTv = ViewBindings.findChildViewById(rootView, id);
      if (startDateTv == null) {
        break missingId;
      }

      id = R.id.startTitle;
      MTextView startTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTitle == null) {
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

      id = R.id.totalPrice_tv;
      MTextView totalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast expects the layout's root to be a
      // ScrollView and throws ClassCastException otherwise.
      return new ExpiredDetailsTicketTransitFragmentBinding((ScrollView) rootView, description,
          descriptionTitle, dividerAfterList, dividerBeforeList, endDateTv, endTitle,
          guidelineCommon, binding_layoutTicketToBuy, priceTitle, progressTime, purchaseDateTxt,
          purchaseTitle, startDateTv, startTitle, ticketRootDetails, binding_toolbar, totalPriceTv);
    }
    // Turns the numeric id into its full package, type and entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
