/*
 * Holds typed references to the views of an active ticket card, whose root is a CardView. The
 * inflate overloads build the layout and pass its root to bind. bind looks up nine required
 * children in order and takes one more field, ticketRoot, straight from the root instead of by id.
 * It then builds an immutable holder, or throws a NullPointerException naming the first child it
 * did not find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.transit.customview.progressbar.ProgressBarWithText;

public final class TransitActiveTicketBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MTextView additionalInfo;

  @NonNull
  public final MTextView freeTicketLabel;

  /**
   * Custom progress bar from the transit progressbar package, bound like any other child.
   */
  @NonNull
  public final ProgressBarWithText progressTime;

  @NonNull
  public final AppCompatImageView ticketDetails;

  @NonNull
  public final AppCompatImageView ticketImage;

  @NonNull
  public final MTextView ticketParamTitle;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it and getRoot refer to one
   * CardView.
   */
  @NonNull
  public final CardView ticketRoot;

  /**
   * The two action icons are separate required views; both must be present or bind fails.
   */
  @NonNull
  public final AppCompatImageView transitTicketActionIcon;

  @NonNull
  public final AppCompatImageView transitTicketAdditionalActionIcon;

  /**
   * Held only as a plain View, so the code here relies on no narrower type for it.
   */
  @NonNull
  public final View view3;

  /**
   * Private; only bind calls it, once every lookup has returned non-null.
   */
  private TransitActiveTicketBinding(@NonNull CardView rootView, @NonNull MTextView additionalInfo,
      @NonNull MTextView freeTicketLabel, @NonNull ProgressBarWithText progressTime,
      @NonNull AppCompatImageView ticketDetails, @NonNull AppCompatImageView ticketImage,
      @NonNull MTextView ticketParamTitle, @NonNull CardView ticketRoot,
      @NonNull AppCompatImageView transitTicketActionIcon,
      @NonNull AppCompatImageView transitTicketAdditionalActionIcon, @NonNull View view3) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.freeTicketLabel = freeTicketLabel;
    this.progressTime = progressTime;
    this.ticketDetails = ticketDetails;
    this.ticketImage = ticketImage;
    this.ticketParamTitle = ticketParamTitle;
    this.ticketRoot = ticketRoot;
    this.transitTicketActionIcon = transitTicketActionIcon;
    this.transitTicketAdditionalActionIcon = transitTicketAdditionalActionIcon;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitActiveTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitActiveTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so parent only supplies layout params; the root is added
    // by hand only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_active_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitActiveTicketBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.additional_info;
      MTextView additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.free_ticket_label;
      MTextView freeTicketLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeTicketLabel == null) {
        break missingId;
      }

      id = R.id.progress_time;
      ProgressBarWithText progressTime = ViewBindings.findChildViewById(rootView, id);
      if (progressTime == null) {
        break missingId;
      }

      id = R.id.ticket_details;
      AppCompatImageView ticketDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetails == null) {
        break missingId;
      }

      id = R.id.ticket_image;
      AppCompatImageView ticketImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketImage == null) {
        break missingId;
      }

      id = R.id.ticket_param_title;
      MTextView ticketParamTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketParamTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for. Because this cast comes after six lookups, a
      // non-CardView root throws ClassCastException only if those six views were all found;
      // otherwise the NullPointerException wins.
      CardView ticketRoot = (CardView) rootView;

      // id is reassigned only after the cast, so a failure in the remaining lookups still reports
      // the right view.
      id = R.id.transit_ticket_action_icon;
      AppCompatImageView transitTicketActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (transitTicketActionIcon == null) {
        break missingId;
      }

      id = R.id.transit_ticket_additional_action_icon;
      AppCompatImageView transitTicketAdditionalActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (transitTicketAdditionalActionIcon == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // ticketRoot and the cast rootView are the same object, passed as two arguments so both
      // fields are set.
      return new TransitActiveTicketBinding((CardView) rootView, additionalInfo, freeTicketLabel,
          progressTime, ticketDetails, ticketImage, ticketParamTitle, ticketRoot,
          transitTicketActionIcon, transitTicketAdditionalActionIcon, view3);
    }
    // Example: if additional_info and view3 are both absent, the first check breaks out, so the
    // message names only id/additional_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
