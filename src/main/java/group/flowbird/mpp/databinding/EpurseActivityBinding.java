/*
 * Wraps a layout whose root is one `FrameLayout` with no required children. `inflate` builds it
 * from `R.layout.epurse_activity`, and `bind` only checks and casts the root.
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

import java.util.Objects;

public final class EpurseActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as `rootView`, because `bind` passes the cast root for both.
   */
  @NonNull
  public final FrameLayout contentFrame;

  private EpurseActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpurseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpurseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.epurse_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpurseActivityBinding bind(@NonNull View rootView) {
    // This is the only check. A null root throws `NullPointerException` with message "rootView",
    // and a root that is not a `FrameLayout` fails at the cast below.
    Objects.requireNonNull(rootView, "rootView");

    FrameLayout contentFrame = (FrameLayout) rootView;

    return new EpurseActivityBinding(contentFrame, contentFrame);
  }
}
