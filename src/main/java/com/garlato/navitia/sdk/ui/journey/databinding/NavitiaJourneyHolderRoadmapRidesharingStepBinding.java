/*
 * Gives typed access to the ridesharing step card: a step icon and three texts for duration,
 * provider and step. inflate builds the card from its layout and hands the root to bind, which
 * looks up the four children by ID in a fixed order. The binding is created only when all four
 * exist. The first absent one stops the lookup and is named in the thrown exception.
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

import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds the navitia_journey_holder_roadmap_ridesharing_step layout, whose root is a CardView.
 */
public final class NavitiaJourneyHolderRoadmapRidesharingStepBinding implements ViewBinding {
  /**
   * The root is typed as CardView, and bind casts the view it is given to that type.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView imageViewHolderRoadmapRidesharingStepIcon;

  @NonNull
  public final TextView textViewHolderRoadmapRidesharingDuration;

  @NonNull
  public final TextView textViewHolderRoadmapRidesharingProvider;

  @NonNull
  public final TextView textViewHolderRoadmapRidesharingStep;

  private NavitiaJourneyHolderRoadmapRidesharingStepBinding(@NonNull CardView root,
      @NonNull ImageView imageViewHolderRoadmapRidesharingStepIcon,
      @NonNull TextView textViewHolderRoadmapRidesharingDuration,
      @NonNull TextView textViewHolderRoadmapRidesharingProvider,
      @NonNull TextView textViewHolderRoadmapRidesharingStep) {
    this.root = root;
    this.imageViewHolderRoadmapRidesharingStepIcon = imageViewHolderRoadmapRidesharingStepIcon;
    this.textViewHolderRoadmapRidesharingDuration = textViewHolderRoadmapRidesharingDuration;
    this.textViewHolderRoadmapRidesharingProvider = textViewHolderRoadmapRidesharingProvider;
    this.textViewHolderRoadmapRidesharingStep = textViewHolderRoadmapRidesharingStep;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapRidesharingStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card comes back detached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapRidesharingStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // while still returning the root itself, which bind requires.
    View root = inflater.inflate(R.layout.navitia_journey_holder_roadmap_ridesharing_step, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. The root is then added as the parent's last
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapRidesharingStepBinding bind(@NonNull View rootView) {
    // Carries the last ID tried out of the labelled block to the error path.
    int id;
    missingId: {
      id = R.id.image_view_holder_roadmap_ridesharing_step_icon;
      ImageView imageViewHolderRoadmapRidesharingStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapRidesharingStepIcon == null) {
        break missingId;
      }

      // Reached only after the icon was found. Each later lookup likewise runs only if the ones
      // before it succeeded.
      id = R.id.text_view_holder_roadmap_ridesharing_duration;
      TextView textViewHolderRoadmapRidesharingDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapRidesharingDuration == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_ridesharing_provider;
      TextView textViewHolderRoadmapRidesharingProvider = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapRidesharingProvider == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_ridesharing_step;
      TextView textViewHolderRoadmapRidesharingStep = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapRidesharingStep == null) {
        break missingId;
      }

      // All four views are non-null here, as the @NonNull fields require.
      return new NavitiaJourneyHolderRoadmapRidesharingStepBinding((CardView) rootView, imageViewHolderRoadmapRidesharingStepIcon, textViewHolderRoadmapRidesharingDuration, textViewHolderRoadmapRidesharingProvider, textViewHolderRoadmapRidesharingStep);
    }
    // getResourceName resolves the recorded int. For example, the provider's ID gives a name
    // ending in id/text_view_holder_roadmap_ridesharing_provider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
