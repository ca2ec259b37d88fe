/*
 * Wraps a ticket card layout whose root is a CardView holding an image and a label, giving typed
 * access to both. Both inflate methods end in bind, which looks up each child by id and builds the
 * holder only when all are found; otherwise it throws.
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

public final class TransitTicketCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ticketImage;

  @NonNull
  public final MTextView ticketLabel;

  /**
   * The same CardView object as rootView, since bind fills both from one cast of the root.
   */
  @NonNull
  public final CardView ticketRoot;

  private TransitTicketCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ticketImage, @NonNull MTextView ticketLabel,
      @NonNull CardView ticketRoot) {
    this.rootView = rootView;
    this.ticketImage = ticketImage;
    this.ticketLabel = ticketLabel;
    this.ticketRoot = ticketRoot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params, and attaching is left to the addView below, so
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_ticket_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketCardBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw with id still holding the id that failed; a layout
    // without ticket_label exits at the second check, and the message names ticket_label.
    missingId: {
      id = R.id.ticket_image;
      AppCompatImageView ticketImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketImage == null) {
        break missingId;
      }

      id = R.id.ticket_label;
      MTextView ticketLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketLabel == null) {
        break missingId;
      }

      // A root that is not a CardView fails here with ClassCastException.
      CardView ticketRoot = (CardView) rootView;

      return new TransitTicketCardBinding((CardView) rootView, ticketImage, ticketLabel, ticketRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
