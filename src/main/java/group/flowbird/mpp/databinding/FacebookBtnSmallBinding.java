/*
 * Binds the facebook_btn_small layout, whose FrameLayout root is the only view exposed; with no
 * child fields, bind performs no id lookups and can only fail on a null root or a root that is not
 * a FrameLayout.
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

public final class FacebookBtnSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FacebookBtnSmallBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookBtnSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookBtnSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.facebook_btn_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookBtnSmallBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored silently;
    // there is no child lookup that would dereference it first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FacebookBtnSmallBinding((FrameLayout) rootView);
  }
}
