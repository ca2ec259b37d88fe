/*
 * Binds a layout whose root is a single TextView, so the binding exposes only that root and bind
 * needs no child lookups. inflate inflates the layout and passes the result to bind, which checks
 * for null and casts.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlato.navitia.sdk.ui.journey.R;

public final class NavitiaJourneyHolderJourneysHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private NavitiaJourneyHolderJourneysHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens separately, so the TextView, not
    // the parent, is bound. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.navitia_journey_holder_journeys_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView.
    return new NavitiaJourneyHolderJourneysHeaderBinding((TextView) rootView);
  }
}
