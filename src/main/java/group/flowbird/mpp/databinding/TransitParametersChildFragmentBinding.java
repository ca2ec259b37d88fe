/*
 * Binds the parameters child fragment layout to two ContainerTitleParameterView children inside a
 * ConstraintLayout root, with one field for each. The inflate overloads inflate the layout
 * detached, add it to a parent if asked, then call bind. bind finds both children by id and throws
 * a NullPointerException naming the first one it cannot find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.transit.customview.ContainerTitleParameterView;

public final class TransitParametersChildFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContainerTitleParameterView containerParametersInfo;

  @NonNull
  public final ContainerTitleParameterView containerParametersWithAction;

  private TransitParametersChildFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContainerTitleParameterView containerParametersInfo,
      @NonNull ContainerTitleParameterView containerParametersWithAction) {
    this.rootView = rootView;
    this.containerParametersInfo = containerParametersInfo;
    this.containerParametersWithAction = containerParametersWithAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For callers that place the returned root themselves; no parent is used for layout params.
   */
  @NonNull
  public static TransitParametersChildFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitParametersChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transit_parameters_child_fragment, parent, false);
    // Adding the view after inflation, rather than through inflate, keeps root as the layout's own
    // root for bind, and this step requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitParametersChildFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // If containerParametersInfo is found but containerParametersWithAction is not, the break
    // leaves id at R.id.container_parameters_with_action and the found view is dropped.
    missingId: {
      id = R.id.container_parameters_info;
      ContainerTitleParameterView containerParametersInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerParametersInfo == null) {
        break missingId;
      }

      id = R.id.container_parameters_with_action;
      ContainerTitleParameterView containerParametersWithAction = ViewBindings.findChildViewById(rootView, id);
      if (containerParametersWithAction == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // throws ClassCastException here.
      return new TransitParametersChildFragmentBinding((ConstraintLayout) rootView,
          containerParametersInfo, containerParametersWithAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
