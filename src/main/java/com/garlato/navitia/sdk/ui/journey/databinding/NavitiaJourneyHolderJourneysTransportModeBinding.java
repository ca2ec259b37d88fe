/*
 * Wraps a layout whose whole tree is a single AppCompatImageButton, so the binding has no child
 * fields and getRoot is the only view it offers; inflate builds the button and bind checks and
 * casts it.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds the navitia_journey_holder_journeys_transport_mode layout, whose root is a AppCompatImageButton.
 */
public final class NavitiaJourneyHolderJourneysTransportModeBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageButton root;

  private NavitiaJourneyHolderJourneysTransportModeBinding(@NonNull AppCompatImageButton root) {
    this.root = root;
  }

  @Override
  @NonNull
  public AppCompatImageButton getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysTransportModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysTransportModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done with addView rather than by the inflater so the returned view is the
    // button itself; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.navitia_journey_holder_journeys_transport_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysTransportModeBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only null guard; a view that is not
    // a button instead fails on the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NavitiaJourneyHolderJourneysTransportModeBinding((AppCompatImageButton) rootView);
  }
}
