/*
 * Binds the onstreet_map_panel layout's five children: background, shadow, badge icon, badge white
 * stroke and the cost text. inflate creates the view tree, and bind resolves each child under the
 * root in order. bind builds the instance only when every child is found, and otherwise throws,
 * naming the first missing id. The fields are final, so a binding always refers to the tree it was
 * built from.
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

public final class OnstreetMapPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final AppCompatImageView badgeWhiteStroke;

  @NonNull
  public final MTextView costOnstreetPin;

  @NonNull
  public final AppCompatImageView shadow;

  private OnstreetMapPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull AppCompatImageView badgeIcon,
      @NonNull AppCompatImageView badgeWhiteStroke, @NonNull MTextView costOnstreetPin,
      @NonNull AppCompatImageView shadow) {
    this.rootView = rootView;
    this.background = background;
    this.badgeIcon = badgeIcon;
    this.badgeWhiteStroke = badgeWhiteStroke;
    this.costOnstreetPin = costOnstreetPin;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnstreetMapPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and stays detached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnstreetMapPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens below, and requires a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.onstreet_map_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnstreetMapPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are tried in the order of the fields; the first null stops the search, so later views
      // are not looked up.
      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.badge_white_stroke;
      AppCompatImageView badgeWhiteStroke = ViewBindings.findChildViewById(rootView, id);
      if (badgeWhiteStroke == null) {
        break missingId;
      }

      id = R.id.cost_onstreet_pin;
      MTextView costOnstreetPin = ViewBindings.findChildViewById(rootView, id);
      if (costOnstreetPin == null) {
        break missingId;
      }

      id = R.id.shadow;
      AppCompatImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // All five children exist here; the cast also needs the root itself to be a
      // ConstraintLayout.
      return new OnstreetMapPanelBinding((ConstraintLayout) rootView, background, badgeIcon,
          badgeWhiteStroke, costOnstreetPin, shadow);
    }
    // The int id becomes its resource name, so a missing stroke view gives a message ending in
    // id/badge_white_stroke instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
