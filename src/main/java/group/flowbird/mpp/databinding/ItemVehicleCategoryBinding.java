/*
 * Binds one vehicle-category row: a LinearLayout root holding a category icon, a category name and
 * a chevron image. inflate creates the row, optionally under a parent, and delegates to bind. bind
 * resolves all three children by ID in the order chevron, icon, name, and builds the binding only
 * when each one is present.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class ItemVehicleCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatImageView vehicleCategoryIcon;

  @NonNull
  public final MTextView vehicleCategoryName;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private ItemVehicleCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull AppCompatImageView vehicleCategoryIcon,
      @NonNull MTextView vehicleCategoryName) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.vehicleCategoryIcon = vehicleCategoryIcon;
    this.vehicleCategoryName = vehicleCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent passed, the row's root layout attributes are not converted to LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; otherwise the parent only shapes
    // the LayoutParams.
    View root = inflater.inflate(R.layout.item_vehicle_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleCategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.vehicleCategoryIcon;
      AppCompatImageView vehicleCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCategoryIcon == null) {
        break missingId;
      }

      id = R.id.vehicleCategoryName;
      MTextView vehicleCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCategoryName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root element
      // has another type.
      return new ItemVehicleCategoryBinding((LinearLayout) rootView, chevron, vehicleCategoryIcon,
          vehicleCategoryName);
    }
    // If chevron and vehicleCategoryIcon exist but vehicleCategoryName does not, id is still
    // R.id.vehicleCategoryName and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
