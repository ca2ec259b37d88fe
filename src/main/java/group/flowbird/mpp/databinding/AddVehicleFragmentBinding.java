/*
 * Binds the views of the add-vehicle screen layout to typed fields, so the screen's code can reach
 * each view without doing its own lookups. The inflate methods build the view tree from the
 * add_vehicle_fragment resource and pass its root to bind. bind looks up each required view by id.
 * The floating button, header and toolbar are included layouts, so bind wraps each of them in its
 * own binding class instead of keeping the raw view. Every field is final and set once by the
 * private constructor, so a binding exists only after every view was found; otherwise bind throws
 * and names the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.FlagInputLayout;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.StatePickInputEditText;
import group.flowbird.mpp.views.viewFields.VehicleCategoryPickInputEditText;

/**
 * Instances come only from bind, called directly or through inflate. The fields hold the view
 * objects found in the inflated tree, so changes made through them show on screen.
 */
public final class AddVehicleFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MCheckBox defaultCheckbox;

  @NonNull
  public final MCheckBox externalTicketNotificationCheckBox;

  /**
   * This is a binding for an included layout rather than a plain view; its own fields give access
   * to the views inside that layout.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final MTextInputLayout labelInputField;

  @NonNull
  public final MEditText mtilInputField;

  @NonNull
  public final MTextView notificationTitle;

  @NonNull
  public final LinearLayout notificationsLinearLayout;

  @NonNull
  public final StatePickInputEditText pickStateInput;

  @NonNull
  public final FlagInputLayout plateInputField;

  @NonNull
  public final MCheckBox saveCheckbox;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvVehicleTypeDesc;

  @NonNull
  public final VehicleCategoryPickInputEditText vehicleCategoryPicker;

  @NonNull
  public final MTextInputLayout vehicleCategoryPickerRoot;

  @NonNull
  public final MTextInputLayout vehicleStateLayout;

  /**
   * The constructor is private so that each instance is built by bind after all lookups have
   * succeeded; it only stores its arguments.
   */
  private AddVehicleFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MCheckBox defaultCheckbox, @NonNull MCheckBox externalTicketNotificationCheckBox,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView, @NonNull MTextInputLayout labelInputField,
      @NonNull MEditText mtilInputField, @NonNull MTextView notificationTitle,
      @NonNull LinearLayout notificationsLinearLayout,
      @NonNull StatePickInputEditText pickStateInput, @NonNull FlagInputLayout plateInputField,
      @NonNull MCheckBox saveCheckbox, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MTextView tvVehicleTypeDesc,
      @NonNull VehicleCategoryPickInputEditText vehicleCategoryPicker,
      @NonNull MTextInputLayout vehicleCategoryPickerRoot,
      @NonNull MTextInputLayout vehicleStateLayout) {
    this.rootView = rootView;
    this.defaultCheckbox = defaultCheckbox;
    this.externalTicketNotificationCheckBox = externalTicketNotificationCheckBox;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.labelInputField = labelInputField;
    this.mtilInputField = mtilInputField;
    this.notificationTitle = notificationTitle;
    this.notificationsLinearLayout = notificationsLinearLayout;
    this.pickStateInput = pickStateInput;
    this.plateInputField = plateInputField;
    this.saveCheckbox = saveCheckbox;
    this.toolbar = toolbar;
    this.tvVehicleTypeDesc = tvVehicleTypeDesc;
    this.vehicleCategoryPicker = vehicleCategoryPicker;
    this.vehicleCategoryPickerRoot = vehicleCategoryPickerRoot;
    this.vehicleStateLayout = vehicleStateLayout;
  }

  /**
   * Returns the outer RelativeLayout that bind received; every other field was found inside it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static AddVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the layout's own root rather than the
    // parent, and bind needs that root. A parent, when given, still supplies layout parameters for
    // the root.
    View root = inflater.inflate(R.layout.add_vehicle_fragment, parent, false);
    // Attaching is done by hand afterwards, so passing true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id under rootView in a fixed order and stops at the first one not found. When
   * several views are missing, only the first in this order is reported.
   */
  @NonNull
  public static AddVehicleFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.defaultCheckbox;
      MCheckBox defaultCheckbox = rootView.findViewById(id);
      if (defaultCheckbox == null) {
        break missingId;
      }

      id = R.id.externalTicketNotificationCheckBox;
      MCheckBox externalTicketNotificationCheckBox = rootView.findViewById(id);
      if (externalTicketNotificationCheckBox == null) {
        break missingId;
      }

      // An included layout is first found as a plain View and then handed to the nested binding's
      // bind method; the constructor receives the binding object, not the view.
      id = R.id.floating_bottom_button;
      View floatingBottomButton = rootView.findViewById(id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.labelInputField;
      MTextInputLayout labelInputField = rootView.findViewById(id);
      if (labelInputField == null) {
        break missingId;
      }

      id = R.id.mtilInputField;
      MEditText mtilInputField = rootView.findViewById(id);
      if (mtilInputField == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      MTextView notificationTitle = rootView.findViewById(id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.notificationsLinearLayout;
      LinearLayout notificationsLinearLayout = rootView.findViewById(id);
      if (notificationsLinearLayout == null) {
        break missingId;
      }

      id = R.id.pickStateInput;
      StatePickInputEditText pickStateInput = rootView.findViewById(id);
      if (pickStateInput == null) {
        break missingId;
      }

      id = R.id.plateInputField;
      FlagInputLayout plateInputField = rootView.findViewById(id);
      if (plateInputField == null) {
        break missingId;
      }

      id = R.id.saveCheckbox;
      MCheckBox saveCheckbox = rootView.findViewById(id);
      if (saveCheckbox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tvVehicleTypeDesc;
      MTextView tvVehicleTypeDesc = rootView.findViewById(id);
      if (tvVehicleTypeDesc == null) {
        break missingId;
      }

      id = R.id.vehicleCategoryPicker;
      VehicleCategoryPickInputEditText vehicleCategoryPicker = rootView.findViewById(id);
      if (vehicleCategoryPicker == null) {
        break missingId;
      }

      id = R.id.vehicleCategoryPickerRoot;
      MTextInputLayout vehicleCategoryPickerRoot = rootView.findViewById(id);
      if (vehicleCategoryPickerRoot == null) {
        break missingId;
      }

      id = R.id.vehicleStateLayout;
      MTextInputLayout vehicleStateLayout = rootView.findViewById(id);
      if (vehicleStateLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new AddVehicleFragmentBinding((RelativeLayout) rootView, defaultCheckbox,
          externalTicketNotificationCheckBox, binding_floatingBottomButton, binding_headerTextView,
          labelInputField, mtilInputField, notificationTitle, notificationsLinearLayout,
          pickStateInput, plateInputField, saveCheckbox, binding_toolbar, tvVehicleTypeDesc,
          vehicleCategoryPicker, vehicleCategoryPickerRoot, vehicleStateLayout);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, for example one ending in id/toolbar when the toolbar lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
