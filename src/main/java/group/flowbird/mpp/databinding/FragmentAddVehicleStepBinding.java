/*
 * Builds the fragment_add_vehicle_step layout from three included sub-layouts under a LinearLayout
 * root and exposes each one as its own nested binding. inflate creates the view tree and passes it
 * to bind. bind finds each include's root by ID, then delegates to that include's bind so its
 * inner views are checked too. The first absent include, or any failure inside a nested bind,
 * stops construction with an exception.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class FragmentAddVehicleStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddVehicleFragmentBinding addVehicleContainer;

  @NonNull
  public final GasHeaderLayoutBinding gasHeaderLayout;

  @NonNull
  public final ItemAddVehicleStepBinding itemVehicleContainer;

  private FragmentAddVehicleStepBinding(@NonNull LinearLayout rootView,
      @NonNull AddVehicleFragmentBinding addVehicleContainer,
      @NonNull GasHeaderLayoutBinding gasHeaderLayout,
      @NonNull ItemAddVehicleStepBinding itemVehicleContainer) {
    this.rootView = rootView;
    this.addVehicleContainer = addVehicleContainer;
    this.gasHeaderLayout = gasHeaderLayout;
    this.itemVehicleContainer = itemVehicleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddVehicleStepBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot() in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddVehicleStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_vehicle_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddVehicleStepBinding bind(@NonNull View rootView) {
    int id;
    // Break target: the three includes are resolved in the order addVehicleContainer,
    // gasHeaderLayout, itemVehicleContainer, and id keeps whichever lookup came back null.
    missingId: {
      id = R.id.addVehicleContainer;
      View addVehicleContainer = rootView.findViewById(id);
      if (addVehicleContainer == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children. A failure there throws with
      // that layout's missing ID, not one from this binding.
      AddVehicleFragmentBinding binding_addVehicleContainer = AddVehicleFragmentBinding.bind(addVehicleContainer);

      id = R.id.gasHeaderLayout;
      View gasHeaderLayout = rootView.findViewById(id);
      if (gasHeaderLayout == null) {
        break missingId;
      }
      GasHeaderLayoutBinding binding_gasHeaderLayout = GasHeaderLayoutBinding.bind(gasHeaderLayout);

      id = R.id.itemVehicleContainer;
      View itemVehicleContainer = rootView.findViewById(id);
      if (itemVehicleContainer == null) {
        break missingId;
      }
      ItemAddVehicleStepBinding binding_itemVehicleContainer = ItemAddVehicleStepBinding.bind(itemVehicleContainer);

      // Reached only when all three includes resolved; the root cast requires the layout's top
      // view to be a LinearLayout.
      return new FragmentAddVehicleStepBinding((LinearLayout) rootView, binding_addVehicleContainer,
          binding_gasHeaderLayout, binding_itemVehicleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
