/*
 * Wraps a layout whose only bound view is its FrameLayout root, so the binding has no child fields
 * and anything inside the root is reached through getRoot. Inflate and bind follow the same path
 * as the sibling bindings but perform no id lookups.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds the navitia_journey_holder_injected_external_view layout, whose root is a FrameLayout.
 */
public final class NavitiaJourneyHolderInjectedExternalViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private NavitiaJourneyHolderInjectedExternalViewBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaJourneyHolderInjectedExternalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderInjectedExternalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the FrameLayout itself, not the parent.
    View root = inflater.inflate(R.layout.navitia_journey_holder_injected_external_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderInjectedExternalViewBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only validation; a null view fails
    // here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FrameLayout.
    return new NavitiaJourneyHolderInjectedExternalViewBinding((FrameLayout) rootView);
  }
}
