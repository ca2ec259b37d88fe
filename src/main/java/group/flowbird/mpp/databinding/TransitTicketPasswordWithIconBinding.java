/*
 * Gives typed access to the transit_ticket_password_with_icon layout: an image and an
 * MTextInputLayout inside a ConstraintLayout root. The inflate overloads inflate the layout,
 * optionally attach it, then call bind. bind exposes the root under a second field name and looks
 * up the two children by id, image first. It throws, naming the first missing id, rather than
 * returning a partial binding.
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
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class TransitTicketPasswordWithIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootContainerParameter;

  @NonNull
  public final AppCompatImageView ticketParamImage;

  @NonNull
  public final MTextInputLayout titleDescription;

  private TransitTicketPasswordWithIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainerParameter,
      @NonNull AppCompatImageView ticketParamImage,
      @NonNull MTextInputLayout titleDescription) {
    this.rootView = rootView;
    this.rootContainerParameter = rootContainerParameter;
    this.ticketParamImage = ticketParamImage;
    this.titleDescription = titleDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketPasswordWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketPasswordWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here; attachment is done by the addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.transit_ticket_password_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketPasswordWithIconBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when both children exist.
      ConstraintLayout rootContainerParameter = (ConstraintLayout) rootView;

      // The image is checked before the input layout, so if both are absent the message names
      // ticket_param_image.
      id = R.id.ticket_param_image;
      AppCompatImageView ticketParamImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketParamImage == null) {
        break missingId;
      }

      id = R.id.title_description;
      MTextInputLayout titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      // rootView and rootContainerParameter receive the same instance here.
      return new TransitTicketPasswordWithIconBinding((ConstraintLayout) rootView,
          rootContainerParameter, ticketParamImage, titleDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns whichever id failed first into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
