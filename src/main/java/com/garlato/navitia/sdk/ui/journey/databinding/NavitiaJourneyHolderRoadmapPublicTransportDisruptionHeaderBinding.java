/*
 * Gives typed access to the four child views of the public-transport disruption header layout: an
 * arrow image, an icon image, a title text and an overlay view. Callers get an instance either
 * from inflate, which inflates the layout and hands its root to bind, or from bind on a view
 * inflated elsewhere. bind looks up each child by ID and builds the binding only when all four are
 * found. Otherwise it throws, naming the first ID it could not find.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds the navitia_journey_holder_roadmap_public_transport_disruption_header layout, whose root is a ConstraintLayout.
 */
public final class NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to ConstraintLayout, so a root of
   * any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow;

  @NonNull
  public final ImageView imageViewHolderRoadmapPublicTransportDisruptionHeaderIcon;

  @NonNull
  public final TextView textViewHolderRoadmapPublicTransportDisruptionHeaderTitle;

  /**
   * Typed as a plain View, so a view of any class with this ID satisfies bind.
   */
  @NonNull
  public final View viewHolderRoadmapPublicTransportDisruptionHeaderOverlay;

  private NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow,
      @NonNull ImageView imageViewHolderRoadmapPublicTransportDisruptionHeaderIcon,
      @NonNull TextView textViewHolderRoadmapPublicTransportDisruptionHeaderTitle,
      @NonNull View viewHolderRoadmapPublicTransportDisruptionHeaderOverlay) {
    this.root = root;
    this.imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow = imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow;
    this.imageViewHolderRoadmapPublicTransportDisruptionHeaderIcon = imageViewHolderRoadmapPublicTransportDisruptionHeaderIcon;
    this.textViewHolderRoadmapPublicTransportDisruptionHeaderTitle = textViewHolderRoadmapPublicTransportDisruptionHeaderTitle;
    this.viewHolderRoadmapPublicTransportDisruptionHeaderOverlay = viewHolderRoadmapPublicTransportDisruptionHeaderOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached and its root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would then return parent
    // instead of the layout root, and bind needs the root. Passing parent still lets the root take
    // its layout params from it.
    View root = inflater.inflate(R.layout.navitia_journey_holder_roadmap_public_transport_disruption_header, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflation gives the same tree as attachToRoot true, while
      // keeping the root in hand.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was not found.
    int id;
    // Each null lookup breaks out of this block. The return inside is reached only when every view
    // is present.
    missingId: {
      // Views are checked in this order, so when several are missing the error names the arrow
      // first.
      id = R.id.image_view_holder_roadmap_public_transport_disruption_header_arrow;
      ImageView imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow == null) {
        break missingId;
      }

      id = R.id.image_view_holder_roadmap_public_transport_disruption_header_icon;
      ImageView imageViewHolderRoadmapPublicTransportDisruptionHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapPublicTransportDisruptionHeaderIcon == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_disruption_header_title;
      TextView textViewHolderRoadmapPublicTransportDisruptionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportDisruptionHeaderTitle == null) {
        break missingId;
      }

      id = R.id.view_holder_roadmap_public_transport_disruption_header_overlay;
      View viewHolderRoadmapPublicTransportDisruptionHeaderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderRoadmapPublicTransportDisruptionHeaderOverlay == null) {
        break missingId;
      }

      return new NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding((ConstraintLayout) rootView, imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow, imageViewHolderRoadmapPublicTransportDisruptionHeaderIcon, textViewHolderRoadmapPublicTransportDisruptionHeaderTitle, viewHolderRoadmapPublicTransportDisruptionHeaderOverlay);
    }
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
