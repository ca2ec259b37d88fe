/*
 * Binds the onstreet_map_panel_with_icon layout's background, icon, shadow and cost text. inflate
 * builds the tree and hands it to bind. bind looks each child up under the root and constructs the
 * binding only when all four are present; otherwise it throws, naming the first missing id.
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

public final class OnstreetMapPanelWithIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final MTextView cost;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView shadow;

  /**
   * The parameters run background, icon, shadow, cost, which differs from both the field order and
   * the lookup order, so callers must match them by position, not by field order.
   */
  private OnstreetMapPanelWithIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView shadow, @NonNull MTextView cost) {
    this.rootView = rootView;
    this.background = background;
    this.cost = cost;
    this.icon = icon;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnstreetMapPanelWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnstreetMapPanelWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done below and needs a non-null parent when
    // the flag is true.
    View root = inflater.inflate(R.layout.onstreet_map_panel_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnstreetMapPanelWithIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // cost is checked second, so a missing cost view is reported ahead of a missing icon or
      // shadow.
      id = R.id.cost;
      MTextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.shadow;
      AppCompatImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with cost last; swapping two views of the same
      // type here would compile but bind the wrong views.
      return new OnstreetMapPanelWithIconBinding((ConstraintLayout) rootView, background, icon,
          shadow, cost);
    }
    // id holds the failed lookup; for a missing cost view the message ends in id/cost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
