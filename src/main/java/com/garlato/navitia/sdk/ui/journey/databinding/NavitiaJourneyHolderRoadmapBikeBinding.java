/*
 * Wraps the roadmap bike layout, whose root is a CardView, and gives callers typed, final
 * references to thirteen child views, among them an ElevationChart, a constraint Barrier and a
 * MaterialButton. The inflate overloads create the layout and pass its root to bind. bind finds
 * each child by ID in a fixed order, stops at the first one absent and throws a
 * NullPointerException naming it. Only when all are found does it call the private constructor,
 * which just stores the references.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garlato.navitia.sdk.ui.journey.R;
import com.garlato.navitia.sdk.ui.journey.presentation.component.ElevationChart;

/**
 * Instances come only from bind because the constructor is private, so every field below refers to
 * a view found under the CardView root.
 */
public final class NavitiaJourneyHolderRoadmapBikeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to CardView, so it must be given the layout's top
   * view and not one of its children.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The Barrier is a required child like the others, so removing it from the layout, or giving it
   * another ID, makes bind throw.
   */
  @NonNull
  public final Barrier barrierHolderRoadmapBike;

  /**
   * ElevationChart is a custom class from this SDK; bind only locates it and does no setup.
   */
  @NonNull
  public final ElevationChart elevationChartHolderRoadmapBike;

  @NonNull
  public final ImageView imageViewHolderRoadmapBikeGoIcon;

  @NonNull
  public final ImageView imageViewHolderRoadmapBikeIcon;

  @NonNull
  public final ImageView imageViewHolderRoadmapBikePutBackRealTime;

  @NonNull
  public final ImageView imageViewHolderRoadmapBikeTakeAtRealTime;

  /**
   * Held as MaterialButton, so the layout must declare this ID on a MaterialButton or a subclass
   * of it, or the lookup's cast fails.
   */
  @NonNull
  public final MaterialButton materialButtonHolderRoadmapBikeNavigation;

  @NonNull
  public final TextView textViewHolderRoadmapBikeDirection;

  @NonNull
  public final TextView textViewHolderRoadmapBikeDurationDistance;

  @NonNull
  public final TextView textViewHolderRoadmapBikePutBack;

  @NonNull
  public final TextView textViewHolderRoadmapBikePutBackAvailability;

  @NonNull
  public final TextView textViewHolderRoadmapBikeTakeAt;

  @NonNull
  public final TextView textViewHolderRoadmapBikeTakeAtAvailability;

  /**
   * Parameter order matches the lookup order in bind and the argument order in its return
   * statement.
   */
  private NavitiaJourneyHolderRoadmapBikeBinding(@NonNull CardView rootView,
      @NonNull Barrier barrierHolderRoadmapBike,
      @NonNull ElevationChart elevationChartHolderRoadmapBike,
      @NonNull ImageView imageViewHolderRoadmapBikeGoIcon,
      @NonNull ImageView imageViewHolderRoadmapBikeIcon,
      @NonNull ImageView imageViewHolderRoadmapBikePutBackRealTime,
      @NonNull ImageView imageViewHolderRoadmapBikeTakeAtRealTime,
      @NonNull MaterialButton materialButtonHolderRoadmapBikeNavigation,
      @NonNull TextView textViewHolderRoadmapBikeDirection,
      @NonNull TextView textViewHolderRoadmapBikeDurationDistance,
      @NonNull TextView textViewHolderRoadmapBikePutBack,
      @NonNull TextView textViewHolderRoadmapBikePutBackAvailability,
      @NonNull TextView textViewHolderRoadmapBikeTakeAt,
      @NonNull TextView textViewHolderRoadmapBikeTakeAtAvailability) {
    this.rootView = rootView;
    this.barrierHolderRoadmapBike = barrierHolderRoadmapBike;
    this.elevationChartHolderRoadmapBike = elevationChartHolderRoadmapBike;
    this.imageViewHolderRoadmapBikeGoIcon = imageViewHolderRoadmapBikeGoIcon;
    this.imageViewHolderRoadmapBikeIcon = imageViewHolderRoadmapBikeIcon;
    this.imageViewHolderRoadmapBikePutBackRealTime = imageViewHolderRoadmapBikePutBackRealTime;
    this.imageViewHolderRoadmapBikeTakeAtRealTime = imageViewHolderRoadmapBikeTakeAtRealTime;
    this.materialButtonHolderRoadmapBikeNavigation = materialButtonHolderRoadmapBikeNavigation;
    this.textViewHolderRoadmapBikeDirection = textViewHolderRoadmapBikeDirection;
    this.textViewHolderRoadmapBikeDurationDistance = textViewHolderRoadmapBikeDurationDistance;
    this.textViewHolderRoadmapBikePutBack = textViewHolderRoadmapBikePutBack;
    this.textViewHolderRoadmapBikePutBackAvailability = textViewHolderRoadmapBikePutBackAvailability;
    this.textViewHolderRoadmapBikeTakeAt = textViewHolderRoadmapBikeTakeAt;
    this.textViewHolderRoadmapBikeTakeAtAvailability = textViewHolderRoadmapBikeTakeAtAvailability;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapBikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapBikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the CardView itself rather than parent; parent is
    // passed only so the root gets layout params for that container.
    View root = inflater.inflate(R.layout.navitia_journey_holder_roadmap_bike, parent, false);
    // When attachToParent is true, parent must not be null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup still leaves the root added to parent.
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapBikeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each break jumps past the return to the lines after this block while id keeps the ID whose
    // lookup returned null.
    missingId: {
      id = R.id.barrier_holder_roadmap_bike;
      Barrier barrierHolderRoadmapBike = ViewBindings.findChildViewById(rootView, id);
      if (barrierHolderRoadmapBike == null) {
        break missingId;
      }

      id = R.id.elevation_chart_holder_roadmap_bike;
      // The generic findChildViewById result is cast to ElevationChart on assignment, so a view of
      // another class with this ID throws ClassCastException rather than taking the missing-view
      // path.
      ElevationChart elevationChartHolderRoadmapBike = ViewBindings.findChildViewById(rootView, id);
      if (elevationChartHolderRoadmapBike == null) {
        break missingId;
      }

      id = R.id.image_view_holder_roadmap_bike_go_icon;
      ImageView imageViewHolderRoadmapBikeGoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapBikeGoIcon == null) {
        break missingId;
      }

      id = R.id.image_view_holder_roadmap_bike_icon;
      ImageView imageViewHolderRoadmapBikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapBikeIcon == null) {
        break missingId;
      }

      id = R.id.image_view_holder_roadmap_bike_put_back_real_time;
      ImageView imageViewHolderRoadmapBikePutBackRealTime = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapBikePutBackRealTime == null) {
        break missingId;
      }

      id = R.id.image_view_holder_roadmap_bike_take_at_real_time;
      ImageView imageViewHolderRoadmapBikeTakeAtRealTime = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapBikeTakeAtRealTime == null) {
        break missingId;
      }

      // Example: if the navigation button is absent, the six lookups before it succeed, id stays
      // material_button_holder_roadmap_bike_navigation, and the six after it never run.
      id = R.id.material_button_holder_roadmap_bike_navigation;
      MaterialButton materialButtonHolderRoadmapBikeNavigation = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonHolderRoadmapBikeNavigation == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_bike_direction;
      TextView textViewHolderRoadmapBikeDirection = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapBikeDirection == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_bike_duration_distance;
      TextView textViewHolderRoadmapBikeDurationDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapBikeDurationDistance == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_bike_put_back;
      TextView textViewHolderRoadmapBikePutBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapBikePutBack == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_bike_put_back_availability;
      TextView textViewHolderRoadmapBikePutBackAvailability = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapBikePutBackAvailability == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_bike_take_at;
      TextView textViewHolderRoadmapBikeTakeAt = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapBikeTakeAt == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_bike_take_at_availability;
      TextView textViewHolderRoadmapBikeTakeAtAvailability = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapBikeTakeAtAvailability == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned a view; arguments are passed in the
      // constructor's parameter order.
      return new NavitiaJourneyHolderRoadmapBikeBinding((CardView) rootView,
          barrierHolderRoadmapBike, elevationChartHolderRoadmapBike,
          imageViewHolderRoadmapBikeGoIcon, imageViewHolderRoadmapBikeIcon,
          imageViewHolderRoadmapBikePutBackRealTime, imageViewHolderRoadmapBikeTakeAtRealTime,
          materialButtonHolderRoadmapBikeNavigation, textViewHolderRoadmapBikeDirection,
          textViewHolderRoadmapBikeDurationDistance, textViewHolderRoadmapBikePutBack,
          textViewHolderRoadmapBikePutBackAvailability, textViewHolderRoadmapBikeTakeAt,
          textViewHolderRoadmapBikeTakeAtAvailability);
    }
    // getResourceName turns the int ID into its full name, for example one ending in
    // id/material_button_holder_roadmap_bike_navigation, so the message names the view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException although nothing was dereferenced, signalling that the
    // given view does not match this layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
