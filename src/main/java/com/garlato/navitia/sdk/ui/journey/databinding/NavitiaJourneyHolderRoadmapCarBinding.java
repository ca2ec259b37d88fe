/*
 * Binds the car roadmap card layout: a CardView root holding three ImageView, one MaterialButton
 * and five TextView children, which become public final fields. inflate produces the tree from the
 * layout resource and passes it to bind. bind finds the nine children by id, one after another,
 * and either builds the binding with all of them or throws a NullPointerException naming the first
 * absent id. Fields are set once in the private constructor and never change afterwards.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds the navitia_journey_holder_roadmap_car layout, whose root is a CardView.
 */
public final class NavitiaJourneyHolderRoadmapCarBinding implements ViewBinding {
  /**
   * Kept private behind getRoot; it is the same object bind received, cast to CardView.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView imageViewHolderRoadmapCarDirectionIcon;

  @NonNull
  public final ImageView imageViewHolderRoadmapCarParkingIcon;

  @NonNull
  public final ImageView imageViewHolderRoadmapCarParkingRealTime;

  /**
   * Declared as MaterialButton, so a child with this id of another class makes bind fail with a
   * ClassCastException at the assignment.
   */
  @NonNull
  public final MaterialButton materialButtonHolderRoadmapCarDirectionNavigation;

  @NonNull
  public final TextView textViewHolderRoadmapCarDirectionLowEmissionZone;

  @NonNull
  public final TextView textViewHolderRoadmapCarDriveTowards;

  @NonNull
  public final TextView textViewHolderRoadmapCarDurationDistance;

  @NonNull
  public final TextView textViewHolderRoadmapCarParkingAvailability;

  @NonNull
  public final TextView textViewHolderRoadmapCarThenPark;

  /**
   * Only bind calls this, after every lookup returned a view, so no argument here is null;
   * arguments go in field-name order.
   */
  private NavitiaJourneyHolderRoadmapCarBinding(@NonNull CardView root,
      @NonNull ImageView imageViewHolderRoadmapCarDirectionIcon,
      @NonNull ImageView imageViewHolderRoadmapCarParkingIcon,
      @NonNull ImageView imageViewHolderRoadmapCarParkingRealTime,
      @NonNull MaterialButton materialButtonHolderRoadmapCarDirectionNavigation,
      @NonNull TextView textViewHolderRoadmapCarDirectionLowEmissionZone,
      @NonNull TextView textViewHolderRoadmapCarDriveTowards,
      @NonNull TextView textViewHolderRoadmapCarDurationDistance,
      @NonNull TextView textViewHolderRoadmapCarParkingAvailability,
      @NonNull TextView textViewHolderRoadmapCarThenPark) {
    this.root = root;
    this.imageViewHolderRoadmapCarDirectionIcon = imageViewHolderRoadmapCarDirectionIcon;
    this.imageViewHolderRoadmapCarParkingIcon = imageViewHolderRoadmapCarParkingIcon;
    this.imageViewHolderRoadmapCarParkingRealTime = imageViewHolderRoadmapCarParkingRealTime;
    this.materialButtonHolderRoadmapCarDirectionNavigation = materialButtonHolderRoadmapCarDirectionNavigation;
    this.textViewHolderRoadmapCarDirectionLowEmissionZone = textViewHolderRoadmapCarDirectionLowEmissionZone;
    this.textViewHolderRoadmapCarDriveTowards = textViewHolderRoadmapCarDriveTowards;
    this.textViewHolderRoadmapCarDurationDistance = textViewHolderRoadmapCarDurationDistance;
    this.textViewHolderRoadmapCarParkingAvailability = textViewHolderRoadmapCarParkingAvailability;
    this.textViewHolderRoadmapCarThenPark = textViewHolderRoadmapCarThenPark;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller attaches the returned
    // root later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent so that inflate returns the CardView itself; the
    // parent still supplies layout params, and addView below performs the attachment, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.navitia_journey_holder_roadmap_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapCarBinding bind(@NonNull View rootView) {
    // Carries the last id attempted into the throw below, so the error names the exact child that
    // is missing.
    int id;
    // A break from any check exits here and skips the return at the end of the block.
    missingId: {
      // Order matters only for reporting: with the direction icon and the then-park text both
      // absent, only the direction icon id is reported.
      id = R.id.image_view_holder_roadmap_car_direction_icon;
      ImageView imageViewHolderRoadmapCarDirectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapCarDirectionIcon == null) {
        break missingId;
      }

      id = R.id.image_view_holder_roadmap_car_parking_icon;
      ImageView imageViewHolderRoadmapCarParkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapCarParkingIcon == null) {
        break missingId;
      }

      id = R.id.image_view_holder_roadmap_car_parking_real_time;
      ImageView imageViewHolderRoadmapCarParkingRealTime = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapCarParkingRealTime == null) {
        break missingId;
      }

      id = R.id.material_button_holder_roadmap_car_direction_navigation;
      MaterialButton materialButtonHolderRoadmapCarDirectionNavigation = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonHolderRoadmapCarDirectionNavigation == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_car_direction_low_emission_zone;
      TextView textViewHolderRoadmapCarDirectionLowEmissionZone = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapCarDirectionLowEmissionZone == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_car_drive_towards;
      TextView textViewHolderRoadmapCarDriveTowards = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapCarDriveTowards == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_car_duration_distance;
      TextView textViewHolderRoadmapCarDurationDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapCarDurationDistance == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_car_parking_availability;
      TextView textViewHolderRoadmapCarParkingAvailability = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapCarParkingAvailability == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_car_then_park;
      TextView textViewHolderRoadmapCarThenPark = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapCarThenPark == null) {
        break missingId;
      }

      // The CardView cast throws a ClassCastException for any other root type; it runs only after
      // all nine lookups succeeded.
      return new NavitiaJourneyHolderRoadmapCarBinding((CardView) rootView, imageViewHolderRoadmapCarDirectionIcon, imageViewHolderRoadmapCarParkingIcon, imageViewHolderRoadmapCarParkingRealTime, materialButtonHolderRoadmapCarDirectionNavigation, textViewHolderRoadmapCarDirectionLowEmissionZone, textViewHolderRoadmapCarDriveTowards, textViewHolderRoadmapCarDurationDistance, textViewHolderRoadmapCarParkingAvailability, textViewHolderRoadmapCarThenPark);
    }
    // getResourceName gives the package:type/entry form, for example ending in
    // id/text_view_holder_roadmap_car_then_park when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
