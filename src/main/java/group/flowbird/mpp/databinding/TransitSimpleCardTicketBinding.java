/*
 * Wraps the transit_simple_card_ticket layout, whose root is a CardView, and exposes its divider,
 * image and three MTextView children. The inflate overloads inflate the layout and hand the root
 * to bind. bind looks up the five child ids in a fixed order and builds the binding only when all
 * of them are present. ticketRoot and the private rootView refer to the same root object.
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

public final class TransitSimpleCardTicketBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ticketImage;

  @NonNull
  public final MTextView ticketParamTitle;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final CardView ticketRoot;

  @NonNull
  public final MTextView titleInfo;

  @NonNull
  public final MTextView valueInfo;

  private TransitSimpleCardTicketBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull AppCompatImageView ticketImage, @NonNull MTextView ticketParamTitle,
      @NonNull CardView ticketRoot, @NonNull MTextView titleInfo, @NonNull MTextView valueInfo) {
    this.rootView = rootView;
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
  public static TransitSimpleCardTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitSimpleCardTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added to parent afterwards, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.transit_simple_card_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitSimpleCardTicketBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if divider, ticket_image and ticket_param_title are found but titleInfo is not, id
    // still holds R.id.titleInfo when the block is left. The exception then names titleInfo, and
    // valueInfo is never checked.
    missingId: {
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

      return new TransitSimpleCardTicketBinding((CardView) rootView, divider, ticketImage,
          ticketParamTitle, ticketRoot, titleInfo, valueInfo);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message, such as one ending in id/titleInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
