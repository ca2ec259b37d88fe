/*
 * Gives typed access to the next-departures marker layout: a real-time image and a departures text
 * inside a LinearLayout root. inflate and bind share one path, since inflate ends by binding the
 * root it created. bind throws with the missing resource name unless both children are found.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds the navitia_journey_marker_next_departures layout, whose root is a LinearLayout.
 */
public final class NavitiaJourneyMarkerNextDeparturesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imageViewMarkerNextDeparturesRealTime;

  @NonNull
  public final TextView textViewMarkerNextDepartures;

  private NavitiaJourneyMarkerNextDeparturesBinding(@NonNull LinearLayout root,
      @NonNull ImageView imageViewMarkerNextDeparturesRealTime,
      @NonNull TextView textViewMarkerNextDepartures) {
    this.root = root;
    this.imageViewMarkerNextDeparturesRealTime = imageViewMarkerNextDeparturesRealTime;
    this.textViewMarkerNextDepartures = textViewMarkerNextDepartures;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaJourneyMarkerNextDeparturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the marker is inflated detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyMarkerNextDeparturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root, not parent, comes back for bind. When attachToParent is
    // true, the next lines add the root to parent.
    View root = inflater.inflate(R.layout.navitia_journey_marker_next_departures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyMarkerNextDeparturesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up before the text, so when both are missing the image's ID is
      // reported.
      id = R.id.image_view_marker_next_departures_real_time;
      ImageView imageViewMarkerNextDeparturesRealTime = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMarkerNextDeparturesRealTime == null) {
        break missingId;
      }

      id = R.id.text_view_marker_next_departures;
      TextView textViewMarkerNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (textViewMarkerNextDepartures == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Both children are non-null by this point.
      return new NavitiaJourneyMarkerNextDeparturesBinding((LinearLayout) rootView, imageViewMarkerNextDeparturesRealTime, textViewMarkerNextDepartures);
    }
    // id still holds the ID of the lookup that failed, since each break leaves the block before
    // the next assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
