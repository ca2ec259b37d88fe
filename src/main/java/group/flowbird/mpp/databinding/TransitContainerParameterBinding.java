/*
 * Wraps the transit_container_parameter layout, whose root LinearLayout is its only bound view, so
 * bind needs no child lookups. bind checks for a null root and then stores that same view in both
 * rootView and mainContainerParameter.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class TransitContainerParameterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainContainerParameter;

  private TransitContainerParameterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainContainerParameter) {
    this.rootView = rootView;
    this.mainContainerParameter = mainContainerParameter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitContainerParameterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitContainerParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transit_container_parameter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitContainerParameterBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time, so this explicit check fails early
    // with a message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root itself, so it and getRoot return the same LinearLayout. A root of any
    // other type throws ClassCastException here.
    LinearLayout mainContainerParameter = (LinearLayout) rootView;

    return new TransitContainerParameterBinding((LinearLayout) rootView, mainContainerParameter);
  }
}
