/*
 * Binds the line-marker layout, a FrameLayout holding an image and a text view, to typed fields.
 * inflate creates the tree and passes it to bind, which returns an instance only when both
 * children exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;

public final class NavitiaJourneyViewLineMarkerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView imageViewViewLineMarker;

  @NonNull
  public final TextView textViewViewLineMarker;

  /**
   * Called only from bind once both lookups succeeded, so neither child field is null.
   */
  private NavitiaJourneyViewLineMarkerBinding(@NonNull FrameLayout root,
      @NonNull ImageView imageViewViewLineMarker, @NonNull TextView textViewViewLineMarker) {
    this.root = root;
    this.imageViewViewLineMarker = imageViewViewLineMarker;
    this.textViewViewLineMarker = textViewViewLineMarker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaJourneyViewLineMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view comes back unattached and its root layout attributes are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyViewLineMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; attachment, when asked for, is the addView call
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.navitia_journey_view_line_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyViewLineMarkerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Text is looked up only after the image is found; a break leaves id on whichever lookup came
    // back null first.
    missingId: {
      id = R.id.image_view_view_line_marker;
      ImageView imageViewViewLineMarker = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewLineMarker == null) {
        break missingId;
      }

      id = R.id.text_view_view_line_marker;
      TextView textViewViewLineMarker = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewLineMarker == null) {
        break missingId;
      }

      return new NavitiaJourneyViewLineMarkerBinding((FrameLayout) rootView,
          imageViewViewLineMarker, textViewViewLineMarker);
    }
    // Converts that ID to its resource name and reports it in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
