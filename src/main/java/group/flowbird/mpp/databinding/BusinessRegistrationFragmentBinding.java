/*
 * Holds typed references to the views of the business registration layout under a RelativeLayout
 * root. These are five MTextInputLayout fields, a PhoneTextInputLayout, a WebView and the nested
 * floating bottom button binding. Both inflate overloads end in bind, and callers can also call
 * bind directly on a view that already holds the layout. bind looks up every required id before
 * building the object, so an instance exists only when all eight children were found. Otherwise it
 * throws, naming the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout;

public final class BusinessRegistrationFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out through getRoot so callers can place
   * it on a screen.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextInputLayout firstNameTextInputField;

  /**
   * A nested binding rather than a plain view: its own fields reach the views inside the included
   * bottom button layout.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final WebView infoWebView;

  @NonNull
  public final MTextInputLayout lastNameTextInputField;

  @NonNull
  public final MTextInputLayout mailTextInputField;

  @NonNull
  public final MTextInputLayout passwordConfirmTextInputField;

  @NonNull
  public final MTextInputLayout passwordTextInputField;

  @NonNull
  public final PhoneTextInputLayout phoneSelectionInputField;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private BusinessRegistrationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextInputLayout firstNameTextInputField,
      @NonNull FloatingBottomButtonBinding floatingBottomButton, @NonNull WebView infoWebView,
      @NonNull MTextInputLayout lastNameTextInputField, @NonNull MTextInputLayout mailTextInputField,
      @NonNull MTextInputLayout passwordConfirmTextInputField,
      @NonNull MTextInputLayout passwordTextInputField,
      @NonNull PhoneTextInputLayout phoneSelectionInputField) {
    this.rootView = rootView;
    this.firstNameTextInputField = firstNameTextInputField;
    this.floatingBottomButton = floatingBottomButton;
    this.infoWebView = infoWebView;
    this.lastNameTextInputField = lastNameTextInputField;
    this.mailTextInputField = mailTextInputField;
    this.passwordConfirmTextInputField = passwordConfirmTextInputField;
    this.passwordTextInputField = passwordTextInputField;
    this.phoneSelectionInputField = phoneSelectionInputField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied and attaching is left to
   * the caller.
   */
  @NonNull
  public static BusinessRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, then adds the root by hand. Parent is
   * still passed so the root gets layout parameters that match that parent. When attachToParent is
   * true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static BusinessRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.business_registration_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessRegistrationFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so on any break id still names the view that was not
    // found. Lookups run in a fixed order: if both infoWebView and mailTextInputField are absent,
    // the message names infoWebView.
    missingId: {
      id = R.id.firstNameTextInputField;
      MTextInputLayout firstNameTextInputField = rootView.findViewById(id);
      if (firstNameTextInputField == null) {
        break missingId;
      }

      id = R.id.floating_bottom_button;
      View floatingBottomButton = rootView.findViewById(id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // Wrapped in its own binding right after the null check, before the remaining lookups run.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.infoWebView;
      WebView infoWebView = rootView.findViewById(id);
      if (infoWebView == null) {
        break missingId;
      }

      id = R.id.lastNameTextInputField;
      MTextInputLayout lastNameTextInputField = rootView.findViewById(id);
      if (lastNameTextInputField == null) {
        break missingId;
      }

      id = R.id.mailTextInputField;
      MTextInputLayout mailTextInputField = rootView.findViewById(id);
      if (mailTextInputField == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTextInputField;
      MTextInputLayout passwordConfirmTextInputField = rootView.findViewById(id);
      if (passwordConfirmTextInputField == null) {
        break missingId;
      }

      id = R.id.passwordTextInputField;
      MTextInputLayout passwordTextInputField = rootView.findViewById(id);
      if (passwordTextInputField == null) {
        break missingId;
      }

      id = R.id.phoneSelectionInputField;
      PhoneTextInputLayout phoneSelectionInputField = rootView.findViewById(id);
      if (phoneSelectionInputField == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; a root of another type fails
      // with a ClassCastException instead of the missing-view error.
      return new BusinessRegistrationFragmentBinding((RelativeLayout) rootView,
          firstNameTextInputField, binding_floatingBottomButton, infoWebView, lastNameTextInputField,
          mailTextInputField, passwordConfirmTextInputField, passwordTextInputField,
          phoneSelectionInputField);
    }
    // Reached only through a break: turns the numeric id into its resource name so the exception
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
