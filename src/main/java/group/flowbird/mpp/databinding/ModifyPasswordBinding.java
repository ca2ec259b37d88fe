/*
 * Holds typed references into the modify_password layout: two password input fields, a fingerprint
 * checkbox, and three nested bindings for the bottom button, header and toolbar. bind visits each
 * ID in field order. The plain child views for the included sections are passed to their own
 * binding's bind before the next lookup. The private constructor runs only when every lookup
 * succeeds, so a returned binding never carries a null field. inflate only inflates the layout and
 * optionally adds the root to a parent before delegating to bind.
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
import group.flowbird.mpp.views.ProgrammaticallyChangeCheckbox;
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout;

public final class ModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PasswordTextInputLayout currentPasswordTextInputField;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  /**
   * Despite its name this is a HeaderBinding, not a text view; it wraps whatever view carries
   * R.id.headerTextView.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final PasswordTextInputLayout newPasswordTextInputField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final ProgrammaticallyChangeCheckbox useFingerprintCheckbox;

  private ModifyPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull PasswordTextInputLayout currentPasswordTextInputField,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView,
      @NonNull PasswordTextInputLayout newPasswordTextInputField,
      @NonNull DefaultToolbarBinding toolbar,
      @NonNull ProgrammaticallyChangeCheckbox useFingerprintCheckbox) {
    this.rootView = rootView;
    this.currentPasswordTextInputField = currentPasswordTextInputField;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.newPasswordTextInputField = newPasswordTextInputField;
    this.toolbar = toolbar;
    this.useFingerprintCheckbox = useFingerprintCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. When attachToParent is true it is added with addView, which
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.currentPasswordTextInputField;
      PasswordTextInputLayout currentPasswordTextInputField = rootView.findViewById(id);
      if (currentPasswordTextInputField == null) {
        break missingId;
      }

      // These IDs use underscores while the fields use camel case, so the error message shows
      // floating_bottom_button rather than the field name.
      id = R.id.floating_bottom_button;
      View floatingBottomButton = rootView.findViewById(id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // Any exception from FloatingBottomButtonBinding.bind propagates out of this method before
      // the remaining lookups run.
      FloatingBottomButtonBinding floatingBottomButtonBinding = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding headerTextViewBinding = HeaderBinding.bind(headerTextView);

      id = R.id.newPasswordTextInputField;
      PasswordTextInputLayout newPasswordTextInputField = rootView.findViewById(id);
      if (newPasswordTextInputField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding toolbarBinding = DefaultToolbarBinding.bind(toolbar);

      id = R.id.use_fingerprint_checkbox;
      ProgrammaticallyChangeCheckbox useFingerprintCheckbox = rootView.findViewById(id);
      if (useFingerprintCheckbox == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a different root type fails with ClassCastException.
      return new ModifyPasswordBinding((LinearLayout) rootView, currentPasswordTextInputField,
          floatingBottomButtonBinding, headerTextViewBinding, newPasswordTextInputField,
          toolbarBinding, useFingerprintCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
