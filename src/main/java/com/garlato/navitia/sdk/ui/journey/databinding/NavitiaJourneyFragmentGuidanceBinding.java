/*
 * Binds the guidance screen layout, whose root is a ConstraintLayout. It exposes a map view, a
 * view pager, four floating action buttons, a time card, a real-time indicator image and three
 * text views. The inflate overloads inflate the layout and pass its root to bind, and bind can
 * also wrap a view that already holds this layout. bind resolves all eleven children by id in a
 * fixed order and throws on the first one that is absent. A binding is built only once every
 * lookup has succeeded, so no public field is ever null.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlato.navitia.sdk.ui.journey.R;

public final class NavitiaJourneyFragmentGuidanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardViewGuidanceTime;

  @NonNull
  public final FloatingActionButton floatingActionButtonGuidanceClose;

  @NonNull
  public final FloatingActionButton floatingActionButtonGuidanceMapType;

  @NonNull
  public final FloatingActionButton floatingActionButtonGuidanceMyPosition;

  @NonNull
  public final FloatingActionButton floatingActionButtonGuidanceRecenter;

  @NonNull
  public final AppCompatImageView imageViewGuidanceRealTime;

  /**
   * The binding only keeps a reference to this MapView. It forwards none of the lifecycle calls
   * that a Google Maps MapView needs, such as onCreate, onResume and onDestroy, so the owner of
   * this binding has to make them.
   */
  @NonNull
  public final MapView mapViewGuidance;

  @NonNull
  public final TextView textViewGuidanceEstimatedArrival;

  @NonNull
  public final TextView textViewGuidanceEstimatedArrivalTime;

  @NonNull
  public final TextView textViewGuidanceRemainingTime;

  @NonNull
  public final ViewPager2 viewPagerGuidance;

  /**
   * Private and called only from bind with the eleven views it has just found, so every NonNull
   * field holds a real view.
   */
  private NavitiaJourneyFragmentGuidanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardViewGuidanceTime,
      @NonNull FloatingActionButton floatingActionButtonGuidanceClose,
      @NonNull FloatingActionButton floatingActionButtonGuidanceMapType,
      @NonNull FloatingActionButton floatingActionButtonGuidanceMyPosition,
      @NonNull FloatingActionButton floatingActionButtonGuidanceRecenter,
      @NonNull AppCompatImageView imageViewGuidanceRealTime, @NonNull MapView mapViewGuidance,
      @NonNull TextView textViewGuidanceEstimatedArrival,
      @NonNull TextView textViewGuidanceEstimatedArrivalTime,
      @NonNull TextView textViewGuidanceRemainingTime, @NonNull ViewPager2 viewPagerGuidance) {
    this.rootView = rootView;
    this.cardViewGuidanceTime = cardViewGuidanceTime;
    this.floatingActionButtonGuidanceClose = floatingActionButtonGuidanceClose;
    this.floatingActionButtonGuidanceMapType = floatingActionButtonGuidanceMapType;
    this.floatingActionButtonGuidanceMyPosition = floatingActionButtonGuidanceMyPosition;
    this.floatingActionButtonGuidanceRecenter = floatingActionButtonGuidanceRecenter;
    this.imageViewGuidanceRealTime = imageViewGuidanceRealTime;
    this.mapViewGuidance = mapViewGuidance;
    this.textViewGuidanceEstimatedArrival = textViewGuidanceEstimatedArrival;
    this.textViewGuidanceEstimatedArrivalTime = textViewGuidanceEstimatedArrivalTime;
    this.textViewGuidanceRemainingTime = textViewGuidanceRemainingTime;
    this.viewPagerGuidance = viewPagerGuidance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyFragmentGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the returned root is detached and its layout parameters are
    // not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyFragmentGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false, so it returns the layout root rather than
    // the parent, while a non-null parent still sets the root's layout parameters. Attaching is
    // done separately just below, and a true attachToParent requires a non-null parent for that
    // addView call.
    View root = inflater.inflate(R.layout.navitia_journey_fragment_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyFragmentGuidanceBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be reported by name.
    int id;
    // Each of the eleven lookups first stores its id, then a null result breaks out of this
    // labelled block to the throw. If rootView has no children at all, the very first lookup fails
    // and the message names the time card's id. If only the view pager is missing, all ten earlier
    // lookups succeed and the message names the view pager's id.
    missingId: {
      id = R.id.card_view_guidance_time;
      MaterialCardView cardViewGuidanceTime = ViewBindings.findChildViewById(rootView, id);
      if (cardViewGuidanceTime == null) {
        break missingId;
      }

      id = R.id.floating_action_button_guidance_close;
      FloatingActionButton floatingActionButtonGuidanceClose = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonGuidanceClose == null) {
        break missingId;
      }

      id = R.id.floating_action_button_guidance_map_type;
      FloatingActionButton floatingActionButtonGuidanceMapType = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonGuidanceMapType == null) {
        break missingId;
      }

      id = R.id.floating_action_button_guidance_my_position;
      FloatingActionButton floatingActionButtonGuidanceMyPosition = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonGuidanceMyPosition == null) {
        break missingId;
      }

      id = R.id.floating_action_button_guidance_recenter;
      FloatingActionButton floatingActionButtonGuidanceRecenter = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonGuidanceRecenter == null) {
        break missingId;
      }

      id = R.id.image_view_guidance_real_time;
      AppCompatImageView imageViewGuidanceRealTime = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGuidanceRealTime == null) {
        break missingId;
      }

      // The map is looked up like the other views, so this only proves the view exists. The
      // binding does not initialise the map or request it, so it stays blank until its owner does.
      id = R.id.map_view_guidance;
      MapView mapViewGuidance = ViewBindings.findChildViewById(rootView, id);
      if (mapViewGuidance == null) {
        break missingId;
      }

      id = R.id.text_view_guidance_estimated_arrival;
      TextView textViewGuidanceEstimatedArrival = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuidanceEstimatedArrival == null) {
        break missingId;
      }

      id = R.id.text_view_guidance_estimated_arrival_time;
      TextView textViewGuidanceEstimatedArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuidanceEstimatedArrivalTime == null) {
        break missingId;
      }

      id = R.id.text_view_guidance_remaining_time;
      TextView textViewGuidanceRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuidanceRemainingTime == null) {
        break missingId;
      }

      id = R.id.view_pager_guidance;
      ViewPager2 viewPagerGuidance = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerGuidance == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout and throws a ClassCastException for any other root type.
      return new NavitiaJourneyFragmentGuidanceBinding((ConstraintLayout) rootView,
          cardViewGuidanceTime, floatingActionButtonGuidanceClose, floatingActionButtonGuidanceMapType,
          floatingActionButtonGuidanceMyPosition, floatingActionButtonGuidanceRecenter,
          imageViewGuidanceRealTime, mapViewGuidance, textViewGuidanceEstimatedArrival,
          textViewGuidanceEstimatedArrivalTime, textViewGuidanceRemainingTime, viewPagerGuidance);
    }
    // Because every failing lookup leaves its own id in place before the break, this names exactly
    // the first missing view, turned by getResourceName into a readable package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
