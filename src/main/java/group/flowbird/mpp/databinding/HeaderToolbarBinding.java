/*
 * Binds the header_toolbar layout: a RelativeLayout root with an MTextView on the right and a
 * toolbar included as a DefaultToolbarBinding. inflate inflates the layout and calls bind, which
 * finds both children by id. If either is absent, bind throws with its resource name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class HeaderToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextView rightTextToolbar;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private HeaderToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextView rightTextToolbar, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.rightTextToolbar = rightTextToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.header_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // rightTextToolbar is checked first. If both it and toolbar are absent, only
      // rightTextToolbar is reported.
      id = R.id.rightTextToolbar;
      MTextView rightTextToolbar = rootView.findViewById(id);
      if (rightTextToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The found toolbar view is wrapped by DefaultToolbarBinding.bind. Anything that call throws
      // propagates unchanged.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new HeaderToolbarBinding((RelativeLayout) rootView, rightTextToolbar,
          binding_toolbar);
    }
    // A missing toolbar, for example, yields a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
