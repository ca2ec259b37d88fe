/*
 * Holds typed references to the icon and two text views of a walking step card whose root is a
 * MaterialCardView. Either inflate overload inflates the layout detached, optionally adds it to
 * the parent by hand, and calls bind. bind resolves the three children in order and builds the
 * instance only if all exist; otherwise it throws with the resource name of the first missing id.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds the navitia_journey_holder_guidance_walking_step layout, whose root is a MaterialCardView.
 */
public final class NavitiaJourneyHolderGuidanceWalkingStepBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView root;

  /**
   * Non-null on every built instance, since bind constructs only after all three lookups succeed.
   */
  @NonNull
  public final ImageView imageViewHolderGuidanceWalkingStepIcon;

  @NonNull
  public final TextView textViewHolderGuidanceWalkingStep;

  @NonNull
  public final TextView textViewHolderGuidanceWalkingStepDuration;

  private NavitiaJourneyHolderGuidanceWalkingStepBinding(@NonNull MaterialCardView root,
      @NonNull ImageView imageViewHolderGuidanceWalkingStepIcon,
      @NonNull TextView textViewHolderGuidanceWalkingStep,
      @NonNull TextView textViewHolderGuidanceWalkingStepDuration) {
    this.root = root;
    this.imageViewHolderGuidanceWalkingStepIcon = imageViewHolderGuidanceWalkingStepIcon;
    this.textViewHolderGuidanceWalkingStep = textViewHolderGuidanceWalkingStep;
    this.textViewHolderGuidanceWalkingStepDuration = textViewHolderGuidanceWalkingStepDuration;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceWalkingStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceWalkingStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the result is the card itself, which bind casts to
    // MaterialCardView; a true attach flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.navitia_journey_holder_guidance_walking_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceWalkingStepBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view not found.
    int id;
    missingId: {
      id = R.id.image_view_holder_guidance_walking_step_icon;
      ImageView imageViewHolderGuidanceWalkingStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderGuidanceWalkingStepIcon == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_walking_step;
      TextView textViewHolderGuidanceWalkingStep = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceWalkingStep == null) {
        break missingId;
      }

      // Example: if only the duration text is absent, the icon and step text resolve, id ends on
      // this value, and the exception names this resource.
      id = R.id.text_view_holder_guidance_walking_step_duration;
      TextView textViewHolderGuidanceWalkingStepDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceWalkingStepDuration == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view that is not a
      // MaterialCardView.
      return new NavitiaJourneyHolderGuidanceWalkingStepBinding((MaterialCardView) rootView, imageViewHolderGuidanceWalkingStepIcon, textViewHolderGuidanceWalkingStep, textViewHolderGuidanceWalkingStepDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
