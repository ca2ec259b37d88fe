/*
 * Binds the pannel_cluster layout, a RelativeLayout root with a single MTextView, to the
 * textWithBg field. inflate builds the tree, and bind checks for that one child before
 * constructing the binding.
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

public final class PannelClusterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextView textWithBg;

  private PannelClusterBinding(@NonNull RelativeLayout rootView, @NonNull MTextView textWithBg) {
    this.rootView = rootView;
    this.textWithBg = textWithBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PannelClusterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PannelClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only provides layout parameters here. Attaching is left to the
    // explicit addView below, so that bind sees the inflated root.
    View root = inflater.inflate(R.layout.pannel_cluster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PannelClusterBinding bind(@NonNull View rootView) {
    // The required view is looked up; if missing, it is reported by name.
    int id;
    missingId: {
      id = R.id.text_with_bg;
      MTextView textWithBg = rootView.findViewById(id);
      if (textWithBg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new PannelClusterBinding((RelativeLayout) rootView, textWithBg);
    }
    // Only reached when text_with_bg was not found, since id is assigned just once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
