/*
 * Binds a layout whose LinearLayout root holds an image and a text view, and exposes that root a
 * second time as zoneCodeView. bind looks up the two children by id, then uses the root itself for
 * zoneCodeView instead of searching for it, so zoneCodeView and getRoot() return the same object.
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

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class MenuItemZoneCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView zoneCodeImageView;

  @NonNull
  public final MTextView zoneCodeTextView;

  /**
   * Same object as rootView; see bind.
   */
  @NonNull
  public final LinearLayout zoneCodeView;

  private MenuItemZoneCodeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView zoneCodeImageView, @NonNull MTextView zoneCodeTextView,
      @NonNull LinearLayout zoneCodeView) {
    this.rootView = rootView;
    this.zoneCodeImageView = zoneCodeImageView;
    this.zoneCodeTextView = zoneCodeTextView;
    this.zoneCodeView = zoneCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemZoneCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemZoneCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.menu_item_zone_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemZoneCodeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.zoneCodeImageView;
      AppCompatImageView zoneCodeImageView = rootView.findViewById(id);
      if (zoneCodeImageView == null) {
        break missingId;
      }

      id = R.id.zoneCodeTextView;
      MTextView zoneCodeTextView = rootView.findViewById(id);
      if (zoneCodeTextView == null) {
        break missingId;
      }

      // No lookup and no missing-id check here: zoneCodeView is the root itself, so a root that is
      // not a LinearLayout fails with ClassCastException instead of the missing-view message.
      LinearLayout zoneCodeView = (LinearLayout) rootView;

      return new MenuItemZoneCodeLayoutBinding((LinearLayout) rootView, zoneCodeImageView,
          zoneCodeTextView, zoneCodeView);
    }
    // Only zoneCodeImageView or zoneCodeTextView can be named here, since zoneCodeView never
    // breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
