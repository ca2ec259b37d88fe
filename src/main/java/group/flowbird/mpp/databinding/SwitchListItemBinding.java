/*
 * Holds typed references to the views of the switch_list_item layout: a divider, an icon and an
 * MSwitch under a LinearLayout root. inflate builds the view tree, and bind resolves the three
 * children by id in a fixed order. bind stops at the first child that is absent and throws a
 * NullPointerException carrying its resource name. On success it passes every view to the private
 * constructor.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MSwitch;

@SuppressWarnings("all")
public final class SwitchListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View dividerBaseItemBottom;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MSwitch switchView;

  private SwitchListItemBinding(@NonNull LinearLayout root, @NonNull View dividerBaseItemBottom,
      @NonNull AppCompatImageView icon, @NonNull MSwitch switchView) {
    this.root = root;
    this.dividerBaseItemBottom = dividerBaseItemBottom;
    this.icon = icon;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SwitchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView.
   */
  @NonNull
  public static SwitchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root itself rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.switch_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchListItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // The divider is checked first, then icon, then switch_view; only the earliest absent id is
    // reported, so a layout lacking both icon and switch_view names icon.
    missingId: {
      id = R.id.dividerBaseItemBottom;
      View dividerBaseItemBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBaseItemBottom == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.switch_view;
      MSwitch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // Every child was checked non-null above, matching the @NonNull fields. The root cast throws
      // ClassCastException when the layout root is not a LinearLayout.
      return new SwitchListItemBinding((LinearLayout) rootView, dividerBaseItemBottom, icon,
          switchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
