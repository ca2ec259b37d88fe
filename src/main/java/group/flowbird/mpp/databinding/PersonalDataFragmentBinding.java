/*
 * Binds the personal_data_fragment layout, a form of name and address input fields with a state
 * spinner, into one object with a typed field per required view. Both inflate overloads end in
 * bind, which looks up seventeen children in a fixed order. It wraps the three included
 * sub-layouts (floating bottom button, header and toolbar) in their own binding classes and passes
 * everything to the private constructor. If any lookup fails, no instance is built and a
 * NullPointerException names the missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.FlagInputLayout;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class PersonalDataFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextView addressHeader;

  @NonNull
  public final Spinner birthStateSpinner;

  @NonNull
  public final FlagInputLayout cityOfResidenceInputField;

  @NonNull
  public final MTextInputLayout firstNameTextInputField;

  /**
   * Holds the nested binding of the included floating button layout, not a View; the views inside
   * it are reached through that binding.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final MEditText metCityOfResidence;

  @NonNull
  public final MEditText metSecondName;

  @NonNull
  public final MEditText metStreet;

  @NonNull
  public final MEditText metStreetNumber;

  @NonNull
  public final MEditText metZipCode;

  @NonNull
  public final LinearLayout personalDataStateLayout;

  @NonNull
  public final MTextInputLayout secondNameTextInputField;

  @NonNull
  public final MTextInputLayout streetInputField;

  @NonNull
  public final MTextInputLayout streetNumberInputField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextInputLayout zipCodeInputField;

  /**
   * Takes views that bind has already found and null-checked. Being private, it can only be called
   * from bind, so instances exist only after each lookup has been checked.
   */
  private PersonalDataFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextView addressHeader, @NonNull Spinner birthStateSpinner,
      @NonNull FlagInputLayout cityOfResidenceInputField,
      @NonNull MTextInputLayout firstNameTextInputField,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView, @NonNull MEditText metCityOfResidence,
      @NonNull MEditText metSecondName, @NonNull MEditText metStreet,
      @NonNull MEditText metStreetNumber, @NonNull MEditText metZipCode,
      @NonNull LinearLayout personalDataStateLayout,
      @NonNull MTextInputLayout secondNameTextInputField,
      @NonNull MTextInputLayout streetInputField, @NonNull MTextInputLayout streetNumberInputField,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextInputLayout zipCodeInputField) {
    this.rootView = rootView;
    this.addressHeader = addressHeader;
    this.birthStateSpinner = birthStateSpinner;
    this.cityOfResidenceInputField = cityOfResidenceInputField;
    this.firstNameTextInputField = firstNameTextInputField;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.metCityOfResidence = metCityOfResidence;
    this.metSecondName = metSecondName;
    this.metStreet = metStreet;
    this.metStreetNumber = metStreetNumber;
    this.metZipCode = metZipCode;
    this.personalDataStateLayout = personalDataStateLayout;
    this.secondNameTextInputField = secondNameTextInputField;
    this.streetInputField = streetInputField;
    this.streetNumberInputField = streetNumberInputField;
    this.toolbar = toolbar;
    this.zipCodeInputField = zipCodeInputField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters. Attaching is done by
    // addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.personal_data_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDataFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names it.
    int id;
    // Lookups follow the order of the fields. That order decides which id is reported when several
    // views are missing.
    missingId: {
      id = R.id.addressHeader;
      MTextView addressHeader = rootView.findViewById(id);
      if (addressHeader == null) {
        break missingId;
      }

      id = R.id.birthStateSpinner;
      Spinner birthStateSpinner = rootView.findViewById(id);
      if (birthStateSpinner == null) {
        break missingId;
      }

      // cityOfResidenceInputField is typed as FlagInputLayout, unlike the MTextInputLayout fields
      // around it. findViewById is generic, so a view of another type under this id fails with
      // ClassCastException at this assignment.
      id = R.id.cityOfResidenceInputField;
      FlagInputLayout cityOfResidenceInputField = rootView.findViewById(id);
      if (cityOfResidenceInputField == null) {
        break missingId;
      }

      id = R.id.firstNameTextInputField;
      MTextInputLayout firstNameTextInputField = rootView.findViewById(id);
      if (firstNameTextInputField == null) {
        break missingId;
      }

      // The floating button is found under the id floating_bottom_button. The found view is passed
      // to FloatingBottomButtonBinding.bind only after the null check, so that bind never receives
      // null.
      id = R.id.floating_bottom_button;
      View floatingBottomButton = rootView.findViewById(id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      // Declared as a plain View because only the binding built from it is kept, not the view
      // itself.
      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.metCityOfResidence;
      MEditText metCityOfResidence = rootView.findViewById(id);
      if (metCityOfResidence == null) {
        break missingId;
      }

      id = R.id.metSecondName;
      MEditText metSecondName = rootView.findViewById(id);
      if (metSecondName == null) {
        break missingId;
      }

      id = R.id.metStreet;
      MEditText metStreet = rootView.findViewById(id);
      if (metStreet == null) {
        break missingId;
      }

      id = R.id.metStreetNumber;
      MEditText metStreetNumber = rootView.findViewById(id);
      if (metStreetNumber == null) {
        break missingId;
      }

      id = R.id.metZipCode;
      MEditText metZipCode = rootView.findViewById(id);
      if (metZipCode == null) {
        break missingId;
      }

      id = R.id.personalDataStateLayout;
      LinearLayout personalDataStateLayout = rootView.findViewById(id);
      if (personalDataStateLayout == null) {
        break missingId;
      }

      id = R.id.secondNameTextInputField;
      MTextInputLayout secondNameTextInputField = rootView.findViewById(id);
      if (secondNameTextInputField == null) {
        break missingId;
      }

      id = R.id.streetInputField;
      MTextInputLayout streetInputField = rootView.findViewById(id);
      if (streetInputField == null) {
        break missingId;
      }

      id = R.id.streetNumberInputField;
      MTextInputLayout streetNumberInputField = rootView.findViewById(id);
      if (streetNumberInputField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.zipCodeInputField;
      MTextInputLayout zipCodeInputField = rootView.findViewById(id);
      if (zipCodeInputField == null) {
        break missingId;
      }

      // The argument order must match the constructor parameters. The root is cast to
      // RelativeLayout here, so any other root type fails with ClassCastException only after all
      // lookups have succeeded.
      return new PersonalDataFragmentBinding((RelativeLayout) rootView, addressHeader,
          birthStateSpinner, cityOfResidenceInputField, firstNameTextInputField,
          binding_floatingBottomButton, binding_headerTextView, metCityOfResidence, metSecondName,
          metStreet, metStreetNumber, metZipCode, personalDataStateLayout, secondNameTextInputField,
          streetInputField, streetNumberInputField, binding_toolbar, zipCodeInputField);
    }
    // A break lands here with id set to the first missing view. If metStreet and zipCodeInputField
    // are both absent, only metStreet is named, because the lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
