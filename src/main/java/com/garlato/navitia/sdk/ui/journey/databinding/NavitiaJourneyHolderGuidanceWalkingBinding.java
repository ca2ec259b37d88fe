/*
 * Wraps one inflated walking-guidance row so callers reach its ten child views through typed final
 * fields instead of repeated lookups. Control enters through either inflate overload, which
 * inflates the layout resource and hands the root to bind; bind can also be called directly on a
 * view inflated elsewhere. bind resolves every child by id in a fixed order and stops at the first
 * one absent. When all are present it passes them, with the cast root, to the private constructor.
 * An instance only holds these references and never searches the view tree again.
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
 * Binds the navitia_journey_holder_guidance_walking layout, whose root is a FrameLayout.
 */
public final class NavitiaJourneyHolderGuidanceWalkingBinding implements ViewBinding {
  /**
   * The layout's own top view, kept private and exposed through getRoot; bind supplies it by
   * casting the view it was given, so it is the same object the caller passed in.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * Public fields are set once in the constructor from bind's lookups, and bind constructs only
   * after every lookup returned a view, so none can be null on a built instance. They reference
   * the live views, so changes made through them show on screen.
   */
  @NonNull
  public final CircleIndicator circleIndicatorHolderGuidanceWalking;

  @NonNull
  public final ImageView imageViewHolderGuidanceWalkingArrivalNextDepartures;

  @NonNull
  public final LinearLayout linearLayoutGuidanceWalkingNextDepartures;

  @NonNull
  public final LinearLayout linearLayoutHolderGuidanceWalking;

  @NonNull
  public final LinearLayout linearLayoutHolderGuidanceWalkingContent;

  @NonNull
  public final TextView textViewHolderGuidanceWalkingArrival;

  @NonNull
  public final TextView textViewHolderGuidanceWalkingArrivalNextDepartures;

  @NonNull
  public final TextView textViewHolderGuidanceWalkingArrivalTime;

  @NonNull
  public final TextView textViewHolderGuidanceWalkingDuration;

  @NonNull
  public final TextView textViewHolderGuidanceWalkingInstruction;

  /**
   * Private so the only way to build an instance is through bind, whose checks back the non-null
   * promise on every parameter.
   */
  private NavitiaJourneyHolderGuidanceWalkingBinding(@NonNull FrameLayout root,
      @NonNull CircleIndicator circleIndicatorHolderGuidanceWalking,
      @NonNull ImageView imageViewHolderGuidanceWalkingArrivalNextDepartures,
      @NonNull LinearLayout linearLayoutGuidanceWalkingNextDepartures,
      @NonNull LinearLayout linearLayoutHolderGuidanceWalking,
      @NonNull LinearLayout linearLayoutHolderGuidanceWalkingContent,
      @NonNull TextView textViewHolderGuidanceWalkingArrival,
      @NonNull TextView textViewHolderGuidanceWalkingArrivalNextDepartures,
      @NonNull TextView textViewHolderGuidanceWalkingArrivalTime,
      @NonNull TextView textViewHolderGuidanceWalkingDuration,
      @NonNull TextView textViewHolderGuidanceWalkingInstruction) {
    this.root = root;
    this.circleIndicatorHolderGuidanceWalking = circleIndicatorHolderGuidanceWalking;
    this.imageViewHolderGuidanceWalkingArrivalNextDepartures = imageViewHolderGuidanceWalkingArrivalNextDepartures;
    this.linearLayoutGuidanceWalkingNextDepartures = linearLayoutGuidanceWalkingNextDepartures;
    this.linearLayoutHolderGuidanceWalking = linearLayoutHolderGuidanceWalking;
    this.linearLayoutHolderGuidanceWalkingContent = linearLayoutHolderGuidanceWalkingContent;
    this.textViewHolderGuidanceWalkingArrival = textViewHolderGuidanceWalkingArrival;
    this.textViewHolderGuidanceWalkingArrivalNextDepartures = textViewHolderGuidanceWalkingArrivalNextDepartures;
    this.textViewHolderGuidanceWalkingArrivalTime = textViewHolderGuidanceWalkingArrivalTime;
    this.textViewHolderGuidanceWalkingDuration = textViewHolderGuidanceWalkingDuration;
    this.textViewHolderGuidanceWalkingInstruction = textViewHolderGuidanceWalkingInstruction;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Single-argument form: inflates with no parent, so the root gets no layout params from a
   * container until something adds it.
   */
  @NonNull
  public static NavitiaJourneyHolderGuidanceWalkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceWalkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; with true the inflater would
    // return the parent, and bind would then cast and search the wrong view. A given parent still
    // lets the inflater build matching layout params for the root.
    View root = inflater.inflate(R.layout.navitia_journey_holder_guidance_walking, parent, false);
    // Attaching is done here by hand instead; with attachToParent true the parent must be
    // non-null, or addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceWalkingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Every break from this block skips the return and lands on the error path below; the String
    // variable there reuses the label's name, which Java allows because labels and variables live
    // in separate namespaces.
    missingId: {
      // The id is stored before each search, so a failure leaves exactly the missing id behind.
      // findChildViewById searches beneath rootView, and its result is cast to the declared type
      // on assignment, so a view with this id but another class throws ClassCastException instead
      // of being reported missing.
      id = R.id.circle_indicator_holder_guidance_walking;
      CircleIndicator circleIndicatorHolderGuidanceWalking = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicatorHolderGuidanceWalking == null) {
        break missingId;
      }

      id = R.id.image_view_holder_guidance_walking_arrival_next_departures;
      ImageView imageViewHolderGuidanceWalkingArrivalNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderGuidanceWalkingArrivalNextDepartures == null) {
        break missingId;
      }

