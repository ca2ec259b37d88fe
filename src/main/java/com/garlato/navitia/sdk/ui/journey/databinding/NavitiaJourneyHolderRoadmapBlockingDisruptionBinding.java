/*
 * Wraps the roadmap blocking-disruption layout, whose root is a ConstraintLayout, and gives
 * callers typed, final references to a FlexboxLayout, a MaterialButton and a TextView inside it.
 * The inflate overloads create the layout and pass its root to bind. bind finds the three children
 * by ID in order and constructs the binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Only bind creates instances, so each field holds a view found under the ConstraintLayout root.
 */
public final class NavitiaJourneyHolderRoadmapBlockingDisruptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout flexboxLayoutHolderRoadmapDisruptionSections;

  @NonNull
  public final MaterialButton materialButtonHolderRoadmapDisruption;

  @NonNull
  public final TextView textViewHolderRoadmapDisruptionDescription;

  private NavitiaJourneyHolderRoadmapBlockingDisruptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flexboxLayoutHolderRoadmapDisruptionSections,
      @NonNull MaterialButton materialButtonHolderRoadmapDisruption,
      @NonNull TextView textViewHolderRoadmapDisruptionDescription) {
    this.rootView = rootView;
    this.flexboxLayoutHolderRoadmapDisruptionSections = flexboxLayoutHolderRoadmapDisruptionSections;
    this.materialButtonHolderRoadmapDisruption = materialButtonHolderRoadmapDisruption;
    this.textViewHolderRoadmapDisruptionDescription = textViewHolderRoadmapDisruptionDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapBlockingDisruptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapBlockingDisruptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root rather than parent; parent only supplies
    // layout params, and must be non-null when attachToParent is true because addView is called on
    // it.
    View root = inflater.inflate(R.layout.navitia_journey_holder_roadmap_blocking_disruption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapBlockingDisruptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found; for
    // example, if the button is absent, the flexbox lookup succeeded and the description is never
    // looked up.
    missingId: {
      id = R.id.flexbox_layout_holder_roadmap_disruption_sections;
      FlexboxLayout flexboxLayoutHolderRoadmapDisruptionSections = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutHolderRoadmapDisruptionSections == null) {
        break missingId;
      }

      id = R.id.material_button_holder_roadmap_disruption;
      MaterialButton materialButtonHolderRoadmapDisruption = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonHolderRoadmapDisruption == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_disruption_description;
      TextView textViewHolderRoadmapDisruptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapDisruptionDescription == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout, so it must be the
      // layout's top view.
      return new NavitiaJourneyHolderRoadmapBlockingDisruptionBinding((ConstraintLayout) rootView,
          flexboxLayoutHolderRoadmapDisruptionSections, materialButtonHolderRoadmapDisruption,
          textViewHolderRoadmapDisruptionDescription);
    }
    // getResourceName turns the int ID into a readable name ending in id/ plus the entry, so the
    // exception message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
