/*
 * Holds typed references to a ConstraintLayout row with top and bottom dividers, a ticket image
 * and a ticket label. inflate turns the transit_ticket_detail layout into a view tree and passes
 * its root to bind. bind resolves the four children in a fixed order and builds the holder only if
 * every one is found. The first absent id ends the search with a NullPointerException naming that
 * id.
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

public final class TransitTicketDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final AppCompatImageView transitTicketImage;

  @NonNull
  public final MTextView transitTicketLabel;

  private TransitTicketDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottom, @NonNull View dividerTop,
      @NonNull AppCompatImageView transitTicketImage, @NonNull MTextView transitTicketLabel) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.transitTicketImage = transitTicketImage;
    this.transitTicketLabel = transitTicketLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attaching is done below with addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_ticket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id names the view that was not found,
    // and later ids are never checked.
    missingId: {
      id = R.id.divider_bottom;
      // Typed as a plain View, so any view class carrying this id is accepted.
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.transit_ticket_image;
      AppCompatImageView transitTicketImage = ViewBindings.findChildViewById(rootView, id);
      if (transitTicketImage == null) {
        break missingId;
      }

      id = R.id.transit_ticket_label;
      MTextView transitTicketLabel = ViewBindings.findChildViewById(rootView, id);
      if (transitTicketLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new TransitTicketDetailBinding((ConstraintLayout) rootView, dividerBottom, dividerTop,
          transitTicketImage, transitTicketLabel);
    }
    // getResourceName returns the full package:id/name form, so the message ends with something
    // like <package>:id/divider_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
