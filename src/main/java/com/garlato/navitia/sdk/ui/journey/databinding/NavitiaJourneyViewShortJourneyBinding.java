/*
 * Binds the navitia_journey_view_short_journey layout and keeps typed references to its eight
 * required children: a FlexboxLayout, an AppCompat arrow image, three AppCompat text views and
 * three plain text views. inflate creates the tree, and bind resolves each child by id,
 * constructing the object only if none is missing. The fields are final, so each stays tied to the
 * view tree it was bound from.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.garlato.navitia.sdk.ui.journey.R;

public final class NavitiaJourneyViewShortJourneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Flexbox library's FlexboxLayout, so the view under that id must be one, or the
   * typed lookup in bind fails.
   */
  @NonNull
  public final FlexboxLayout flexboxLayoutViewShortJourneyFrieze;

  @NonNull
  public final AppCompatImageView imageViewViewShortJourneyTravelArrow;

  @NonNull
  public final AppCompatTextView textViewViewShortJourneyCalorie;

  @NonNull
  public final AppCompatTextView textViewViewShortJourneyCarbon;

  @NonNull
  public final AppCompatTextView textViewViewShortJourneyPrice;

  @NonNull
  public final TextView textViewViewShortJourneyTravelDuration;

  @NonNull
  public final TextView textViewViewShortJourneyTravelEnd;

  @NonNull
  public final TextView textViewViewShortJourneyTravelStart;

  /**
   * Only bind calls this, after every lookup succeeded. The argument order must match the fields,
   * since several parameters share a type and a swap would still compile.
   */
  private NavitiaJourneyViewShortJourneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flexboxLayoutViewShortJourneyFrieze,
      @NonNull AppCompatImageView imageViewViewShortJourneyTravelArrow,
      @NonNull AppCompatTextView textViewViewShortJourneyCalorie,
      @NonNull AppCompatTextView textViewViewShortJourneyCarbon,
      @NonNull AppCompatTextView textViewViewShortJourneyPrice,
      @NonNull TextView textViewViewShortJourneyTravelDuration,
      @NonNull TextView textViewViewShortJourneyTravelEnd,
      @NonNull TextView textViewViewShortJourneyTravelStart) {
    this.rootView = rootView;
    this.flexboxLayoutViewShortJourneyFrieze = flexboxLayoutViewShortJourneyFrieze;
    this.imageViewViewShortJourneyTravelArrow = imageViewViewShortJourneyTravelArrow;
    this.textViewViewShortJourneyCalorie = textViewViewShortJourneyCalorie;
    this.textViewViewShortJourneyCarbon = textViewViewShortJourneyCarbon;
    this.textViewViewShortJourneyPrice = textViewViewShortJourneyPrice;
    this.textViewViewShortJourneyTravelDuration = textViewViewShortJourneyTravelDuration;
    this.textViewViewShortJourneyTravelEnd = textViewViewShortJourneyTravelEnd;
    this.textViewViewShortJourneyTravelStart = textViewViewShortJourneyTravelStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyViewShortJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyViewShortJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the parent only shapes the root's layout
    // params. The manual addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.navitia_journey_view_short_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyViewShortJourneyBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw after it can report the last id tried.
    int id;
    // Lookups run from the frieze down to the start text, and the first null breaks to the throw.
    // If only the price view were absent, the duration, end and start lookups would never run.
    missingId: {
      id = R.id.flexbox_layout_view_short_journey_frieze;
      // findChildViewById is generic and takes its target type from the variable. A view of
      // another class under this id therefore throws ClassCastException here rather than being
      // reported as missing.
      FlexboxLayout flexboxLayoutViewShortJourneyFrieze = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutViewShortJourneyFrieze == null) {
        break missingId;
      }

      id = R.id.image_view_view_short_journey_travel_arrow;
      AppCompatImageView imageViewViewShortJourneyTravelArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewShortJourneyTravelArrow == null) {
        break missingId;
      }

      id = R.id.text_view_view_short_journey_calorie;
      AppCompatTextView textViewViewShortJourneyCalorie = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewShortJourneyCalorie == null) {
        break missingId;
      }

      id = R.id.text_view_view_short_journey_carbon;
      AppCompatTextView textViewViewShortJourneyCarbon = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewShortJourneyCarbon == null) {
        break missingId;
      }

      id = R.id.text_view_view_short_journey_price;
      AppCompatTextView textViewViewShortJourneyPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewShortJourneyPrice == null) {
        break missingId;
      }

      id = R.id.text_view_view_short_journey_travel_duration;
      TextView textViewViewShortJourneyTravelDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewShortJourneyTravelDuration == null) {
        break missingId;
      }

      id = R.id.text_view_view_short_journey_travel_end;
      TextView textViewViewShortJourneyTravelEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewShortJourneyTravelEnd == null) {
        break missingId;
      }

      id = R.id.text_view_view_short_journey_travel_start;
      TextView textViewViewShortJourneyTravelStart = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewShortJourneyTravelStart == null) {
        break missingId;
      }

      // Cast to ConstraintLayout: a root of any other class throws here even though all eight
      // children were found.
      return new NavitiaJourneyViewShortJourneyBinding((ConstraintLayout) rootView,
          flexboxLayoutViewShortJourneyFrieze, imageViewViewShortJourneyTravelArrow,
          textViewViewShortJourneyCalorie, textViewViewShortJourneyCarbon,
          textViewViewShortJourneyPrice, textViewViewShortJourneyTravelDuration,
          textViewViewShortJourneyTravelEnd, textViewViewShortJourneyTravelStart);
    }
    // Reached only through a break; getResourceName turns the failed id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind from ever returning an object with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
