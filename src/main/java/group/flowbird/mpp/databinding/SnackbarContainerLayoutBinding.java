/*
 * Wraps the snackbar_container_layout layout, whose root CoordinatorLayout is itself the
 * container. It has no child lookups, so bind cannot fail for a missing id. bind only checks for
 * null and casts the root. SelectOrderVolumeFragmentBinding reaches this class through its
 * snackbarContainer field.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class SnackbarContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView; bind assigns both from the view it receives.
   */
  @NonNull
  public final CoordinatorLayout snackbarContainer;

  private SnackbarContainerLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout snackbarContainer) {
    this.rootView = rootView;
    this.snackbarContainer = snackbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attachToParent true adds it below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.snackbar_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarContainerLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null argument is caught here with the message
    // rootView instead of failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CoordinatorLayout fails here with ClassCastException; there is no id
    // lookup to report.
    CoordinatorLayout snackbarContainer = (CoordinatorLayout) rootView;

    return new SnackbarContainerLayoutBinding((CoordinatorLayout) rootView, snackbarContainer);
  }
}
