/*
 * Binds a parameter row: a ConstraintLayout root with a chevron, an image, a title and a value
 * text. inflate builds the tree from transit_ticket_parameter and hands its root to bind. bind
 * resolves the four children in order, skipping the root, which needs no lookup, and throws a
 * NullPointerException naming the first absent child. The root is exposed twice, through getRoot
 * and through rootContainerParameter.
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

public final class TransitTicketParameterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  /**
   * The same object as the view getRoot returns, since bind fills both from the one root.
   */
  @NonNull
  public final ConstraintLayout rootContainerParameter;

  @NonNull
  public final AppCompatImageView ticketParamImage;

  @NonNull
  public final MTextView ticketParamTitle;

  @NonNull
  public final MTextView tvValue;

  private TransitTicketParameterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull ConstraintLayout rootContainerParameter,
      @NonNull AppCompatImageView ticketParamImage, @NonNull MTextView ticketParamTitle,
      @NonNull MTextView tvValue) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.rootContainerParameter = rootContainerParameter;
    this.ticketParamImage = ticketParamImage;
    this.ticketParamTitle = ticketParamTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; a true attachToParent adds the view below, so it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.transit_ticket_parameter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParameterBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the last id that was set, which is the one not found;
    // rootContainerParameter never sets id because it is not looked up.
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // Taken from the root directly, so it needs no null check; a root that is not a
      // ConstraintLayout throws ClassCastException here before the last three lookups run.
      ConstraintLayout rootContainerParameter = (ConstraintLayout) rootView;

      id = R.id.ticket_param_image;
      AppCompatImageView ticketParamImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketParamImage == null) {
        break missingId;
      }

      id = R.id.ticket_param_title;
      MTextView ticketParamTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketParamTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      MTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only after all four children were found; rootView and rootContainerParameter are
      // passed the same instance.
      return new TransitTicketParameterBinding((ConstraintLayout) rootView, chevron,
          rootContainerParameter, ticketParamImage, ticketParamTitle, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
