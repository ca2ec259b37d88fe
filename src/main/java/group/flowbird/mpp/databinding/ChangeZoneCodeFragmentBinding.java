/*
 * Binds the change_zone_code_fragment layout: inflate builds the tree, then bind finds six child
 * views by ID and stores them with the ConstraintLayout root. Three of those views are included
 * layouts (bottom button, header and toolbar), and each is turned into its own binding. The
 * lookups run in field order and stop at the first missing view, so no instance is ever built with
 * a null field.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;

public final class ChangeZoneCodeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomButtonBinding buttonWithBackground;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final AppCompatImageView info;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MEditText zoneCodeEditText;

  @NonNull
  public final LinearLayout zoneCodeRoot;

  private ChangeZoneCodeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomButtonBinding buttonWithBackground, @NonNull HeaderBinding header,
      @NonNull AppCompatImageView info, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MEditText zoneCodeEditText, @NonNull LinearLayout zoneCodeRoot) {
    this.rootView = rootView;
    this.buttonWithBackground = buttonWithBackground;
    this.header = header;
    this.info = info;
    this.toolbar = toolbar;
    this.zoneCodeEditText = zoneCodeEditText;
    this.zoneCodeRoot = zoneCodeRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeZoneCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeZoneCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return
    // parent instead of the new root. parent still supplies the layout params, and it must be
    // non-null whenever attachToParent is true, or the addView call fails.
    View root = inflater.inflate(R.layout.change_zone_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeZoneCodeFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.button_with_background;
      View buttonWithBackground = rootView.findViewById(id);
      if (buttonWithBackground == null) {
        break missingId;
      }
      // An included layout is found by the ID on its root and handed to its own binding class. As
      // a result, header and toolbar are exposed as nested bindings rather than as plain views.
      BottomButtonBinding binding_buttonWithBackground = BottomButtonBinding.bind(buttonWithBackground);

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.info;
      AppCompatImageView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.zoneCodeEditText;
      MEditText zoneCodeEditText = rootView.findViewById(id);
      if (zoneCodeEditText == null) {
        break missingId;
      }

      id = R.id.zoneCodeRoot;
      LinearLayout zoneCodeRoot = rootView.findViewById(id);
      if (zoneCodeRoot == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ChangeZoneCodeFragmentBinding((ConstraintLayout) rootView,
          binding_buttonWithBackground, binding_header, info, binding_toolbar, zoneCodeEditText,
          zoneCodeRoot);
    }
    // id still holds the last ID tried. If, say, zoneCodeEditText is absent, the message ends with
    // that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
