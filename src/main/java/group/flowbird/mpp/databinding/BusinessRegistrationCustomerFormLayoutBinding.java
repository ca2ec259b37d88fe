/*
 * Binds the business registration customer form. This is a ScrollView holding personal input
 * fields, a vehicle-number section with a checkbox, a continue button, and a block of business
 * fields that is itself bound through BusinessFieldsLayoutBinding. inflate inflates detached,
 * attaches to the parent on request, and calls bind. bind checks ten IDs in a fixed order and
 * creates the nested business-fields binding as soon as its root is found. It constructs the
 * holder only when every lookup has succeeded; a missing field inside the nested layout is
 * reported by BusinessFieldsLayoutBinding.bind with that field's name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class BusinessRegistrationCustomerFormLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MTextInputLayout birthdayInputField;

  /**
   * A nested binding; its six input fields are reached as
   * businessFieldsLayout.addressTextInputField and so on.
   */
  @NonNull
  public final BusinessFieldsLayoutBinding businessFieldsLayout;

  /**
   * A LinearLayout found by its own ID, separate from the root of businessFieldsLayout.
   */
  @NonNull
  public final LinearLayout businessFromLayout;

  @NonNull
  public final MButton continueRegistrationButton;

  @NonNull
  public final MTextInputLayout firstNameTextInputField;

  @NonNull
  public final MTextInputLayout genderPickInputField;

  @NonNull
  public final MTextInputLayout lastNameTextInputField;

  /**
   * The checkbox, its containing layout and the vehicle-number input are three separate
   * references, so callers can configure each of them independently.
   */
  @NonNull
  public final MCheckBox numberVehicleCheckbox;

  @NonNull
  public final LinearLayout numberVehicleCheckboxLayout;

  @NonNull
  public final MTextInputLayout numberVehicleTextInputField;

  /**
   * Private, so the eleven references come only from bind, which rejects any that are null.
   */
  private BusinessRegistrationCustomerFormLayoutBinding(@NonNull ScrollView rootView,
      @NonNull MTextInputLayout birthdayInputField,
      @NonNull BusinessFieldsLayoutBinding businessFieldsLayout,
      @NonNull LinearLayout businessFromLayout, @NonNull MButton continueRegistrationButton,
      @NonNull MTextInputLayout firstNameTextInputField,
      @NonNull MTextInputLayout genderPickInputField,
      @NonNull MTextInputLayout lastNameTextInputField, @NonNull MCheckBox numberVehicleCheckbox,
      @NonNull LinearLayout numberVehicleCheckboxLayout,
      @NonNull MTextInputLayout numberVehicleTextInputField) {
    this.rootView = rootView;
    this.birthdayInputField = birthdayInputField;
    this.businessFieldsLayout = businessFieldsLayout;
    this.businessFromLayout = businessFromLayout;
    this.continueRegistrationButton = continueRegistrationButton;
    this.firstNameTextInputField = firstNameTextInputField;
    this.genderPickInputField = genderPickInputField;
    this.lastNameTextInputField = lastNameTextInputField;
    this.numberVehicleCheckbox = numberVehicleCheckbox;
    this.numberVehicleCheckboxLayout = numberVehicleCheckboxLayout;
    this.numberVehicleTextInputField = numberVehicleTextInputField;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessRegistrationCustomerFormLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the root then gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessRegistrationCustomerFormLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ScrollView root that bind casts.
    View root = inflater.inflate(R.layout.business_registration_customer_form_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessRegistrationCustomerFormLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves id at the first ID that was not found.
    missingId: {
      id = R.id.birthdayInputField;
      MTextInputLayout birthdayInputField = rootView.findViewById(id);
      if (birthdayInputField == null) {
        break missingId;
      }

      id = R.id.business_fields_layout;
      // Fetched as a plain View because it becomes the root handed to the nested binding.
      View businessFieldsLayout = rootView.findViewById(id);
      if (businessFieldsLayout == null) {
        break missingId;
      }
      // The nested bind runs its own six lookups on this subtree. If one of them fails, that
      // exception propagates from here and the outer id is never reported.
      BusinessFieldsLayoutBinding binding_businessFieldsLayout = BusinessFieldsLayoutBinding.bind(businessFieldsLayout);

      id = R.id.businessFromLayout;
      LinearLayout businessFromLayout = rootView.findViewById(id);
      if (businessFromLayout == null) {
        break missingId;
      }

      id = R.id.continueRegistrationButton;
      MButton continueRegistrationButton = rootView.findViewById(id);
      if (continueRegistrationButton == null) {
        break missingId;
      }

      id = R.id.firstNameTextInputField;
      MTextInputLayout firstNameTextInputField = rootView.findViewById(id);
      if (firstNameTextInputField == null) {
        break missingId;
      }

      id = R.id.genderPickInputField;
      MTextInputLayout genderPickInputField = rootView.findViewById(id);
      if (genderPickInputField == null) {
        break missingId;
      }

      id = R.id.lastNameTextInputField;
      MTextInputLayout lastNameTextInputField = rootView.findViewById(id);
      if (lastNameTextInputField == null) {
        break missingId;
      }

      id = R.id.numberVehicleCheckbox;
      MCheckBox numberVehicleCheckbox = rootView.findViewById(id);
      if (numberVehicleCheckbox == null) {
        break missingId;
      }

      id = R.id.numberVehicleCheckboxLayout;
      LinearLayout numberVehicleCheckboxLayout = rootView.findViewById(id);
      if (numberVehicleCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.numberVehicleTextInputField;
      MTextInputLayout numberVehicleTextInputField = rootView.findViewById(id);
      if (numberVehicleTextInputField == null) {
        break missingId;
      }

      // Reached only after all ten lookups and the nested bind succeed. The cast requires the root
      // to be a ScrollView.
      return new BusinessRegistrationCustomerFormLayoutBinding((ScrollView) rootView,
          birthdayInputField, binding_businessFieldsLayout, businessFromLayout,
          continueRegistrationButton, firstNameTextInputField, genderPickInputField,
          lastNameTextInputField, numberVehicleCheckbox, numberVehicleCheckboxLayout,
          numberVehicleTextInputField);
    }
    // For example, if only numberVehicleCheckbox is absent, the seven lookups before it succeed,
    // id is left at R.id.numberVehicleCheckbox, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
