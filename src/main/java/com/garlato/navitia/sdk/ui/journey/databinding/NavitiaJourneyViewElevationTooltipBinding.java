/*
 * Binds the elevation-tooltip layout, a ConstraintLayout with a tooltip text and a line view, to
 * typed fields. inflate creates the tree and calls bind, which requires both children and
 * otherwise throws naming the absent one.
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

import com.garlato.navitia.sdk.ui.journey.R;

public final class NavitiaJourneyViewElevationTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView textViewViewElevationTooltip;

  /**
   * Typed as plain View, so the lookup accepts whatever widget the layout uses for the line.
   */
  @NonNull
  public final View viewViewElevationLine;

  private NavitiaJourneyViewElevationTooltipBinding(@NonNull ConstraintLayout root,
      @NonNull TextView textViewViewElevationTooltip, @NonNull View viewViewElevationLine) {
    this.root = root;
    this.textViewViewElevationTooltip = textViewViewElevationTooltip;
    this.viewViewElevationLine = viewViewElevationLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaJourneyViewElevationTooltipBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the view detached and its root layout attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyViewElevationTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, never through the inflater, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.navitia_journey_view_elevation_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyViewElevationTooltipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run text first, then line; if only the line is missing, id is left at
    // view_view_elevation_line when the break exits this block.
    missingId: {
      id = R.id.text_view_view_elevation_tooltip;
      TextView textViewViewElevationTooltip = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewElevationTooltip == null) {
        break missingId;
      }

      id = R.id.view_view_elevation_line;
      View viewViewElevationLine = ViewBindings.findChildViewById(rootView, id);
      if (viewViewElevationLine == null) {
        break missingId;
      }

      return new NavitiaJourneyViewElevationTooltipBinding((ConstraintLayout) rootView,
          textViewViewElevationTooltip, viewViewElevationLine);
    }
    // getResourceName converts the held ID into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
