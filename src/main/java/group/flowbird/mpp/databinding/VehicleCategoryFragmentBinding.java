/*
 * Wraps the vehicle_category_fragment layout in typed fields: a header bound through HeaderBinding
 * and a RecyclerView. Both inflate methods end in bind, which looks up each child by ID and throws
 * if one is absent, so a returned instance has every field set.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

/**
 * Vehicle type selection view binding.
 */
public final class VehicleCategoryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final RecyclerView rvVehicleTypes;

  private VehicleCategoryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBinding headerTextView, @NonNull RecyclerView rvVehicleTypes) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.rvVehicleTypes = rvVehicleTypes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it;
    // attaching is left to the next step, and attachToParent true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.vehicle_category_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleCategoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still holds the ID that was not
    // found and the message below can name it.
    missingId: {
      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.rvVehicleTypes;
      RecyclerView rvVehicleTypes = rootView.findViewById(id);
      if (rvVehicleTypes == null) {
        break missingId;
      }

      return new VehicleCategoryFragmentBinding((LinearLayout) rootView, binding_headerTextView,
          rvVehicleTypes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
