/*
 * Binds the generic roadmap card layout, exposing its ImageView, MaterialButton and two TextViews
 * as public final fields beside a private CardView root. inflate creates the tree from the layout
 * resource and forwards it to bind. bind finds the four children by id and either constructs the
 * binding with all of them or throws a NullPointerException naming the first one absent.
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
 * Binds the navitia_journey_holder_roadmap_generic layout, whose root is a CardView.
 */
public final class NavitiaJourneyHolderRoadmapGenericBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView imageViewHolderRoadmapGenericIcon;

  @NonNull
  public final MaterialButton materialButtonHolderRoadmapGenericNavigation;

  @NonNull
  public final TextView textViewHolderRoadmapGenericSubtitle;

  @NonNull
  public final TextView textViewHolderRoadmapGenericTitle;

  /**
   * Reached only from bind once all four lookups succeeded, so fields are never null and stay
   * fixed for the binding's lifetime.
   */
  private NavitiaJourneyHolderRoadmapGenericBinding(@NonNull CardView root,
      @NonNull ImageView imageViewHolderRoadmapGenericIcon,
      @NonNull MaterialButton materialButtonHolderRoadmapGenericNavigation,
      @NonNull TextView textViewHolderRoadmapGenericSubtitle,
      @NonNull TextView textViewHolderRoadmapGenericTitle) {
    this.root = root;
    this.imageViewHolderRoadmapGenericIcon = imageViewHolderRoadmapGenericIcon;
    this.materialButtonHolderRoadmapGenericNavigation = materialButtonHolderRoadmapGenericNavigation;
    this.textViewHolderRoadmapGenericSubtitle = textViewHolderRoadmapGenericSubtitle;
    this.textViewHolderRoadmapGenericTitle = textViewHolderRoadmapGenericTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params while attachToRoot stays false, because
    // inflating with attachment would return the parent; addView attaches afterwards and throws if
    // parent is null.
    View root = inflater.inflate(R.layout.navitia_journey_holder_roadmap_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapGenericBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it names the failing child when the block is left early.
    int id;
    missingId: {
      // Lookups run in field-name order; if the icon and the title are both missing, the error
      // names the icon id.
      id = R.id.image_view_holder_roadmap_generic_icon;
      ImageView imageViewHolderRoadmapGenericIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapGenericIcon == null) {
        break missingId;
      }

      id = R.id.material_button_holder_roadmap_generic_navigation;
      MaterialButton materialButtonHolderRoadmapGenericNavigation = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonHolderRoadmapGenericNavigation == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_generic_subtitle;
      TextView textViewHolderRoadmapGenericSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapGenericSubtitle == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_generic_title;
      TextView textViewHolderRoadmapGenericTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapGenericTitle == null) {
        break missingId;
      }

      // A root that is not a CardView makes this cast throw a ClassCastException.
      return new NavitiaJourneyHolderRoadmapGenericBinding((CardView) rootView, imageViewHolderRoadmapGenericIcon, materialButtonHolderRoadmapGenericNavigation, textViewHolderRoadmapGenericSubtitle, textViewHolderRoadmapGenericTitle);
    }
    // getResourceName yields the package:type/entry string, for example ending in
    // id/text_view_holder_roadmap_generic_title when the title is absent; the label and this local
    // share a name because labels use a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
