/*
 * Wraps the roadmap arrival layout and gives callers typed, final references to its FrameLayout
 * root and eleven child views, so they need no repeated findViewById calls. Either inflate
 * overload builds the layout and passes its root to bind. bind looks up each child by resource ID
 * in a fixed order and only then calls the private constructor. bind can also be called directly
 * on a view already inflated from the same layout. If any child is absent, no instance is made and
 * a NullPointerException naming the first absent ID is thrown.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;
import com.garlato.navitia.sdk.ui.journey.presentation.component.TextAdapterTextView;

/**
 * The constructor is private, so instances come only from bind, and every public view field
 * therefore holds a view that was found under the root.
 */
public final class NavitiaJourneyHolderRoadmapArrivalBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it is given to
   * FrameLayout, so a root of another type fails with ClassCastException after all lookups
   * succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutHolderRoadmapArrival;

  @NonNull
  public final ImageView imageViewHolderRoadmapArrivalLeaf;

  @NonNull
  public final ImageView imageViewHolderRoadmapArrivalPin;

  @NonNull
  public final TextAdapterTextView textAdapterTextViewHolderRoadmapArrivalCarCarbonDots;

  @NonNull
  public final TextAdapterTextView textAdapterTextViewHolderRoadmapArrivalJourneyCarbonDots;

  @NonNull
  public final TextView textViewHolderRoadmapArrivalCarCarbon;

  @NonNull
  public final TextView textViewHolderRoadmapArrivalCarCarbonTitle;

  @NonNull
  public final TextView textViewHolderRoadmapArrivalJourneyCarbon;

  @NonNull
  public final TextView textViewHolderRoadmapArrivalJourneyCarbonTitle;

  @NonNull
  public final TextView textViewHolderRoadmapArrivalPlace;

  @NonNull
  public final TextView textViewHolderRoadmapArrivalTime;

  /**
   * Only stores references; every presence check has already happened in bind before this runs.
   */
  private NavitiaJourneyHolderRoadmapArrivalBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayoutHolderRoadmapArrival,
      @NonNull ImageView imageViewHolderRoadmapArrivalLeaf,
      @NonNull ImageView imageViewHolderRoadmapArrivalPin,
      @NonNull TextAdapterTextView textAdapterTextViewHolderRoadmapArrivalCarCarbonDots,
      @NonNull TextAdapterTextView textAdapterTextViewHolderRoadmapArrivalJourneyCarbonDots,
      @NonNull TextView textViewHolderRoadmapArrivalCarCarbon,
      @NonNull TextView textViewHolderRoadmapArrivalCarCarbonTitle,
      @NonNull TextView textViewHolderRoadmapArrivalJourneyCarbon,
      @NonNull TextView textViewHolderRoadmapArrivalJourneyCarbonTitle,
      @NonNull TextView textViewHolderRoadmapArrivalPlace,
      @NonNull TextView textViewHolderRoadmapArrivalTime) {
    this.rootView = rootView;
    this.constraintLayoutHolderRoadmapArrival = constraintLayoutHolderRoadmapArrival;
    this.imageViewHolderRoadmapArrivalLeaf = imageViewHolderRoadmapArrivalLeaf;
    this.imageViewHolderRoadmapArrivalPin = imageViewHolderRoadmapArrivalPin;
    this.textAdapterTextViewHolderRoadmapArrivalCarCarbonDots = textAdapterTextViewHolderRoadmapArrivalCarCarbonDots;
    this.textAdapterTextViewHolderRoadmapArrivalJourneyCarbonDots = textAdapterTextViewHolderRoadmapArrivalJourneyCarbonDots;
    this.textViewHolderRoadmapArrivalCarCarbon = textViewHolderRoadmapArrivalCarCarbon;
    this.textViewHolderRoadmapArrivalCarCarbonTitle = textViewHolderRoadmapArrivalCarCarbonTitle;
    this.textViewHolderRoadmapArrivalJourneyCarbon = textViewHolderRoadmapArrivalJourneyCarbon;
    this.textViewHolderRoadmapArrivalJourneyCarbonTitle = textViewHolderRoadmapArrivalJourneyCarbonTitle;
    this.textViewHolderRoadmapArrivalPlace = textViewHolderRoadmapArrivalPlace;
    this.textViewHolderRoadmapArrivalTime = textViewHolderRoadmapArrivalTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapArrivalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapArrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // the view bind needs; parent is still passed so the root gets layout params that suit that
    // container.
    View root = inflater.inflate(R.layout.navitia_journey_holder_roadmap_arrival, parent, false);
    // Attaching is done by hand here; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails the exception is thrown with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapArrivalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so when a break leaves this labeled block, id still holds the
    // ID that came back null; a full pass returns from inside the block and never reaches the
    // lines after it.
    missingId: {
      id = R.id.constraint_layout_holder_roadmap_arrival;
      // ViewBindings.findChildViewById searches the views below rootView, and the generic return
      // is cast to the declared type, so a view with this ID but of another class fails with
      // ClassCastException.
      ConstraintLayout constraintLayoutHolderRoadmapArrival = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHolderRoadmapArrival == null) {
        break missingId;
      }

      id = R.id.image_view_holder_roadmap_arrival_leaf;
      ImageView imageViewHolderRoadmapArrivalLeaf = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapArrivalLeaf == null) {
        break missingId;
      }

      // Example: if the pin image is absent, the first two lookups succeed, id stays
      // image_view_holder_roadmap_arrival_pin, and the eight lookups after it never run.
      id = R.id.image_view_holder_roadmap_arrival_pin;
      ImageView imageViewHolderRoadmapArrivalPin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapArrivalPin == null) {
        break missingId;
      }

      id = R.id.text_adapter_text_view_holder_roadmap_arrival_car_carbon_dots;
      TextAdapterTextView textAdapterTextViewHolderRoadmapArrivalCarCarbonDots = ViewBindings.findChildViewById(rootView, id);
      if (textAdapterTextViewHolderRoadmapArrivalCarCarbonDots == null) {
        break missingId;
      }

      id = R.id.text_adapter_text_view_holder_roadmap_arrival_journey_carbon_dots;
      TextAdapterTextView textAdapterTextViewHolderRoadmapArrivalJourneyCarbonDots = ViewBindings.findChildViewById(rootView, id);
      if (textAdapterTextViewHolderRoadmapArrivalJourneyCarbonDots == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_arrival_car_carbon;
      TextView textViewHolderRoadmapArrivalCarCarbon = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapArrivalCarCarbon == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_arrival_car_carbon_title;
      TextView textViewHolderRoadmapArrivalCarCarbonTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapArrivalCarCarbonTitle == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_arrival_journey_carbon;
      TextView textViewHolderRoadmapArrivalJourneyCarbon = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapArrivalJourneyCarbon == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_arrival_journey_carbon_title;
      TextView textViewHolderRoadmapArrivalJourneyCarbonTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapArrivalJourneyCarbonTitle == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_arrival_place;
      TextView textViewHolderRoadmapArrivalPlace = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapArrivalPlace == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_arrival_time;
      TextView textViewHolderRoadmapArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapArrivalTime == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view, and the cast assumes the layout's
      // top element is a FrameLayout.
      return new NavitiaJourneyHolderRoadmapArrivalBinding((FrameLayout) rootView,
          constraintLayoutHolderRoadmapArrival, imageViewHolderRoadmapArrivalLeaf,
          imageViewHolderRoadmapArrivalPin, textAdapterTextViewHolderRoadmapArrivalCarCarbonDots,
          textAdapterTextViewHolderRoadmapArrivalJourneyCarbonDots,
          textViewHolderRoadmapArrivalCarCarbon, textViewHolderRoadmapArrivalCarCarbonTitle,
          textViewHolderRoadmapArrivalJourneyCarbon, textViewHolderRoadmapArrivalJourneyCarbonTitle,
          textViewHolderRoadmapArrivalPlace, textViewHolderRoadmapArrivalTime);
    }
    // getResourceName turns the int ID into its full name ending in id/ plus the entry, for
    // example id/image_view_holder_roadmap_arrival_pin, so the message names the view rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, which signals that
    // the given view does not match this layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
