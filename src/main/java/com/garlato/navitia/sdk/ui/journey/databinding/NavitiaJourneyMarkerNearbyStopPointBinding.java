/*
 * Gives typed access to the views of a nearby stop point map marker: an inner FrameLayout, an
 * image and a RecyclerView of lines. inflate creates the marker from its layout and passes the
 * root to bind. bind requires all three children and otherwise throws with the missing ID. The
 * root and frameLayoutMarkerNearbyStopPoint are separate views that share the FrameLayout type.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds the navitia_journey_marker_nearby_stop_point layout, whose root is a FrameLayout.
 */
public final class NavitiaJourneyMarkerNearbyStopPointBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * A child found by ID under the root, not the root itself, even though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout frameLayoutMarkerNearbyStopPoint;

  @NonNull
  public final ImageView imageViewMarkerNearbyStopPoint;

  /**
   * Typed as RecyclerView, so the view under this ID must be one for the assignment in bind to
   * succeed.
   */
  @NonNull
  public final RecyclerView recyclerViewMarkerNearbyStopPointLines;

  private NavitiaJourneyMarkerNearbyStopPointBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout frameLayoutMarkerNearbyStopPoint,
      @NonNull ImageView imageViewMarkerNearbyStopPoint,
      @NonNull RecyclerView recyclerViewMarkerNearbyStopPointLines) {
    this.root = root;
    this.frameLayoutMarkerNearbyStopPoint = frameLayoutMarkerNearbyStopPoint;
    this.imageViewMarkerNearbyStopPoint = imageViewMarkerNearbyStopPoint;
    this.recyclerViewMarkerNearbyStopPointLines = recyclerViewMarkerNearbyStopPointLines;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaJourneyMarkerNearbyStopPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyMarkerNearbyStopPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the marker's root, which bind then casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.navitia_journey_marker_nearby_stop_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyMarkerNearbyStopPointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The inner FrameLayout is checked first, then the image, then the list of lines. The first
      // null ends the lookup.
      id = R.id.frame_layout_marker_nearby_stop_point;
      FrameLayout frameLayoutMarkerNearbyStopPoint = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutMarkerNearbyStopPoint == null) {
        break missingId;
      }

      id = R.id.image_view_marker_nearby_stop_point;
      ImageView imageViewMarkerNearbyStopPoint = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMarkerNearbyStopPoint == null) {
        break missingId;
      }

      id = R.id.recycler_view_marker_nearby_stop_point_lines;
      RecyclerView recyclerViewMarkerNearbyStopPointLines = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMarkerNearbyStopPointLines == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout here, and a root of any other type throws
      // ClassCastException.
      return new NavitiaJourneyMarkerNearbyStopPointBinding((FrameLayout) rootView, frameLayoutMarkerNearbyStopPoint, imageViewMarkerNearbyStopPoint, recyclerViewMarkerNearbyStopPointLines);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
