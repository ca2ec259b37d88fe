/*
 * Wraps the fps_warning_text_view layout, whose root is itself a single MTextView with no named
 * children. inflate builds the view, and bind only checks for null and casts, so getRoot() is the
 * whole layout.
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

public final class FpsWarningTextViewBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  private FpsWarningTextViewBinding(@NonNull MTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FpsWarningTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpsWarningTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fps_warning_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpsWarningTextViewBinding bind(@NonNull View rootView) {
    // This is the only check in this binding, since there are no child IDs to resolve; a root that
    // is not an MTextView fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FpsWarningTextViewBinding((MTextView) rootView);
  }
}
