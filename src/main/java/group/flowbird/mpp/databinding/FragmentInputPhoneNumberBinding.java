/*
 * Gives typed access to the views of the fragment_input_phone_number layout. Both inflate
 * overloads inflate it detached and pass the root to bind. bind looks up each required child by
 * ID, stops at the first one that is absent, and otherwise hands all of them to the private
 * constructor. The floating button, header and toolbar are included layouts, so they are exposed
 * as nested binding objects, while the phone field is kept as the found view itself. All
 * references are final, so one instance serves one inflated view tree.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout;

public final class FragmentInputPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final PhoneTextInputLayout phoneSelectionInputField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private FragmentInputPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView,
      @NonNull PhoneTextInputLayout phoneSelectionInputField, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.phoneSelectionInputField = phoneSelectionInputField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters; the next step
    // does the attaching, which means attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_input_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputPhoneNumberBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if both the header and the toolbar are missing, the
      // exception names the header because it is checked first.
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, R.id.floating_bottom_button);
      if (floatingBottomButton == null) {
        id = R.id.floating_bottom_button;
        break missingId;
      }
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      View headerTextView = ViewBindings.findChildViewById(rootView, R.id.headerTextView);
      if (headerTextView == null) {
        id = R.id.headerTextView;
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      PhoneTextInputLayout phoneSelectionInputField = ViewBindings.findChildViewById(rootView, R.id.phoneSelectionInputField);
      if (phoneSelectionInputField == null) {
        id = R.id.phoneSelectionInputField;
        break missingId;
      }

      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Requires the layout's root element to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentInputPhoneNumberBinding((ConstraintLayout) rootView,
          binding_floatingBottomButton, binding_headerTextView, phoneSelectionInputField,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
