/*
 * Binds floating_bottom_button, a layout whose root is itself an MButton, so the binding has no
 * child fields and getRoot() returns the button already typed as MButton.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;

public final class FloatingBottomButtonBinding implements ViewBinding {
  @NonNull
  private final MButton rootView;

  private FloatingBottomButtonBinding(@NonNull MButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MButton getRoot() {
    // The narrowed return type lets callers use MButton methods on getRoot() without casting.
    return rootView;
  }

  @NonNull
  public static FloatingBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.floating_bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingBottomButtonBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this check is the only thing that keeps a null root out of
    // the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails at this cast with ClassCastException.
    return new FloatingBottomButtonBinding((MButton) rootView);
  }
}
