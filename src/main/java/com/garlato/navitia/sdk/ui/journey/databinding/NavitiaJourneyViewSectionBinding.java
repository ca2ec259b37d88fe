/*
 * Holds typed references to the eight required children of the navitia_journey_view_section
 * layout, found once so callers need no repeated lookups. Both inflate methods build the view tree
 * and pass it to bind. bind looks up each child by id and calls the private constructor only after
 * all of them are found. A missing child makes bind throw, so every field of a built instance
 * points at a real view under the root ConstraintLayout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;

public final class NavitiaJourneyViewSectionBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, as ViewBinding requires; it is the very view that
   * was given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutViewSectionLine;

  @NonNull
  public final Guideline guidelineViewSectionMode;

  @NonNull
  public final ImageView imageViewViewSectionAc;

  @NonNull
  public final ImageView imageViewViewSectionDisruption;

  @NonNull
  public final ImageView imageViewViewSectionLine;

  @NonNull
  public final ImageView imageViewViewSectionMode;

  @NonNull
  public final TextView textViewViewSectionIndice;

  @NonNull
  public final TextView textViewViewSectionLine;

  /**
   * Private so that bind is the only caller, and bind calls this only after all eight lookups
   * returned a view, which is what backs the NonNull marks on the fields.
   */
  private NavitiaJourneyViewSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayoutViewSectionLine, @NonNull Guideline guidelineViewSectionMode,
      @NonNull ImageView imageViewViewSectionAc, @NonNull ImageView imageViewViewSectionDisruption,
      @NonNull ImageView imageViewViewSectionLine, @NonNull ImageView imageViewViewSectionMode,
      @NonNull TextView textViewViewSectionIndice, @NonNull TextView textViewViewSectionLine) {
    this.rootView = rootView;
    this.frameLayoutViewSectionLine = frameLayoutViewSectionLine;
    this.guidelineViewSectionMode = guidelineViewSectionMode;
    this.imageViewViewSectionAc = imageViewViewSectionAc;
    this.imageViewViewSectionDisruption = imageViewViewSectionDisruption;
    this.imageViewViewSectionLine = imageViewViewSectionLine;
    this.imageViewViewSectionMode = imageViewViewSectionMode;
    this.textViewViewSectionIndice = textViewViewSectionIndice;
    this.textViewViewSectionLine = textViewViewSectionLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyViewSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyViewSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent only supplies layout params for
    // the root. Attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.navitia_journey_view_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyViewSectionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Children are looked up in a fixed order, and the first null breaks out of this block,
    // skipping the return. For example, a missing image_view_view_section_ac stops the search
    // before the disruption, line and mode views are tried.
    missingId: {
      id = R.id.frame_layout_view_section_line;
      FrameLayout frameLayoutViewSectionLine = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutViewSectionLine == null) {
        break missingId;
      }

      id = R.id.guideline_view_section_mode;
      Guideline guidelineViewSectionMode = ViewBindings.findChildViewById(rootView, id);
      if (guidelineViewSectionMode == null) {
        break missingId;
      }

      id = R.id.image_view_view_section_ac;
      ImageView imageViewViewSectionAc = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewSectionAc == null) {
        break missingId;
      }

      id = R.id.image_view_view_section_disruption;
      ImageView imageViewViewSectionDisruption = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewSectionDisruption == null) {
        break missingId;
      }

      id = R.id.image_view_view_section_line;
      ImageView imageViewViewSectionLine = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewSectionLine == null) {
        break missingId;
      }

      id = R.id.image_view_view_section_mode;
      ImageView imageViewViewSectionMode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewSectionMode == null) {
        break missingId;
      }

      id = R.id.text_view_view_section_indice;
      TextView textViewViewSectionIndice = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewSectionIndice == null) {
        break missingId;
      }

      id = R.id.text_view_view_section_line;
      TextView textViewViewSectionLine = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewSectionLine == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // even when every child was found.
      return new NavitiaJourneyViewSectionBinding((ConstraintLayout) rootView,
          frameLayoutViewSectionLine, guidelineViewSectionMode, imageViewViewSectionAc,
          imageViewViewSectionDisruption, imageViewViewSectionLine, imageViewViewSectionMode,
          textViewViewSectionIndice, textViewViewSectionLine);
    }
    // Reached only by a break; turns the failed numeric id back into its resource name so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
