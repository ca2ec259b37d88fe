/*
 * Binds the circle_cluster layout, a RelativeLayout around a single text view, and checks that the
 * text view exists before building the holder.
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

public final class CircleClusterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextView textWithBg;

  private CircleClusterBinding(@NonNull RelativeLayout rootView, @NonNull MTextView textWithBg) {
    this.rootView = rootView;
    this.textWithBg = textWithBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleClusterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the root, not parent, is returned. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.circle_cluster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleClusterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.text_with_bg;
      MTextView textWithBg = rootView.findViewById(id);
      if (textWithBg == null) {
        break missingId;
      }

      // The cast to RelativeLayout presumes the layout's root type; a different root would throw
      // ClassCastException.
      return new CircleClusterBinding((RelativeLayout) rootView, textWithBg);
    }
    // With only one lookup, id here is always R.id.text_with_bg, so the error names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
