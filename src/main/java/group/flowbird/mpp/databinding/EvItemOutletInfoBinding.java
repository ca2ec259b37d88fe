/*
 * Binds the ev_item_outlet_info layout, rooted at a CardView. The card holds a chevron, outlet and
 * socket images, a payment-method icon, and text views for an outlet's name, power and price.
 * inflate builds the tree and passes its root to bind, which resolves seven children by id and
 * wraps them, with the root, in a new instance. Unlike the other fields, detailsCard is not looked
 * up: it is the root card itself, so detailsCard and getRoot() return the same object.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class EvItemOutletInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView chevron;

  /**
   * Same object as rootView, because bind assigns the root card here rather than looking up a
   * child.
   */
  @NonNull
  public final CardView detailsCard;

  @NonNull
  public final ImageView outletImage;

  @NonNull
  public final MTextView outletName;

  @NonNull
  public final MTextView outletPower;

  @NonNull
  public final MTextView outletPrice;

  @NonNull
  public final ImageView paymentMethodIcon;

  @NonNull
  public final ImageView socketImage;

  /**
   * When called from bind, rootView and detailsCard receive the same CardView.
   */
  private EvItemOutletInfoBinding(@NonNull CardView rootView, @NonNull ImageView chevron,
      @NonNull CardView detailsCard, @NonNull ImageView outletImage,
      @NonNull MTextView outletName, @NonNull MTextView outletPower,
      @NonNull MTextView outletPrice, @NonNull ImageView paymentMethodIcon,
      @NonNull ImageView socketImage) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.detailsCard = detailsCard;
    this.outletImage = outletImage;
    this.outletName = outletName;
    this.outletPower = outletPower;
    this.outletPrice = outletPrice;
    this.paymentMethodIcon = paymentMethodIcon;
    this.socketImage = socketImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvItemOutletInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvItemOutletInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so the returned binding always wraps the card
    // itself and not the parent.
    View root = inflater.inflate(R.layout.ev_item_outlet_info, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvItemOutletInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // Taken from rootView with no id lookup, so it can never be reported missing. The cast runs
      // after the chevron lookup but before the others. A non-CardView root that has a chevron
      // therefore fails here with ClassCastException, while one lacking a chevron reports the
      // missing id instead.
      CardView detailsCard = (CardView) rootView;

      id = R.id.outlet_image;
      ImageView outletImage = ViewBindings.findChildViewById(rootView, id);
      if (outletImage == null) {
        break missingId;
      }

      id = R.id.outlet_name;
      MTextView outletName = ViewBindings.findChildViewById(rootView, id);
      if (outletName == null) {
        break missingId;
      }

      id = R.id.outlet_power;
      MTextView outletPower = ViewBindings.findChildViewById(rootView, id);
      if (outletPower == null) {
        break missingId;
      }

      id = R.id.outlet_price;
      MTextView outletPrice = ViewBindings.findChildViewById(rootView, id);
      if (outletPrice == null) {
        break missingId;
      }

      id = R.id.payment_method_icon;
      ImageView paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.socket_image;
      ImageView socketImage = ViewBindings.findChildViewById(rootView, id);
      if (socketImage == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the cast for detailsCard has succeeded.
      return new EvItemOutletInfoBinding((CardView) rootView, chevron, detailsCard, outletImage,
          outletName, outletPower, outletPrice, paymentMethodIcon, socketImage);
    }
    // id still holds the last id tried, which is the one whose view was missing; getResourceName
    // turns it into a readable name such as one ending in id/socket_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
