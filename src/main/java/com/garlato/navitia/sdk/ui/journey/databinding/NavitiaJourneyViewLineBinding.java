/*
 * Binds the line layout, a FrameLayout with one image and one text view, to typed fields. inflate
 * builds the tree and bind resolves both children, throwing if either is missing.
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

public final class NavitiaJourneyViewLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView imageViewViewLine;

  @NonNull
  public final TextView textViewViewLine;

  private NavitiaJourneyViewLineBinding(@NonNull FrameLayout root,
      @NonNull ImageView imageViewViewLine, @NonNull TextView textViewViewLine) {
    this.root = root;
    this.imageViewViewLine = imageViewViewLine;
    this.textViewViewLine = textViewViewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaJourneyViewLineBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and no parent is given for its root layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyViewLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it, so a null parent with attachToParent true
    // throws there.
    View root = inflater.inflate(R.layout.navitia_journey_view_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyViewLineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so after a break it names the missing child: the image if both
    // are absent, since it is searched first.
    missingId: {
      id = R.id.image_view_view_line;
      ImageView imageViewViewLine = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewLine == null) {
        break missingId;
      }

      id = R.id.text_view_view_line;
      TextView textViewViewLine = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is anything but a FrameLayout.
      return new NavitiaJourneyViewLineBinding((FrameLayout) rootView, imageViewViewLine,
          textViewViewLine);
    }
    // The resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
