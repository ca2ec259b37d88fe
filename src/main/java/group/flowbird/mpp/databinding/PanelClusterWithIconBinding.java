/*
 * Binds the panel_cluster_with_icon layout's shadow image and the text view with a background.
 * inflate builds the tree and hands it to bind. bind returns a binding only when both children
 * exist under the root; otherwise it throws, naming the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class PanelClusterWithIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView shadow;

  @NonNull
  public final MTextView textWithBg;

  private PanelClusterWithIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView shadow, @NonNull MTextView textWithBg) {
    this.rootView = rootView;
    this.shadow = shadow;
    this.textWithBg = textWithBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelClusterWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelClusterWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added below only when the flag is set, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.panel_cluster_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelClusterWithIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // shadow is checked first, so if both views are missing the message names shadow.
      id = R.id.shadow;
      AppCompatImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.text_with_bg;
      MTextView textWithBg = ViewBindings.findChildViewById(rootView, id);
      if (textWithBg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new PanelClusterWithIconBinding((ConstraintLayout) rootView, shadow, textWithBg);
    }
    // Runs only after a break, with id set to the lookup that returned null; a missing text view
    // gives a message ending in id/text_with_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
