/*
 * Wraps a layout with no bound children, keeping its root as a plain View so any root class is
 * accepted.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class TransitInProgressEmptySpaceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private TransitInProgressEmptySpaceBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitInProgressEmptySpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitInProgressEmptySpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root, which bind stores; attaching by hand requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.transit_in_progress_empty_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitInProgressEmptySpaceBinding bind(@NonNull View rootView) {
    // Annotations are not checked at run time, so a null root is turned into a
    // NullPointerException with message rootView; there is no cast that could fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TransitInProgressEmptySpaceBinding(rootView);
  }
}
