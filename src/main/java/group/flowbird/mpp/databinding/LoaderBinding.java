/*
 * Binds the loader layout, a FrameLayout root containing a ProgressBar. inflate builds the view
 * and calls bind, which requires the progress bar to be present and otherwise fails with its
 * resource name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class LoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loaderProgressBar;

  /**
   * Refers to the same FrameLayout as rootView, since bind assigns the root to both fields.
   */
  @NonNull
  public final FrameLayout progressRoot;

  private LoaderBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loaderProgressBar,
      @NonNull FrameLayout progressRoot) {
    this.rootView = rootView;
    this.loaderProgressBar = loaderProgressBar;
    this.progressRoot = progressRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loaderProgressBar;
      ProgressBar loaderProgressBar = (ProgressBar) rootView.findViewById(id);
      if (loaderProgressBar == null) {
        break missingId;
      }

      // The progress root needs no lookup because it is the root view itself, so this step cannot
      // break to the missing-ID path; only the progress bar lookup can.
      FrameLayout progressRoot = (FrameLayout) rootView;

      return new LoaderBinding((FrameLayout) rootView, loaderProgressBar, progressRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
