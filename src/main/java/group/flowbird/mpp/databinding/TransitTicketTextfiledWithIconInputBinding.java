/*
 * Gives typed access to the transit_ticket_textfiled_with_icon_input layout. A ConstraintLayout
 * root holds a leading image, an MTextInputLayout and a tooltip image. The inflate overloads
 * inflate the layout, attach it when asked, then call bind. bind exposes the root under a second
 * field name and looks up the three children by id in a fixed order. The first absent child stops
 * the lookup and is named in the thrown exception.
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

public final class TransitTicketTextfiledWithIconInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootContainerParameter;

  @NonNull
  public final AppCompatImageView ticketParamImage;

  @NonNull
  public final MTextInputLayout titleDescription;

  @NonNull
  public final AppCompatImageView tooltip;

  private TransitTicketTextfiledWithIconInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainerParameter,
      @NonNull AppCompatImageView ticketParamImage, @NonNull MTextInputLayout titleDescription,
      @NonNull AppCompatImageView tooltip) {
    this.rootView = rootView;
    this.rootContainerParameter = rootContainerParameter;
    this.ticketParamImage = ticketParamImage;
    this.titleDescription = titleDescription;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketTextfiledWithIconInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root receives no parent-derived LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketTextfiledWithIconInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and it requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.transit_ticket_textfiled_with_icon_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketTextfiledWithIconInputBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // before any child is checked.
      ConstraintLayout rootContainerParameter = (ConstraintLayout) rootView;

      // Lookups run in the order image, input, tooltip. If the input and the tooltip are both
      // missing, the message names title_description, because the block exits at the first null.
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

      id = R.id.tooltip;
      AppCompatImageView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      // The same root instance is passed twice, once as rootView and once as
      // rootContainerParameter.
      return new TransitTicketTextfiledWithIconInputBinding((ConstraintLayout) rootView,
          rootContainerParameter, ticketParamImage, titleDescription, tooltip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names only the first missing view, so fixing a layout may reveal further
    // missing ids one at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
