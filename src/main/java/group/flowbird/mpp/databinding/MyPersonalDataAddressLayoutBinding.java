/*
 * Wraps the inflated address-entry screen so callers reach its views through typed final fields
 * instead of repeated lookups. Either inflate overload creates the view tree and hands its root to
 * bind, or a caller can pass an existing root to bind directly. bind resolves every required child
 * by id in a fixed order, then builds the instance through the private constructor. The button,
 * snackbar and toolbar entries are not plain views but nested bindings built from the views found
 * under those ids. Any absent id stops the lookups and raises an exception naming that id.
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

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.StatePickInputEditText;

public final class MyPersonalDataAddressLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addressItemsLayout;

  @NonNull
  public final MTextView addressSubTitle;

  @NonNull
  public final MTextView addressTitle;

  /**
   * Holds a nested binding, not a view: bind finds the view with id button and passes it to
   * FloatingBottomButtonBinding.bind; snackbarContainer and toolbar are filled the same way.
   */
  @NonNull
  public final FloatingBottomButtonBinding button;

  /**
   * Refers to the same object as rootView, so container and getRoot() always return one view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final StatePickInputEditText pickStateInput;

  @NonNull
  public final MCheckBox saveAddressCheckBox;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  public final MTextInputLayout tiAddress;

  @NonNull
  public final MTextInputLayout tiCity;

  @NonNull
  public final MTextInputLayout tiCountry;

  @NonNull
  public final MTextInputLayout tiHouse;

  @NonNull
  public final MTextInputLayout tiState;

  @NonNull
  public final MTextInputLayout tiZipCode;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private MyPersonalDataAddressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addressItemsLayout, @NonNull MTextView addressSubTitle,
      @NonNull MTextView addressTitle, @NonNull FloatingBottomButtonBinding button,
      @NonNull RelativeLayout container, @NonNull StatePickInputEditText pickStateInput,
      @NonNull MCheckBox saveAddressCheckBox, @NonNull ScrollView scrollView,
      @NonNull SnackbarContainerLayoutBinding snackbarContainer,
      @NonNull MTextInputLayout tiAddress, @NonNull MTextInputLayout tiCity,
      @NonNull MTextInputLayout tiCountry, @NonNull MTextInputLayout tiHouse,
      @NonNull MTextInputLayout tiState, @NonNull MTextInputLayout tiZipCode,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addressItemsLayout = addressItemsLayout;
    this.addressSubTitle = addressSubTitle;
    this.addressTitle = addressTitle;
    this.button = button;
    this.container = container;
    this.pickStateInput = pickStateInput;
    this.saveAddressCheckBox = saveAddressCheckBox;
    this.scrollView = scrollView;
    this.snackbarContainer = snackbarContainer;
    this.tiAddress = tiAddress;
    this.tiCity = tiCity;
    this.tiCountry = tiCountry;
    this.tiHouse = tiHouse;
    this.tiState = tiState;
    this.tiZipCode = tiZipCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPersonalDataAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPersonalDataAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater derive layout params
    // from the parent, yet the call still returns the layout's own root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.my_personal_data_address_layout, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPersonalDataAddressLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress; when a check breaks out of the labelled block it
    // still names the absent view, so the message reports the first missing id in lookup order.
    int id;
    missingId: {
      id = R.id.addressItemsLayout;
      LinearLayout addressItemsLayout = rootView.findViewById(id);
      if (addressItemsLayout == null) {
        break missingId;
      }

      id = R.id.addressSubTitle;
      MTextView addressSubTitle = rootView.findViewById(id);
      if (addressSubTitle == null) {
        break missingId;
      }

      id = R.id.addressTitle;
      MTextView addressTitle = rootView.findViewById(id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.button;
      // Looked up as a plain View because it is only handed on to the nested binding's bind.
      View button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_button = FloatingBottomButtonBinding.bind(button);

      // The root view itself serves as the container
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.pickStateInput;
      StatePickInputEditText pickStateInput = rootView.findViewById(id);
      if (pickStateInput == null) {
        break missingId;
      }

      id = R.id.saveAddressCheckBox;
      MCheckBox saveAddressCheckBox = rootView.findViewById(id);
      if (saveAddressCheckBox == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      View snackbarContainer = rootView.findViewById(id);
      if (snackbarContainer == null) {
        break missingId;
      }
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      id = R.id.tiAddress;
      MTextInputLayout tiAddress = rootView.findViewById(id);
      if (tiAddress == null) {
        break missingId;
      }

      id = R.id.tiCity;
      MTextInputLayout tiCity = rootView.findViewById(id);
      if (tiCity == null) {
        break missingId;
      }

      id = R.id.tiCountry;
      MTextInputLayout tiCountry = rootView.findViewById(id);
      if (tiCountry == null) {
        break missingId;
      }

      id = R.id.tiHouse;
      MTextInputLayout tiHouse = rootView.findViewById(id);
      if (tiHouse == null) {
        break missingId;
      }

      id = R.id.tiState;
      MTextInputLayout tiState = rootView.findViewById(id);
      if (tiState == null) {
        break missingId;
      }

      id = R.id.tiZipCode;
      MTextInputLayout tiZipCode = rootView.findViewById(id);
      if (tiZipCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Reached only after every lookup succeeded; the same rootView object is passed both as the
      // root and, through the earlier cast, as container.
      return new MyPersonalDataAddressLayoutBinding((RelativeLayout) rootView, addressItemsLayout,
          addressSubTitle, addressTitle, binding_button, container, pickStateInput,
          saveAddressCheckBox, scrollView, binding_snackbarContainer, tiAddress, tiCity, tiCountry,
          tiHouse, tiState, tiZipCode, binding_toolbar);
    }
    // Converts the numeric id into its full resource name for the message, for example a name of
    // the form package:id/tiCity when the city field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
