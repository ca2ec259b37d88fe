/*
 * Binds the ticket_to_buy layout, a CardView card with an image block, an image, a label and a
 * price, to typed fields. bind looks up four children by id and takes the root itself as
 * ticketRoot. It throws a NullPointerException with the resource name of the first id it cannot
 * find. inflate only creates the tree and forwards it to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

@SuppressWarnings("all")
public final class TicketToBuyBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ConstraintLayout llBlockImage;

  @NonNull
  public final AppCompatImageView ticketImage;

  @NonNull
  public final MTextView ticketLabel;

  @NonNull
  public final MTextView ticketPrice;

  /**
   * Set from the root view rather than found among the children, so ticketRoot and getRoot() refer
   * to the same CardView.
   */
  @NonNull
  public final CardView ticketRoot;

  private TicketToBuyBinding(@NonNull CardView root, @NonNull ConstraintLayout llBlockImage,
      @NonNull AppCompatImageView ticketImage, @NonNull MTextView ticketLabel,
      @NonNull MTextView ticketPrice, @NonNull CardView ticketRoot) {
    this.root = root;
    this.llBlockImage = llBlockImage;
    this.ticketImage = ticketImage;
    this.ticketLabel = ticketLabel;
    this.ticketPrice = ticketPrice;
    this.ticketRoot = ticketRoot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static TicketToBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketToBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the card root. A non-null parent still
    // provides layout parameters, and parent.addView attaches it afterwards when requested.
    View root = inflater.inflate(R.layout.ticket_to_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketToBuyBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // The order is ll_block_image, ticket_image, ticket_label, ticket_price. A layout missing both
    // the image and the price reports ticket_image, because the block is left at the first break.
    missingId: {
      id = R.id.ll_block_image;
      ConstraintLayout llBlockImage = ViewBindings.findChildViewById(rootView, id);
      if (llBlockImage == null) {
        break missingId;
      }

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

      id = R.id.ticket_price;
      MTextView ticketPrice = ViewBindings.findChildViewById(rootView, id);
      if (ticketPrice == null) {
        break missingId;
      }

      // No lookup or null check is done here: only the cast can fail, with a ClassCastException,
      // when the root is not a CardView.
      CardView ticketRoot = (CardView) rootView;

      return new TicketToBuyBinding((CardView) rootView, llBlockImage, ticketImage, ticketLabel,
          ticketPrice, ticketRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
