/*
 * Holds typed references to the views of the navitia_journey_holder_guidance_car layout, whose
 * root is a FrameLayout. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up all eighteen children by id in a fixed order. It then either builds the binding through
 * the private constructor or throws a NullPointerException naming the first missing id. Each field
 * is final and non-null once built, so holders can read the fields without checks.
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

import com.garlato.navitia.sdk.engine.design.component.CircleIndicator;
import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds the navitia_journey_holder_guidance_car layout, whose root is a FrameLayout.
 */
public final class NavitiaJourneyHolderGuidanceCarBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot; unlike the children, it is not looked up by id.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * Typed as the design module's CircleIndicator. If the view under
   * circle_indicator_holder_guidance_car is of another class, bind throws ClassCastException.
   */
  @NonNull
  public final CircleIndicator circleIndicatorHolderGuidanceCar;

  /**
   * The places badge is spread over three views: this image, the icon image below and
   * textViewGuidancePlaceAvailablePlacesBadge. The pmr badge follows the same pattern with its own
   * three views.
   */
  @NonNull
  public final ImageView imageViewGuidancePlaceAvailablePlacesBadge;

  @NonNull
  public final ImageView imageViewGuidancePlaceAvailablePlacesBadgeIcon;

  @NonNull
  public final ImageView imageViewGuidancePlaceAvailablePmrBadge;

  @NonNull
  public final ImageView imageViewGuidancePlaceAvailablePmrBadgeIcon;

  @NonNull
  public final ImageView imageViewHolderGuidanceCarArrivalNextDepartures;

  /**
   * Required like every child. This binding has no optional field, so any layout variant must
   * carry all eighteen ids.
   */
  @NonNull
  public final ImageView imageViewHolderGuidanceCarParkingIcon;

  /**
   * The binding records no relation between this layout and the badge views, so each view must be
   * reached through its own field.
   */
  @NonNull
  public final LinearLayout layoutGuidancePlacesAvailable;

  @NonNull
  public final LinearLayout linearLayoutHolderGuidanceCarContent;

  @NonNull
  public final TextView textViewGuidancePlaceAvailablePlacesBadge;

  @NonNull
  public final TextView textViewGuidancePlaceAvailablePmrBadge;

  @NonNull
  public final TextView textViewHolderGuidanceCarArrival;

  @NonNull
  public final TextView textViewHolderGuidanceCarArrivalNextDepartures;

  @NonNull
  public final TextView textViewHolderGuidanceCarDestinationTime;

  @NonNull
  public final TextView textViewHolderGuidanceCarDriveTowards;

  @NonNull
  public final TextView textViewHolderGuidanceCarDuration;

  @NonNull
  public final TextView textViewHolderGuidanceCarThenPark;

  /**
   * The last field, bound under text_view_holder_guidance_low_emission_zone, and required like all
   * the others.
   */
  @NonNull
  public final TextView textViewHolderGuidanceLowEmissionZone;

  /**
   * Private and called only from bind, with every argument already checked for null. The arguments
   * follow the field order.
   */
  private NavitiaJourneyHolderGuidanceCarBinding(@NonNull FrameLayout root,
      @NonNull CircleIndicator circleIndicatorHolderGuidanceCar,
      @NonNull ImageView imageViewGuidancePlaceAvailablePlacesBadge,
      @NonNull ImageView imageViewGuidancePlaceAvailablePlacesBadgeIcon,
      @NonNull ImageView imageViewGuidancePlaceAvailablePmrBadge,
      @NonNull ImageView imageViewGuidancePlaceAvailablePmrBadgeIcon,
      @NonNull ImageView imageViewHolderGuidanceCarArrivalNextDepartures,
      @NonNull ImageView imageViewHolderGuidanceCarParkingIcon,
      @NonNull LinearLayout layoutGuidancePlacesAvailable,
      @NonNull LinearLayout linearLayoutHolderGuidanceCarContent,
      @NonNull TextView textViewGuidancePlaceAvailablePlacesBadge,
      @NonNull TextView textViewGuidancePlaceAvailablePmrBadge,
      @NonNull TextView textViewHolderGuidanceCarArrival,
      @NonNull TextView textViewHolderGuidanceCarArrivalNextDepartures,
      @NonNull TextView textViewHolderGuidanceCarDestinationTime,
      @NonNull TextView textViewHolderGuidanceCarDriveTowards,
      @NonNull TextView textViewHolderGuidanceCarDuration,
      @NonNull TextView textViewHolderGuidanceCarThenPark,
      @NonNull TextView textViewHolderGuidanceLowEmissionZone) {
    // Plain assignments; no view is touched, so the constructor cannot fail.
    this.root = root;
    this.circleIndicatorHolderGuidanceCar = circleIndicatorHolderGuidanceCar;
    this.imageViewGuidancePlaceAvailablePlacesBadge = imageViewGuidancePlaceAvailablePlacesBadge;
    this.imageViewGuidancePlaceAvailablePlacesBadgeIcon = imageViewGuidancePlaceAvailablePlacesBadgeIcon;
    this.imageViewGuidancePlaceAvailablePmrBadge = imageViewGuidancePlaceAvailablePmrBadge;
    this.imageViewGuidancePlaceAvailablePmrBadgeIcon = imageViewGuidancePlaceAvailablePmrBadgeIcon;
    this.imageViewHolderGuidanceCarArrivalNextDepartures = imageViewHolderGuidanceCarArrivalNextDepartures;
    this.imageViewHolderGuidanceCarParkingIcon = imageViewHolderGuidanceCarParkingIcon;
    this.layoutGuidancePlacesAvailable = layoutGuidancePlacesAvailable;
    this.linearLayoutHolderGuidanceCarContent = linearLayoutHolderGuidanceCarContent;
    this.textViewGuidancePlaceAvailablePlacesBadge = textViewGuidancePlaceAvailablePlacesBadge;
    this.textViewGuidancePlaceAvailablePmrBadge = textViewGuidancePlaceAvailablePmrBadge;
    this.textViewHolderGuidanceCarArrival = textViewHolderGuidanceCarArrival;
    this.textViewHolderGuidanceCarArrivalNextDepartures = textViewHolderGuidanceCarArrivalNextDepartures;
    this.textViewHolderGuidanceCarDestinationTime = textViewHolderGuidanceCarDestinationTime;
    this.textViewHolderGuidanceCarDriveTowards = textViewHolderGuidanceCarDriveTowards;
    this.textViewHolderGuidanceCarDuration = textViewHolderGuidanceCarDuration;
    this.textViewHolderGuidanceCarThenPark = textViewHolderGuidanceCarThenPark;
    this.textViewHolderGuidanceLowEmissionZone = textViewHolderGuidanceLowEmissionZone;
  }

  /**
   * Returns the FrameLayout root, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, then added with addView when attachToParent is true, so bind
    // receives the layout root. With attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.navitia_journey_holder_guidance_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceCarBinding bind(@NonNull View rootView) {
    // Only looks up children under the given root and does not inflate. It therefore also works on
    // a root inflated elsewhere, as long as that root carries all eighteen ids.
    int id;
    // Each lookup stores its id first and breaks out of this labeled block when the view is
    // absent, so the id left after the block names the missing view. Lookups stop at the first
    // miss.
    missingId: {
      id = R.id.circle_indicator_holder_guidance_car;
      CircleIndicator circleIndicatorHolderGuidanceCar = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicatorHolderGuidanceCar == null) {
        break missingId;
      }

      // Lookups follow the field order, not the view tree, so the error names the first missing id
      // in this list even when later ones are missing too.
      id = R.id.image_view_guidance_place_available_places_badge;
      ImageView imageViewGuidancePlaceAvailablePlacesBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGuidancePlaceAvailablePlacesBadge == null) {
        break missingId;
      }

      id = R.id.image_view_guidance_place_available_places_badge_icon;
      ImageView imageViewGuidancePlaceAvailablePlacesBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGuidancePlaceAvailablePlacesBadgeIcon == null) {
        break missingId;
      }

      id = R.id.image_view_guidance_place_available_pmr_badge;
      ImageView imageViewGuidancePlaceAvailablePmrBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGuidancePlaceAvailablePmrBadge == null) {
        break missingId;
      }

      id = R.id.image_view_guidance_place_available_pmr_badge_icon;
      ImageView imageViewGuidancePlaceAvailablePmrBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGuidancePlaceAvailablePmrBadgeIcon == null) {
        break missingId;
      }

      id = R.id.image_view_holder_guidance_car_arrival_next_departures;
      ImageView imageViewHolderGuidanceCarArrivalNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderGuidanceCarArrivalNextDepartures == null) {
        break missingId;
      }

      id = R.id.image_view_holder_guidance_car_parking_icon;
      ImageView imageViewHolderGuidanceCarParkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderGuidanceCarParkingIcon == null) {
        break missingId;
      }

      id = R.id.layout_guidance_places_available;
      LinearLayout layoutGuidancePlacesAvailable = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuidancePlacesAvailable == null) {
        break missingId;
      }

      id = R.id.linear_layout_holder_guidance_car_content;
      LinearLayout linearLayoutHolderGuidanceCarContent = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHolderGuidanceCarContent == null) {
        break missingId;
      }

      id = R.id.text_view_guidance_place_available_places_badge;
      TextView textViewGuidancePlaceAvailablePlacesBadge = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuidancePlaceAvailablePlacesBadge == null) {
        break missingId;
      }

      id = R.id.text_view_guidance_place_available_pmr_badge;
      TextView textViewGuidancePlaceAvailablePmrBadge = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuidancePlaceAvailablePmrBadge == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_car_arrival;
      TextView textViewHolderGuidanceCarArrival = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceCarArrival == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_car_arrival_next_departures;
      TextView textViewHolderGuidanceCarArrivalNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceCarArrivalNextDepartures == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_car_destination_time;
      TextView textViewHolderGuidanceCarDestinationTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceCarDestinationTime == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_car_drive_towards;
      TextView textViewHolderGuidanceCarDriveTowards = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceCarDriveTowards == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_car_duration;
      TextView textViewHolderGuidanceCarDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceCarDuration == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_car_then_park;
      TextView textViewHolderGuidanceCarThenPark = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceCarThenPark == null) {
        break missingId;
      }

      // Last lookup; only when it succeeds has every required view been found.
      id = R.id.text_view_holder_guidance_low_emission_zone;
      TextView textViewHolderGuidanceLowEmissionZone = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceLowEmissionZone == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so another root type throws ClassCastException. The
      // arguments must stay in constructor order, since many share a type and a swap would still
      // compile.
      return new NavitiaJourneyHolderGuidanceCarBinding((FrameLayout) rootView, circleIndicatorHolderGuidanceCar, imageViewGuidancePlaceAvailablePlacesBadge, imageViewGuidancePlaceAvailablePlacesBadgeIcon, imageViewGuidancePlaceAvailablePmrBadge, imageViewGuidancePlaceAvailablePmrBadgeIcon, imageViewHolderGuidanceCarArrivalNextDepartures, imageViewHolderGuidanceCarParkingIcon, layoutGuidancePlacesAvailable, linearLayoutHolderGuidanceCarContent, textViewGuidancePlaceAvailablePlacesBadge, textViewGuidancePlaceAvailablePmrBadge, textViewHolderGuidanceCarArrival, textViewHolderGuidanceCarArrivalNextDepartures, textViewHolderGuidanceCarDestinationTime, textViewHolderGuidanceCarDriveTowards, textViewHolderGuidanceCarDuration, textViewHolderGuidanceCarThenPark, textViewHolderGuidanceLowEmissionZone);
    }
    // Runs only after a break, so id is the first missing one; getResourceName gives its full
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
