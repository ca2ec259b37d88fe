/*
 * Wraps the inactive-ticket card layout: inflate builds the tree and bind finds seven children by
 * id, namely five MTextViews, a divider View and the ticket image, then stores them with the root.
 * The CardView root also appears as the public ticketRoot, the same object rootView holds, so
 * callers may use either. Binding fails with an exception naming the first missing id.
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

public final class TransitInactiveTicketBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MTextView additionalInfo;

  @NonNull
  public final MTextView btnActivate;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ticketImage;

  @NonNull
  public final MTextView ticketParamTitle;

  /**
   * Refers to the same CardView as rootView; it is taken from the root, not found by id.
   */
  @NonNull
  public final CardView ticketRoot;

  @NonNull
  public final MTextView titleInfo;

  @NonNull
  public final MTextView valueInfo;

  private TransitInactiveTicketBinding(@NonNull CardView rootView,
      @NonNull MTextView additionalInfo, @NonNull MTextView btnActivate, @NonNull View divider,
      @NonNull AppCompatImageView ticketImage, @NonNull MTextView ticketParamTitle,
      @NonNull CardView ticketRoot, @NonNull MTextView titleInfo, @NonNull MTextView valueInfo) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.btnActivate = btnActivate;
    this.divider = divider;
    this.ticketImage = ticketImage;
    this.ticketParamTitle = ticketParamTitle;
    this.ticketRoot = ticketRoot;
    this.titleInfo = titleInfo;
    this.valueInfo = valueInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitInactiveTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitInactiveTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the card rather than parent; a true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.transit_inactive_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitInactiveTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow field order, each setting id first; if divider and valueInfo are both
    // missing, only divider is reported, since the first break skips the rest.
    missingId: {
      id = R.id.additional_info;
      MTextView additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.btn_activate;
      MTextView btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      // The root is cast rather than looked up, leaving id unchanged; a non-CardView root throws
      // ClassCastException before titleInfo is searched.
      CardView ticketRoot = (CardView) rootView;

      id = R.id.titleInfo;
      MTextView titleInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleInfo == null) {
        break missingId;
      }

      id = R.id.valueInfo;
      MTextView valueInfo = ViewBindings.findChildViewById(rootView, id);
      if (valueInfo == null) {
        break missingId;
      }

      // rootView and ticketRoot are passed as the same object, so both fields share one CardView.
      return new TransitInactiveTicketBinding((CardView) rootView, additionalInfo, btnActivate,
          divider, ticketImage, ticketParamTitle, ticketRoot, titleInfo, valueInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
