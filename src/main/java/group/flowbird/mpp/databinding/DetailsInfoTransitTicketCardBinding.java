/*
 * Binds the views of the details_info_transit_ticket_card layout into typed fields. inflate builds
 * the view tree and hands it to bind, which looks up three required children by id. If any of them
 * is absent, bind throws a NullPointerException naming the first one missing. Callers keep the
 * returned object and reach the card through getRoot and the public fields.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class DetailsInfoTransitTicketCardBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView subText;

  @NonNull
  public final AppCompatImageView transitTicketImage;

  @NonNull
  public final MTextView transitTicketLabel;

  private DetailsInfoTransitTicketCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView subText, @NonNull AppCompatImageView transitTicketImage,
      @NonNull MTextView transitTicketLabel) {
    this.rootView = rootView;
    this.subText = subText;
    this.transitTicketImage = transitTicketImage;
    this.transitTicketLabel = transitTicketLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsInfoTransitTicketCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root unattached, and its layout params
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsInfoTransitTicketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching happens through addView below. So
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.details_info_transit_ticket_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsInfoTransitTicketCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Lookups run in the order sub_text, transitTicketImage, transitTicketLabel. If sub_text is
    // found but transitTicketImage is not, id still holds R.id.transitTicketImage when the break
    // fires, and that name ends up in the exception message.
    missingId: {
      id = R.id.sub_text;
      MTextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.transitTicketImage;
      AppCompatImageView transitTicketImage = ViewBindings.findChildViewById(rootView, id);
      if (transitTicketImage == null) {
        break missingId;
      }

      id = R.id.transitTicketLabel;
      MTextView transitTicketLabel = ViewBindings.findChildViewById(rootView, id);
      if (transitTicketLabel == null) {
        break missingId;
      }

      return new DetailsInfoTransitTicketCardBinding((ConstraintLayout) rootView, subText,
          transitTicketImage, transitTicketLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
