/*
 * Binds the vehicle-marker layout, rooted in a ConstraintLayout, to one Group and four image views
 * held in typed fields. The inflate overloads create the tree and defer to bind, which resolves
 * each child in a fixed order and throws on the first one absent. Otherwise it builds the instance
 * through the private constructor, and the fields never change after that, so an instance serves
 * one view tree.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;

public final class NavitiaJourneyMarkerVehicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A ConstraintLayout Group is a helper with no drawing of its own; setting its visibility
   * applies to the views it references, so one call can show or hide those views together.
   */
  @NonNull
  public final Group groupMarkerVehicleCrowd;

  @NonNull
  public final AppCompatImageView imageViewMarkerVehicleCrowdLevel;

  @NonNull
  public final ImageView imageViewMarkerVehicleCrowdPin;

  @NonNull
  public final AppCompatImageView imageViewMarkerVehicleTransportMode;

  @NonNull
  public final AppCompatImageView imageViewMarkerVehicleTransportModeCircle;

  private NavitiaJourneyMarkerVehicleBinding(@NonNull ConstraintLayout root,
      @NonNull Group groupMarkerVehicleCrowd,
      @NonNull AppCompatImageView imageViewMarkerVehicleCrowdLevel,
      @NonNull ImageView imageViewMarkerVehicleCrowdPin,
      @NonNull AppCompatImageView imageViewMarkerVehicleTransportMode,
      @NonNull AppCompatImageView imageViewMarkerVehicleTransportModeCircle) {
    this.root = root;
    this.groupMarkerVehicleCrowd = groupMarkerVehicleCrowd;
    this.imageViewMarkerVehicleCrowdLevel = imageViewMarkerVehicleCrowdLevel;
    this.imageViewMarkerVehicleCrowdPin = imageViewMarkerVehicleCrowdPin;
    this.imageViewMarkerVehicleTransportMode = imageViewMarkerVehicleTransportMode;
    this.imageViewMarkerVehicleTransportModeCircle = imageViewMarkerVehicleTransportModeCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaJourneyMarkerVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the result is detached and its root layout attributes go unresolved, so
    // callers attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyMarkerVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done by addView, so with attachToParent true a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.navitia_journey_marker_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyMarkerVehicleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress; when the transport-mode circle alone is
    // missing, four lookups succeed, the break leaves id at
    // image_view_marker_vehicle_transport_mode_circle, and that name appears in the error.
    missingId: {
      id = R.id.group_marker_vehicle_crowd;
      Group groupMarkerVehicleCrowd = ViewBindings.findChildViewById(rootView, id);
      if (groupMarkerVehicleCrowd == null) {
        break missingId;
      }

      id = R.id.image_view_marker_vehicle_crowd_level;
      AppCompatImageView imageViewMarkerVehicleCrowdLevel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMarkerVehicleCrowdLevel == null) {
        break missingId;
      }

      id = R.id.image_view_marker_vehicle_crowd_pin;
      ImageView imageViewMarkerVehicleCrowdPin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMarkerVehicleCrowdPin == null) {
        break missingId;
      }

      id = R.id.image_view_marker_vehicle_transport_mode;
      AppCompatImageView imageViewMarkerVehicleTransportMode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMarkerVehicleTransportMode == null) {
        break missingId;
      }

      id = R.id.image_view_marker_vehicle_transport_mode_circle;
      AppCompatImageView imageViewMarkerVehicleTransportModeCircle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMarkerVehicleTransportModeCircle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new NavitiaJourneyMarkerVehicleBinding((ConstraintLayout) rootView,
          groupMarkerVehicleCrowd, imageViewMarkerVehicleCrowdLevel, imageViewMarkerVehicleCrowdPin,
          imageViewMarkerVehicleTransportMode, imageViewMarkerVehicleTransportModeCircle);
    }
    // Reached only by a break, so the message reports the single first missing view, not all of
    // them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
