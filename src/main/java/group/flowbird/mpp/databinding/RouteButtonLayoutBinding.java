/*
 * Binds route_button_layout, a FrameLayout root containing a LinearLayout, an image and a label,
 * to typed fields. bind finds route_button first, takes the root itself as routeButtonBackground,
 * then finds the image and the label. Each failed lookup ends in a NullPointerException naming the
 * missing id. Both inflate methods end in bind, so new and existing roots go through the same
 * checks.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class RouteButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout routeButton;

  /**
   * Refers to the same FrameLayout as rootView, not to a separate child.
   */
  @NonNull
  public final FrameLayout routeButtonBackground;

  @NonNull
  public final AppCompatImageView routeButtonImage;

  @NonNull
  public final MTextView routeButtonLabel;

  private RouteButtonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout routeButton, @NonNull FrameLayout routeButtonBackground,
      @NonNull AppCompatImageView routeButtonImage, @NonNull MTextView routeButtonLabel) {
    this.rootView = rootView;
    this.routeButton = routeButton;
    this.routeButtonBackground = routeButtonBackground;
    this.routeButtonImage = routeButtonImage;
    this.routeButtonLabel = routeButtonLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is returned and attached only by addView; a true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.route_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.route_button;
      LinearLayout routeButton = ViewBindings.findChildViewById(rootView, id);
      if (routeButton == null) {
        break missingId;
      }

      // Taken from the root itself rather than from a child search. The cast sits after the
      // route_button check, so a missing route_button is reported ahead of a root of the wrong
      // type.
      FrameLayout routeButtonBackground = (FrameLayout) rootView;

      id = R.id.route_button_image;
      AppCompatImageView routeButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (routeButtonImage == null) {
        break missingId;
      }

      id = R.id.route_button_label;
      MTextView routeButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (routeButtonLabel == null) {
        break missingId;
      }

      return new RouteButtonLayoutBinding((FrameLayout) rootView, routeButton,
          routeButtonBackground, routeButtonImage, routeButtonLabel);
    }
    // Example: if route_button_label is missing, route_button and the image were found, id holds
    // R.id.route_button_label, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