      // Only the first absence is reported: if both this layout and the instruction text were
      // missing, the break happens here and the later id is never checked.
      id = R.id.linear_layout_guidance_walking_next_departures;
      LinearLayout linearLayoutGuidanceWalkingNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGuidanceWalkingNextDepartures == null) {
        break missingId;
      }

      id = R.id.linear_layout_holder_guidance_walking;
      LinearLayout linearLayoutHolderGuidanceWalking = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHolderGuidanceWalking == null) {
        break missingId;
      }

      id = R.id.linear_layout_holder_guidance_walking_content;
      LinearLayout linearLayoutHolderGuidanceWalkingContent = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHolderGuidanceWalkingContent == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_walking_arrival;
      TextView textViewHolderGuidanceWalkingArrival = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceWalkingArrival == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_walking_arrival_next_departures;
      TextView textViewHolderGuidanceWalkingArrivalNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceWalkingArrivalNextDepartures == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_walking_arrival_time;
      TextView textViewHolderGuidanceWalkingArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceWalkingArrivalTime == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_walking_duration;
      TextView textViewHolderGuidanceWalkingDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceWalkingDuration == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_walking_instruction;
      TextView textViewHolderGuidanceWalkingInstruction = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceWalkingInstruction == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; casting rootView to FrameLayout throws
      // ClassCastException if bind was given a view of another type.
      return new NavitiaJourneyHolderGuidanceWalkingBinding((FrameLayout) rootView, circleIndicatorHolderGuidanceWalking, imageViewHolderGuidanceWalkingArrivalNextDepartures, linearLayoutGuidanceWalkingNextDepartures, linearLayoutHolderGuidanceWalking, linearLayoutHolderGuidanceWalkingContent, textViewHolderGuidanceWalkingArrival, textViewHolderGuidanceWalkingArrivalNextDepartures, textViewHolderGuidanceWalkingArrivalTime, textViewHolderGuidanceWalkingDuration, textViewHolderGuidanceWalkingInstruction);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message names the view rather than printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means an incomplete layout fails at bind time instead of later, when a field
    // would be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
