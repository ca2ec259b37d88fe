/*
 * Binds the transit_container_title_param layout, rooted in a ConstraintLayout, to a LinearLayout
 * container and a title text view. Both inflate overloads lead to bind, which looks up the
 * container first and the title second. It throws on the first id it fails to find, naming that
 * id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitContainerTitleParamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerLinearLayout;

  @NonNull
  public final MTextView containerTitleParameter;

  private TransitContainerTitleParamBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerLinearLayout, @NonNull MTextView containerTitleParameter) {
    this.rootView = rootView;
    this.containerLinearLayout = containerLinearLayout;
    this.containerTitleParameter = containerTitleParameter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitContainerTitleParamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the view is not attached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitContainerTitleParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root for bind, with the parent used
    // only for layout params. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.transit_container_title_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitContainerTitleParamBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On a null lookup the break skips the constructor call and leaves id pointing at the missing
    // view, which the lines after this block turn into an exception.
    missingId: {
      id = R.id.container_linear_layout;
      LinearLayout containerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLinearLayout == null) {
        break missingId;
      }

      id = R.id.container_title_parameter;
      MTextView containerTitleParameter = ViewBindings.findChildViewById(rootView, id);
      if (containerTitleParameter == null) {
        break missingId;
      }

      return new TransitContainerTitleParamBinding((ConstraintLayout) rootView,
          containerLinearLayout, containerTitleParameter);
    }
    // getResourceName yields a package:type/entry string; for instance, a missing title reports
    // the container_title_parameter entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
