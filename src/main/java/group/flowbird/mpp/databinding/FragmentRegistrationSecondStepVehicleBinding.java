/*
 * Gives typed access to the views of the fragment_registration_second_step_vehicle layout. It
 * holds plate and confirm-plate inputs, label, state and vehicle category pickers, a notification
 * switch, an EULA section and a floating button, alongside a scroll view. bind walks fifteen
 * required IDs in declaration order and throws for the first one that is absent, so a partly
 * matching layout never yields a binding. Four children are included layouts wrapped in nested
 * bindings, and two of those, the vehicle info and vehicle type headers, use the same
 * HeaderBinding class under different IDs. Both inflate overloads end in bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.views.viewFields.FlagInputLayout;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.VehicleCategoryPickInputEditText;

public final class FragmentRegistrationSecondStepVehicleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextInputLayout confirmPlateInputField;

  /**
   * Found by its own ID, separately from confirmPlateInputField, so both that layout and this edit
   * text must be present for bind to succeed.
   */
  @NonNull
  public final MEditText confirmPlateInputFieldText;

  @NonNull
  public final EulaLayoutBinding eulaLayout;

  @NonNull
  public final MSwitch externalTicketNotificationSwitch;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final MTextInputLayout labelInputField;

  @NonNull
  public final MEditText mtilInputField;

  @NonNull
  public final FlagInputLayout plateInputField;

  @NonNull
  public final MEditText plateInputFieldText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MTextInputLayout statePicker;

  @NonNull
  public final VehicleCategoryPickInputEditText vehicleCategoryPickerRoot;

  /**
   * Same binding class as vehicleTypeHeader; the two are told apart only by the IDs
   * vehicle_info_header and vehicle_type_header used in bind.
   */
  @NonNull
  public final HeaderBinding vehicleInfoHeader;

  @NonNull
  public final LinearLayout vehicleInfoSection;

  @NonNull
  public final HeaderBinding vehicleTypeHeader;

  /**
   * Private so instances come only from bind; argument order follows the fields' declaration
   * order, so adding a view means changing this signature, the field list and the call in bind
   * together.
   */
  private FragmentRegistrationSecondStepVehicleBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextInputLayout confirmPlateInputField,
      @NonNull MEditText confirmPlateInputFieldText, @NonNull EulaLayoutBinding eulaLayout,
      @NonNull MSwitch externalTicketNotificationSwitch,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull MTextInputLayout labelInputField, @NonNull MEditText mtilInputField,
      @NonNull FlagInputLayout plateInputField, @NonNull MEditText plateInputFieldText,
      @NonNull ScrollView scrollView, @NonNull MTextInputLayout statePicker,
      @NonNull VehicleCategoryPickInputEditText vehicleCategoryPickerRoot,
      @NonNull HeaderBinding vehicleInfoHeader, @NonNull LinearLayout vehicleInfoSection,
      @NonNull HeaderBinding vehicleTypeHeader) {
    this.rootView = rootView;
    this.confirmPlateInputField = confirmPlateInputField;
    this.confirmPlateInputFieldText = confirmPlateInputFieldText;
    this.eulaLayout = eulaLayout;
    this.externalTicketNotificationSwitch = externalTicketNotificationSwitch;
    this.floatingBottomButton = floatingBottomButton;
    this.labelInputField = labelInputField;
    this.mtilInputField = mtilInputField;
    this.plateInputField = plateInputField;
    this.plateInputFieldText = plateInputFieldText;
    this.scrollView = scrollView;
    this.statePicker = statePicker;
    this.vehicleCategoryPickerRoot = vehicleCategoryPickerRoot;
    this.vehicleInfoHeader = vehicleInfoHeader;
    this.vehicleInfoSection = vehicleInfoSection;
    this.vehicleTypeHeader = vehicleTypeHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationSecondStepVehicleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationSecondStepVehicleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and leaves attaching to the next step, so attachToParent
    // true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_registration_second_step_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationSecondStepVehicleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which ID is reported: with both the scroll view and the
      // state picker missing, the message names scroll_view because it is checked first.
      MTextInputLayout confirmPlateInputField = ViewBindings.findChildViewById(rootView, R.id.confirmPlateInputField);
      if (confirmPlateInputField == null) {
        id = R.id.confirmPlateInputField;
        break missingId;
      }

      MEditText confirmPlateInputFieldText = ViewBindings.findChildViewById(rootView, R.id.confirmPlateInputFieldText);
      if (confirmPlateInputFieldText == null) {
        id = R.id.confirmPlateInputFieldText;
        break missingId;
      }

      View eulaLayout = ViewBindings.findChildViewById(rootView, R.id.eula_layout);
      if (eulaLayout == null) {
        id = R.id.eula_layout;
        break missingId;
      }
      // The nested binding is created right after its view is found, before later checks; if a
      // later ID is missing, it is thrown away and no binding is returned.
      EulaLayoutBinding binding_eulaLayout = EulaLayoutBinding.bind(eulaLayout);

      // The layout ID is external_ticket_notification_switch, which is what appears in the message
      // if this view is missing.
      MSwitch externalTicketNotificationSwitch = ViewBindings.findChildViewById(rootView, R.id.external_ticket_notification_switch);
      if (externalTicketNotificationSwitch == null) {
        id = R.id.external_ticket_notification_switch;
        break missingId;
      }

      View floatingBottomButton = ViewBindings.findChildViewById(rootView, R.id.floating_bottom_button);
      if (floatingBottomButton == null) {
        id = R.id.floating_bottom_button;
        break missingId;
      }
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      MTextInputLayout labelInputField = ViewBindings.findChildViewById(rootView, R.id.labelInputField);
      if (labelInputField == null) {
        id = R.id.labelInputField;
        break missingId;
      }

      MEditText mtilInputField = ViewBindings.findChildViewById(rootView, R.id.mtilInputField);
      if (mtilInputField == null) {
        id = R.id.mtilInputField;
        break missingId;
      }

      FlagInputLayout plateInputField = ViewBindings.findChildViewById(rootView, R.id.plateInputField);
      if (plateInputField == null) {
        id = R.id.plateInputField;
        break missingId;
      }

      // Like the confirm pair, the plate layout and its edit text are separate required IDs, so
      // removing either from the layout makes bind throw.
      MEditText plateInputFieldText = ViewBindings.findChildViewById(rootView, R.id.plateInputFieldText);
      if (plateInputFieldText == null) {
        id = R.id.plateInputFieldText;
        break missingId;
      }

      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
      if (scrollView == null) {
        id = R.id.scroll_view;
        break missingId;
      }

      MTextInputLayout statePicker = ViewBindings.findChildViewById(rootView, R.id.state_picker);
      if (statePicker == null) {
        id = R.id.state_picker;
        break missingId;
      }

      VehicleCategoryPickInputEditText vehicleCategoryPickerRoot = ViewBindings.findChildViewById(rootView, R.id.vehicleCategoryPickerRoot);
      if (vehicleCategoryPickerRoot == null) {
        id = R.id.vehicleCategoryPickerRoot;
        break missingId;
      }

      View vehicleInfoHeader = ViewBindings.findChildViewById(rootView, R.id.vehicle_info_header);
      if (vehicleInfoHeader == null) {
        id = R.id.vehicle_info_header;
        break missingId;
      }
      HeaderBinding binding_vehicleInfoHeader = HeaderBinding.bind(vehicleInfoHeader);

      LinearLayout vehicleInfoSection = ViewBindings.findChildViewById(rootView, R.id.vehicle_info_section);
      if (vehicleInfoSection == null) {
        id = R.id.vehicle_info_section;
        break missingId;
      }

      View vehicleTypeHeader = ViewBindings.findChildViewById(rootView, R.id.vehicle_type_header);
      if (vehicleTypeHeader == null) {
        id = R.id.vehicle_type_header;
        break missingId;
      }
      // A second HeaderBinding, bound from a different view, so the two header objects are
      // independent.
      HeaderBinding binding_vehicleTypeHeader = HeaderBinding.bind(vehicleTypeHeader);

      // Root must be a RelativeLayout for this cast; the scroll view is a child found above, not
      // the root.
      return new FragmentRegistrationSecondStepVehicleBinding((RelativeLayout) rootView,
          confirmPlateInputField, confirmPlateInputFieldText, binding_eulaLayout,
          externalTicketNotificationSwitch, binding_floatingBottomButton, labelInputField,
          mtilInputField, plateInputField, plateInputFieldText, scrollView, statePicker,
          vehicleCategoryPickerRoot, binding_vehicleInfoHeader, vehicleInfoSection,
          binding_vehicleTypeHeader);
    }
    // Resolves the failing ID to its package:id/entry resource name so the exception names the
    // view, for example one ending in id/state_picker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
