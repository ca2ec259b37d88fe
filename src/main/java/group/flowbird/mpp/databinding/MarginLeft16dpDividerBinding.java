/*
 * Binds a layout made of a single plain View with no children, exposed only through getRoot().
 * bind needs no cast and no lookups, so the only input it rejects is a null view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class MarginLeft16dpDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private MarginLeft16dpDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MarginLeft16dpDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarginLeft16dpDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attachToParent true requires a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.margin_left_16dp_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarginLeft16dpDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any View is accepted as is; nothing checks that it came from this layout.
    return new MarginLeft16dpDividerBinding(rootView);
  }
}
