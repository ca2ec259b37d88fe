/*
 * Binds the activity_content_frame layout, whose only bound view is its FrameLayout root. inflate
 * builds the tree and passes it to bind. bind does no id lookup, so it has no missing-view path
 * and fails only on a null or wrongly typed root.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class ActivityContentFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private ActivityContentFrameBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_content_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentFrameBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException named "rootView" before the casts below can
    // run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentFrame and rootView end up as the same FrameLayout object, so contentFrame and
    // getRoot() return the same view.
    FrameLayout contentFrame = (FrameLayout) rootView;

    return new ActivityContentFrameBinding((FrameLayout) rootView, contentFrame);
  }
}
