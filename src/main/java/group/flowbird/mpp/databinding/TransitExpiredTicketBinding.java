/*
 * Wraps the expired-ticket card layout: inflate builds the tree and bind finds the buy-again,
 * expiry-date and parameter-title MTextViews, the ticket image and view3 by id. The card root is
 * stored twice, as the private rootView returned by getRoot and as the public ticketRoot, so both
 * refer to the same CardView object. Binding fails with an exception naming the first missing id.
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

public final class TransitExpiredTicketBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MTextView btnBuyAgain;

  @NonNull
  public final MTextView ticketExpiryDate;

  @NonNull
  public final AppCompatImageView ticketImage;

  @NonNull
  public final MTextView ticketParamTitle;

  /**
   * Same object as rootView; bind never looks it up by id.
   */
  @NonNull
  public final CardView ticketRoot;

  @NonNull
  public final View view3;

  private TransitExpiredTicketBinding(@NonNull CardView rootView, @NonNull MTextView btnBuyAgain,
      @NonNull MTextView ticketExpiryDate, @NonNull AppCompatImageView ticketImage,
      @NonNull MTextView ticketParamTitle, @NonNull CardView ticketRoot, @NonNull View view3) {
    this.rootView = rootView;
    this.btnBuyAgain = btnBuyAgain;
    this.ticketExpiryDate = ticketExpiryDate;
    this.ticketImage = ticketImage;
    this.ticketParamTitle = ticketParamTitle;
    this.ticketRoot = ticketRoot;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitExpiredTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitExpiredTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the card itself for bind; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.transit_expired_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitExpiredTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first, so a break reports the view that failed; with view3 missing, the
    // message carries the resource name of R.id.view3.
    missingId: {
      id = R.id.btnBuyAgain;
      MTextView btnBuyAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyAgain == null) {
        break missingId;
      }

      id = R.id.ticket_expiry_date;
      MTextView ticketExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketExpiryDate == null) {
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

      // No lookup and no change to id here: the root is cast and reused, throwing
      // ClassCastException if it is not a CardView, before view3 is searched.
      CardView ticketRoot = (CardView) rootView;

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      return new TransitExpiredTicketBinding((CardView) rootView, btnBuyAgain, ticketExpiryDate,
          ticketImage, ticketParamTitle, ticketRoot, view3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
