/*
 * Wraps the transit_service_item layout, whose root is a CardView, with non-null references to
 * four child views: action, description and label texts and an image. bind looks each one up in
 * order and throws a NullPointerException naming the first missing id; inflate builds the tree and
 * delegates to bind.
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

public final class TransitServiceItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootCardView;

  @NonNull
  public final MTextView serviceAction;

  @NonNull
  public final MTextView serviceDescription;

  @NonNull
  public final AppCompatImageView serviceImage;

  @NonNull
  public final MTextView serviceLabel;

  /**
   * Same object as rootCardView: bind takes it from rootView itself instead of searching for it,
   * so it has no missing-id check.
   */
  @NonNull
  public final CardView serviceRoot;

  private TransitServiceItemBinding(@NonNull CardView rootCardView,
      @NonNull MTextView serviceAction, @NonNull MTextView serviceDescription,
      @NonNull AppCompatImageView serviceImage, @NonNull MTextView serviceLabel,
      @NonNull CardView serviceRoot) {
    this.rootCardView = rootCardView;
    this.serviceAction = serviceAction;
    this.serviceDescription = serviceDescription;
    this.serviceImage = serviceImage;
    this.serviceLabel = serviceLabel;
    this.serviceRoot = serviceRoot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCardView;
  }

  @NonNull
  public static TransitServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the CardView root; attaching is done below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitServiceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id on the view that was not found; the success path returns from inside the
    // block.
    missingId: {
      id = R.id.service_action;
      MTextView serviceAction = ViewBindings.findChildViewById(rootView, id);
      if (serviceAction == null) {
        break missingId;
      }

      id = R.id.service_description;
      MTextView serviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (serviceDescription == null) {
        break missingId;
      }

      id = R.id.service_image;
      AppCompatImageView serviceImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceImage == null) {
        break missingId;
      }

      id = R.id.service_label;
      MTextView serviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceLabel == null) {
        break missingId;
      }

      // Taken by a cast because it is the root view; if the layout root is not a CardView, this
      // throws ClassCastException before the constructor runs.
      CardView serviceRoot = (CardView) rootView;

      return new TransitServiceItemBinding((CardView) rootView, serviceAction, serviceDescription,
          serviceImage, serviceLabel, serviceRoot);
    }
    // For example, with service_image absent, id is R.id.service_image at the break and the
    // message ends in ":id/service_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
