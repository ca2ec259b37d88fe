/*
 * Wraps the dotted_divider_line layout, whose only bound view is its ConstraintLayout root;
 * inflate creates it and bind wraps whatever root it receives.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class DottedDividerLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DottedDividerLineBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DottedDividerLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DottedDividerLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added through
    // parent.addView rather than by the inflater.
    View root = inflater.inflate(R.layout.dotted_divider_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DottedDividerLineBinding bind(@NonNull View rootView) {
    // With no child lookups here, this check is what rejects a null root. Without it the cast
    // below would let null through and getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DottedDividerLineBinding((ConstraintLayout) rootView);
  }
}
