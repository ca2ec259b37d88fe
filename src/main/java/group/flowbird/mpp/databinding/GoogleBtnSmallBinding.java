/*
 * Binds the google_btn_small layout, whose root is a FrameLayout and which has no tracked child
 * views. inflate inflates the layout and hands the view to bind, which rejects null and casts the
 * root.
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

public final class GoogleBtnSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private GoogleBtnSmallBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleBtnSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleBtnSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding happens below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.google_btn_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleBtnSmallBinding bind(@NonNull View rootView) {
    // The explicit check is needed because casting null would succeed and leave the binding
    // holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a FrameLayout.
    return new GoogleBtnSmallBinding((FrameLayout) rootView);
  }
}
