/*
 * Binds the vehicle category picker layout, whose binding root is the parent passed in rather than
 * a view this class creates: inflate adds the layout's content straight into that parent and then
 * binds the parent itself. bind looks up the MEditText by ID under the root and throws, naming the
 * resource, if it is missing.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;

public final class ViewVehicleCategoryPickerBinding implements ViewBinding {
   @NonNull
   private final View rootView;

   @NonNull
   public final MEditText vehicleCategoryPicker;

   private ViewVehicleCategoryPickerBinding(@NonNull View rootView,
       @NonNull MEditText vehicleCategoryPicker) {
      this.rootView = rootView;
      this.vehicleCategoryPicker = vehicleCategoryPicker;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   @NonNull
   public static ViewVehicleCategoryPickerBinding inflate(@NonNull LayoutInflater inflater,
       @NonNull ViewGroup parent) {
     // The explicit check fails early with an exception naming the argument, since the parent is
     // both the inflation target and the binding root.
     if (parent == null) {
        throw new NullPointerException("parent");
     }
      // The two-argument inflate attaches the result to parent, so no separate addView call
      // follows.
      inflater.inflate(R.layout.view_vehicle_category_picker, parent);
      return bind(parent);
   }

   @NonNull
   public static ViewVehicleCategoryPickerBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
        id = R.id.vehicleCategoryPicker;
        MEditText vehicleCategoryPicker = ViewBindings.findChildViewById(rootView, id);
        if (vehicleCategoryPicker == null) {
          break missingId;
        }

        return new ViewVehicleCategoryPickerBinding(rootView, vehicleCategoryPicker);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
