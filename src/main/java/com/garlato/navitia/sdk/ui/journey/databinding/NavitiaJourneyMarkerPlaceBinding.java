/*
 * Binds the place-marker layout, a LinearLayout root with a pin frame, three image views and a
 * title text, to typed fields so callers skip repeated lookups. Both inflate overloads build the
 * view tree and pass it to bind, which looks up each child by ID. It calls the private constructor
 * only when all five are found. Code that already holds an inflated view can call bind directly.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;

public final class NavitiaJourneyMarkerPlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout frameLayoutMarkerEntranceExitPin;

  @NonNull
  public final ImageView imageViewMarkerEntranceExit;

  @NonNull
  public final ImageView imageViewMarkerPlacePin;

  @NonNull
  public final ImageView imageViewMarkerPlaceRidesharingPin;

  @NonNull
  public final TextView textViewMarkerPlaceTitle;

  private NavitiaJourneyMarkerPlaceBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout frameLayoutMarkerEntranceExitPin,
      @NonNull ImageView imageViewMarkerEntranceExit, @NonNull ImageView imageViewMarkerPlacePin,
      @NonNull ImageView imageViewMarkerPlaceRidesharingPin,
      @NonNull TextView textViewMarkerPlaceTitle) {
    this.root = root;
    this.frameLayoutMarkerEntranceExitPin = frameLayoutMarkerEntranceExitPin;
    this.imageViewMarkerEntranceExit = imageViewMarkerEntranceExit;
    this.imageViewMarkerPlacePin = imageViewMarkerPlacePin;
    this.imageViewMarkerPlaceRidesharingPin = imageViewMarkerPlaceRidesharingPin;
    this.textViewMarkerPlaceTitle = textViewMarkerPlaceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaJourneyMarkerPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout attributes are not resolved against any
    // parent, and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyMarkerPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView below does it, so parent may be null only
    // when attachToParent is false, otherwise addView throws.
    View root = inflater.inflate(R.layout.navitia_journey_marker_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyMarkerPlaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so breaking out leaves it holding the first ID not found; if
    // only the place pin is absent, the frame and entrance-exit lookups pass and the error names
    // image_view_marker_place_pin.
    missingId: {
      id = R.id.frame_layout_marker_entrance_exit_pin;
      FrameLayout frameLayoutMarkerEntranceExitPin = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutMarkerEntranceExitPin == null) {
        break missingId;
      }

      id = R.id.image_view_marker_entrance_exit;
      ImageView imageViewMarkerEntranceExit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMarkerEntranceExit == null) {
        break missingId;
      }

      id = R.id.image_view_marker_place_pin;
      ImageView imageViewMarkerPlacePin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMarkerPlacePin == null) {
        break missingId;
      }

      id = R.id.image_view_marker_place_ridesharing_pin;
      ImageView imageViewMarkerPlaceRidesharingPin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMarkerPlaceRidesharingPin == null) {
        break missingId;
      }

      id = R.id.text_view_marker_place_title;
      TextView textViewMarkerPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMarkerPlaceTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new NavitiaJourneyMarkerPlaceBinding((LinearLayout) rootView,
          frameLayoutMarkerEntranceExitPin, imageViewMarkerEntranceExit, imageViewMarkerPlacePin,
          imageViewMarkerPlaceRidesharingPin, textViewMarkerPlaceTitle);
    }
    // getResourceName maps the numeric ID back to its resource name, so the message reads as a
    // layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
