/*
 * Binds the new_password layout: a password input field, header and message texts, and two
 * included sub-layouts held as their own bindings (a floating bottom button and a snackbar
 * container). inflate produces the tree and calls bind. bind looks up five ids under the root and
 * converts the two included views through FloatingBottomButtonBinding.bind and
 * SnackbarContainerLayoutBinding.bind. It builds the binding only if every lookup succeeded; on
 * the first missing id it throws a NullPointerException carrying that id's resource name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout;

public final class NewPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding built in bind from the view with id floating_bottom_button; the raw view itself is not
   * kept as a field.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final PasswordTextInputLayout newPasswordTextInputField;

  @NonNull
  public final MTextView passwordModificationHeader;

  @NonNull
  public final MTextView passwordModificationMessage;

  /**
   * Like floatingBottomButton, a nested binding rather than the view found by id.
   */
  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  private NewPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull PasswordTextInputLayout newPasswordTextInputField,
      @NonNull MTextView passwordModificationHeader,
      @NonNull MTextView passwordModificationMessage,
      @NonNull SnackbarContainerLayoutBinding snackbarContainer) {
    this.rootView = rootView;
    this.floatingBottomButton = floatingBottomButton;
    this.newPasswordTextInputField = newPasswordTextInputField;
    this.passwordModificationHeader = passwordModificationHeader;
    this.passwordModificationMessage = passwordModificationMessage;
    this.snackbarContainer = snackbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; with attachToParent true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // floating_bottom_button is checked first, so if it is missing the error names it even when
      // later views are also absent.
      id = R.id.floating_bottom_button;
      View floatingBottomButton = rootView.findViewById(id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it raises comes ahead
      // of the checks on the later ids.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.newPasswordTextInputField;
      PasswordTextInputLayout newPasswordTextInputField = rootView.findViewById(id);
      if (newPasswordTextInputField == null) {
        break missingId;
      }

      id = R.id.passwordModificationHeader;
      MTextView passwordModificationHeader = rootView.findViewById(id);
      if (passwordModificationHeader == null) {
        break missingId;
      }

      id = R.id.passwordModificationMessage;
      MTextView passwordModificationMessage = rootView.findViewById(id);
      if (passwordModificationMessage == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      View snackbarContainer = rootView.findViewById(id);
      if (snackbarContainer == null) {
        break missingId;
      }
      // Runs only after the four earlier ids were found, which makes it the last step before the
      // binding is built.
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      // The cast requires the layout root to be a RelativeLayout, matching the type that getRoot
      // declares.
      return new NewPasswordBinding((RelativeLayout) rootView, binding_floatingBottomButton,
          newPasswordTextInputField, passwordModificationHeader, passwordModificationMessage,
          binding_snackbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
