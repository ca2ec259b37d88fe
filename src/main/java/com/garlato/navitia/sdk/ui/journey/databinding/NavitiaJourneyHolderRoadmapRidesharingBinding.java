/*
 * Binds the ridesharing roadmap card, whose only bound child is an included layout that has its
 * own generated binding. bind finds the root of the include by ID and wraps it in
 * NavitiaJourneyHolderRidesharingContentBinding. Callers therefore reach the inner views through
 * includeHolderRidesharingContainer. inflate always finishes in bind.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds the navitia_journey_holder_roadmap_ridesharing layout, whose root is a CardView.
 */
public final class NavitiaJourneyHolderRoadmapRidesharingBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  /**
   * Holds the nested binding rather than a View, so the children of the include are read through
   * it.
   */
  @NonNull
  public final NavitiaJourneyHolderRidesharingContentBinding includeHolderRidesharingContainer;

  private NavitiaJourneyHolderRoadmapRidesharingBinding(@NonNull CardView root,
      @NonNull NavitiaJourneyHolderRidesharingContentBinding includeHolderRidesharingContainer) {
    this.root = root;
    this.includeHolderRidesharingContainer = includeHolderRidesharingContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapRidesharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapRidesharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the CardView root for bind. Attaching, when
    // asked for, is done separately below.
    View root = inflater.inflate(R.layout.navitia_journey_holder_roadmap_ridesharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapRidesharingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_holder_ridesharing_container;
      // The root of the include is looked up as a plain View, because its type is set by the
      // included layout and not by this one.
      View includeHolderRidesharingContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeHolderRidesharingContainer == null) {
        break missingId;
      }
      // The nested bind runs only after the include was found, so a missing include is reported
      // here under its own ID.
      NavitiaJourneyHolderRidesharingContentBinding binding_includeHolderRidesharingContainer = NavitiaJourneyHolderRidesharingContentBinding.bind(includeHolderRidesharingContainer);

      return new NavitiaJourneyHolderRoadmapRidesharingBinding((CardView) rootView, binding_includeHolderRidesharingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
