/*
 * Gives typed access to the icon and the name text of the public-transport station row layout.
 * inflate creates the view from the layout and passes it to bind, and bind can also wrap a view
 * that was inflated elsewhere. Both paths end in bind, which requires both children and throws if
 * either one is absent.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds the navitia_journey_holder_roadmap_public_transport_station layout, whose root is a ConstraintLayout.
 */
public final class NavitiaJourneyHolderRoadmapPublicTransportStationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imageViewHolderRoadmapPublicTransportStationIcon;

  @NonNull
  public final TextView textViewHolderRoadmapPublicTransportStationName;

  private NavitiaJourneyHolderRoadmapPublicTransportStationBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imageViewHolderRoadmapPublicTransportStationIcon,
      @NonNull TextView textViewHolderRoadmapPublicTransportStationName) {
    this.root = root;
    this.imageViewHolderRoadmapPublicTransportStationIcon = imageViewHolderRoadmapPublicTransportStationIcon;
    this.textViewHolderRoadmapPublicTransportStationName = textViewHolderRoadmapPublicTransportStationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root, not parent. parent is still
    // used to give the root its layout params.
    View root = inflater.inflate(R.layout.navitia_journey_holder_roadmap_public_transport_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportStationBinding bind(@NonNull View rootView) {
    // Set before every lookup, so the failure message names the ID that returned null.
    int id;
    missingId: {
      // The icon is checked before the name, so if both are absent the error reports the icon's
      // ID.
      id = R.id.image_view_holder_roadmap_public_transport_station_icon;
      ImageView imageViewHolderRoadmapPublicTransportStationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapPublicTransportStationIcon == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_station_name;
      TextView textViewHolderRoadmapPublicTransportStationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportStationName == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when the view passed to bind has a root of
      // another type.
      return new NavitiaJourneyHolderRoadmapPublicTransportStationBinding((ConstraintLayout) rootView, imageViewHolderRoadmapPublicTransportStationIcon, textViewHolderRoadmapPublicTransportStationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The throw is a NullPointerException carrying the missing ID's resource name, for example a
    // message ending in id/text_view_holder_roadmap_public_transport_station_name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
