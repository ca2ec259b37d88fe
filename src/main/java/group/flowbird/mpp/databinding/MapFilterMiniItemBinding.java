/*
 * Binds a small layout whose LinearLayout root holds one checkbox and one icon, giving callers
 * typed references to both. inflate builds the tree detached, adds it to the parent on request,
 * and passes it to bind, which looks up the two ids in order and throws naming the first one that
 * is missing.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class MapFilterMiniItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox busesCheckbox;

  @NonNull
  public final AppCompatImageView busesIcon;

  private MapFilterMiniItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox busesCheckbox, @NonNull AppCompatImageView busesIcon) {
    this.rootView = rootView;
    this.busesCheckbox = busesCheckbox;
    this.busesIcon = busesIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFilterMiniItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFilterMiniItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.map_filter_mini_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFilterMiniItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // buses_checkbox is checked first, so if both views are absent only that id appears in the
    // message.
    missingId: {
      id = R.id.buses_checkbox;
      CheckBox busesCheckbox = rootView.findViewById(id);
      if (busesCheckbox == null) {
        break missingId;
      }

      id = R.id.buses_icon;
      AppCompatImageView busesIcon = rootView.findViewById(id);
      if (busesIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once both children are found; another root type
      // throws ClassCastException.
      return new MapFilterMiniItemBinding((LinearLayout) rootView, busesCheckbox, busesIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
