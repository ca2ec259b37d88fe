/*
 * Binds the business registration credentials form, with its input fields, info WebView, action
 * button and an included EULA section, under a LinearLayout root. inflate does detached inflation,
 * an optional addView to the parent, then bind. bind resolves the views in a fixed order and turns
 * the EULA view into an EulaLayoutBinding right after finding it. It builds the holder only if
 * every view is present. Otherwise the first missing ID is reported in a NullPointerException.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout;
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout;

public final class BusinessRegistrationCredentialsFormLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton button;

  /**
   * A nested binding for the included EULA layout, not a plain View, so that section's children
   * are reached through this field.
   */
  @NonNull
  public final EulaLayoutBinding eulaLayout;

  @NonNull
  public final WebView infoWebView;

  @NonNull
  public final MTextInputLayout mailTextInputField;

  /**
   * findViewById infers its return type from the local variable's declared type, so a view with
   * this ID but another class fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final PasswordTextInputLayout passwordTextInputField;

  @NonNull
  public final PhoneTextInputLayout phoneSelectionInputField;

  private BusinessRegistrationCredentialsFormLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MButton button, @NonNull EulaLayoutBinding eulaLayout,
      @NonNull WebView infoWebView, @NonNull MTextInputLayout mailTextInputField,
      @NonNull PasswordTextInputLayout passwordTextInputField,
      @NonNull PhoneTextInputLayout phoneSelectionInputField) {
    this.rootView = rootView;
    this.button = button;
    this.eulaLayout = eulaLayout;
    this.infoWebView = infoWebView;
    this.mailTextInputField = mailTextInputField;
    this.passwordTextInputField = passwordTextInputField;
    this.phoneSelectionInputField = phoneSelectionInputField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessRegistrationCredentialsFormLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessRegistrationCredentialsFormLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is this form's own root.
    View root = inflater.inflate(R.layout.business_registration_credentials_form_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessRegistrationCredentialsFormLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      MButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.eula_layout;
      // Looked up as a plain View because it is handed to EulaLayoutBinding.bind as that layout's
      // root, not stored directly.
      View eulaLayout = rootView.findViewById(id);
      if (eulaLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the EULA binding comes before a
      // missing infoWebView or input field is noticed.
      EulaLayoutBinding binding_eulaLayout = EulaLayoutBinding.bind(eulaLayout);

      id = R.id.infoWebView;
      WebView infoWebView = rootView.findViewById(id);
      if (infoWebView == null) {
        break missingId;
      }

      id = R.id.mailTextInputField;
      MTextInputLayout mailTextInputField = rootView.findViewById(id);
      if (mailTextInputField == null) {
        break missingId;
      }

      id = R.id.passwordTextInputField;
      PasswordTextInputLayout passwordTextInputField = rootView.findViewById(id);
      if (passwordTextInputField == null) {
        break missingId;
      }

      id = R.id.phoneSelectionInputField;
      PhoneTextInputLayout phoneSelectionInputField = rootView.findViewById(id);
      if (phoneSelectionInputField == null) {
        break missingId;
      }

      // All six children were found at this point. The root cast requires a LinearLayout.
      return new BusinessRegistrationCredentialsFormLayoutBinding((LinearLayout) rootView, button,
          binding_eulaLayout, infoWebView, mailTextInputField, passwordTextInputField,
          phoneSelectionInputField);
    }
    // id holds the first ID whose lookup returned null; for example, if only the password field is
    // absent, its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
