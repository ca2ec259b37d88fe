/*
 * Wraps the billing-address form, a LinearLayout root holding a title and the address input
 * fields, behind typed final fields. inflate creates the layout and passes its root to bind; bind
 * looks up nine required children by id in a fixed order. Once all are found it calls the private
 * constructor, and the first missing id stops the search and is reported in the exception. No
 * nested bindings are involved.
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
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.StatePickInputEditText;

public final class MyPersonalDataBillingAddressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressItemsLayout;

  @NonNull
  public final MTextView addressTitle;

  @NonNull
  public final StatePickInputEditText pickStateInput;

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

  private MyPersonalDataBillingAddressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressItemsLayout, @NonNull MTextView addressTitle,
      @NonNull StatePickInputEditText pickStateInput, @NonNull MTextInputLayout tiAddress,
      @NonNull MTextInputLayout tiCity, @NonNull MTextInputLayout tiCountry,
      @NonNull MTextInputLayout tiHouse, @NonNull MTextInputLayout tiState,
      @NonNull MTextInputLayout tiZipCode) {
    this.rootView = rootView;
    this.addressItemsLayout = addressItemsLayout;
    this.addressTitle = addressTitle;
    this.pickStateInput = pickStateInput;
    this.tiAddress = tiAddress;
    this.tiCity = tiCity;
    this.tiCountry = tiCountry;
    this.tiHouse = tiHouse;
    this.tiState = tiState;
    this.tiZipCode = tiZipCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPersonalDataBillingAddressLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPersonalDataBillingAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attaching happens below, so bind receives
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.my_personal_data_billing_address_layout, parent, false);
    // A null parent here with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPersonalDataBillingAddressLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this block with id still set to that view's id, skipping the
    // constructor and falling through to the exception.
    missingId: {
      id = R.id.addressItemsLayout;
      LinearLayout addressItemsLayout = rootView.findViewById(id);
      if (addressItemsLayout == null) {
        break missingId;
      }

      id = R.id.addressTitle;
      MTextView addressTitle = rootView.findViewById(id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.pickStateInput;
      StatePickInputEditText pickStateInput = rootView.findViewById(id);
      if (pickStateInput == null) {
        break missingId;
      }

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

      // The cast to LinearLayout comes only after all lookups, so a root of another type with
      // every child present passes all nine checks and then fails here with a ClassCastException
      // rather than the missing-view exception.
      return new MyPersonalDataBillingAddressLayoutBinding((LinearLayout) rootView,
          addressItemsLayout, addressTitle, pickStateInput, tiAddress, tiCity, tiCountry, tiHouse,
          tiState, tiZipCode);
    }
    // Builds the message from the resource name of the id that failed, so the thrown exception
    // identifies the first absent view in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
