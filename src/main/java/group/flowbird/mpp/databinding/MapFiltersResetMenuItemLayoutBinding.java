/*
 * Binds a layout that consists of a single text view with no child views, so getRoot() is the only
 * view it exposes. bind has no ids to look up; it rejects a null root and casts the given view to
 * MTextView.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class MapFiltersResetMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  private MapFiltersResetMenuItemLayoutBinding(@NonNull MTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFiltersResetMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFiltersResetMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_filters_reset_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFiltersResetMenuItemLayoutBinding bind(@NonNull View rootView) {
    // With no lookups that could fail first, this explicit check is what turns a null argument
    // into a clear exception; the NonNull annotation does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an MTextView.
    return new MapFiltersResetMenuItemLayoutBinding((MTextView) rootView);
  }
}
