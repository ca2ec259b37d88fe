/*
 * Collects the six text input fields of a business details form under a LinearLayout root into one
 * immutable holder. inflate loads the layout detached, adds it to the parent only when
 * attachToParent is true, and passes the root to bind. bind looks up each field by ID in a fixed
 * order and constructs the holder only when all six are found. Otherwise it throws a
 * NullPointerException with the first missing resource name. The customer registration form
 * binding also uses this class, binding it as a nested part through bind.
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
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class BusinessFieldsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextInputLayout addressTextInputField;

  @NonNull
  public final MTextInputLayout cityTextInputField;

  @NonNull
  public final MTextInputLayout companyNameTextInputField;

  @NonNull
  public final MTextInputLayout identificationNumberTextInputField;

  @NonNull
  public final MTextInputLayout postalCodeTextInputField;

  @NonNull
  public final MTextInputLayout vatNumberTextInputField;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private BusinessFieldsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextInputLayout addressTextInputField,
      @NonNull MTextInputLayout cityTextInputField,
      @NonNull MTextInputLayout companyNameTextInputField,
      @NonNull MTextInputLayout identificationNumberTextInputField,
      @NonNull MTextInputLayout postalCodeTextInputField,
      @NonNull MTextInputLayout vatNumberTextInputField) {
    this.rootView = rootView;
    this.addressTextInputField = addressTextInputField;
    this.cityTextInputField = cityTextInputField;
    this.companyNameTextInputField = companyNameTextInputField;
    this.identificationNumberTextInputField = identificationNumberTextInputField;
    this.postalCodeTextInputField = postalCodeTextInputField;
    this.vatNumberTextInputField = vatNumberTextInputField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessFieldsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessFieldsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and addView is done separately, which keeps the value returned by
    // inflate the layout root that bind expects.
    View root = inflater.inflate(R.layout.business_fields_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, so callers that attach must supply the
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessFieldsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, and break leaves it at the failing ID. For example, if
    // city and postal code are both missing, the search stops at cityTextInputField and only that
    // name is reported.
    missingId: {
      id = R.id.addressTextInputField;
      MTextInputLayout addressTextInputField = rootView.findViewById(id);
      if (addressTextInputField == null) {
        break missingId;
      }

      id = R.id.cityTextInputField;
      MTextInputLayout cityTextInputField = rootView.findViewById(id);
      if (cityTextInputField == null) {
        break missingId;
      }

      id = R.id.companyNameTextInputField;
      MTextInputLayout companyNameTextInputField = rootView.findViewById(id);
      if (companyNameTextInputField == null) {
        break missingId;
      }

      id = R.id.identificationNumberTextInputField;
      MTextInputLayout identificationNumberTextInputField = rootView.findViewById(id);
      if (identificationNumberTextInputField == null) {
        break missingId;
      }

      id = R.id.postalCodeTextInputField;
      MTextInputLayout postalCodeTextInputField = rootView.findViewById(id);
      if (postalCodeTextInputField == null) {
        break missingId;
      }

      id = R.id.vatNumberTextInputField;
      MTextInputLayout vatNumberTextInputField = rootView.findViewById(id);
      if (vatNumberTextInputField == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast to LinearLayout assumes bind was
      // given this layout's top view.
      return new BusinessFieldsLayoutBinding((LinearLayout) rootView, addressTextInputField,
          cityTextInputField, companyNameTextInputField, identificationNumberTextInputField,
          postalCodeTextInputField, vatNumberTextInputField);
    }
    // The int ID is turned into its full resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
