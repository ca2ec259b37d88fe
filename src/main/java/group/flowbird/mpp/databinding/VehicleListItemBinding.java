/*
 * Wraps one row of the vehicle list, a ConstraintLayout root, in seven typed views: four image
 * views, two MTextView labels and a check box. bind looks them up in field order and throws on the
 * first one missing; none of them is a nested binding, so no further bind calls run.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class VehicleListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatImageView defaultCheckmarkIcon;

  @NonNull
  public final AppCompatImageView handleView;

  @NonNull
  public final AppCompatImageView vehicleIcon;

  @NonNull
  public final MTextView vehicleName;

  @NonNull
  public final MTextView vehiclePlate;

  @NonNull
  public final AppCompatCheckBox vehicleSelector;

  private VehicleListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull AppCompatImageView defaultCheckmarkIcon,
      @NonNull AppCompatImageView handleView, @NonNull AppCompatImageView vehicleIcon,
      @NonNull MTextView vehicleName, @NonNull MTextView vehiclePlate,
      @NonNull AppCompatCheckBox vehicleSelector) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.defaultCheckmarkIcon = defaultCheckmarkIcon;
    this.handleView = handleView;
    this.vehicleIcon = vehicleIcon;
    this.vehicleName = vehicleName;
    this.vehiclePlate = vehiclePlate;
    this.vehicleSelector = vehicleSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only sets up layout params for the row root; the row joins the parent
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.vehicle_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chevron;
      // findViewById is generic, so the cast to AppCompatImageView happens at this assignment; a
      // view with this ID but of another class fails with ClassCastException, not through the
      // missing-ID path.
      AppCompatImageView chevron = rootView.findViewById(id);
      if (chevron == null) {
        break missingId;
      }

      // The resource name here is snake_case while the field is camelCase, so a missing view is
      // reported by its layout name, e.g. a message ending in id/default_checkmark_icon rather
      // than defaultCheckmarkIcon.
      id = R.id.default_checkmark_icon;
      AppCompatImageView defaultCheckmarkIcon = rootView.findViewById(id);
      if (defaultCheckmarkIcon == null) {
        break missingId;
      }

      id = R.id.handleView;
      AppCompatImageView handleView = rootView.findViewById(id);
      if (handleView == null) {
        break missingId;
      }

      id = R.id.vehicle_icon;
      AppCompatImageView vehicleIcon = rootView.findViewById(id);
      if (vehicleIcon == null) {
        break missingId;
      }

      id = R.id.vehicleName;
      MTextView vehicleName = rootView.findViewById(id);
      if (vehicleName == null) {
        break missingId;
      }

      id = R.id.vehiclePlate;
      MTextView vehiclePlate = rootView.findViewById(id);
      if (vehiclePlate == null) {
        break missingId;
      }

      id = R.id.vehicleSelector;
      AppCompatCheckBox vehicleSelector = rootView.findViewById(id);
      if (vehicleSelector == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the root cast requires a
      // ConstraintLayout.
      return new VehicleListItemBinding((ConstraintLayout) rootView, chevron, defaultCheckmarkIcon,
          handleView, vehicleIcon, vehicleName, vehiclePlate, vehicleSelector);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
