/*
 * Binds the user_credentials_layout, whose root is a LinearLayout, to a title MTextView and three
 * input views of types MTextInputLayout, PasswordTextInputLayout and PhoneTextInputLayout. inflate
 * delegates to bind, which requires all four ids and throws with the first one not found. No input
 * values are read or stored here, only view references.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout;
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout;

public final class UserCredentialsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView loginCredentialsTitle;

  @NonNull
  public final MTextInputLayout mailTextInputField;

  @NonNull
  public final PasswordTextInputLayout passwordTextInputField;

  @NonNull
  public final PhoneTextInputLayout phoneSelectionInputField;

  /**
   * Private, so every instance comes from bind and holds views from one hierarchy.
   */
  private UserCredentialsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView loginCredentialsTitle, @NonNull MTextInputLayout mailTextInputField,
      @NonNull PasswordTextInputLayout passwordTextInputField,
      @NonNull PhoneTextInputLayout phoneSelectionInputField) {
    this.rootView = rootView;
    this.loginCredentialsTitle = loginCredentialsTitle;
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
  public static UserCredentialsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut that neither supplies a parent nor attaches, leaving both to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCredentialsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only. Attaching is done separately, so the return
    // value is always the inflated root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.user_credentials_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCredentialsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    missingId: {
      id = R.id.login_credentials_title;
      MTextView loginCredentialsTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginCredentialsTitle == null) {
        break missingId;
      }

      id = R.id.mailTextInputField;
      MTextInputLayout mailTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (mailTextInputField == null) {
        break missingId;
      }

      id = R.id.passwordTextInputField;
      // Each custom type is fixed by its variable; a view under this id of another class fails
      // with ClassCastException, not the missing-view exception.
      PasswordTextInputLayout passwordTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputField == null) {
        break missingId;
      }

      id = R.id.phoneSelectionInputField;
      PhoneTextInputLayout phoneSelectionInputField = ViewBindings.findChildViewById(rootView, id);
      if (phoneSelectionInputField == null) {
        break missingId;
      }

      // Reached after all four lookups; the cast requires the layout root to be a LinearLayout.
      return new UserCredentialsLayoutBinding((LinearLayout) rootView, loginCredentialsTitle,
          mailTextInputField, passwordTextInputField, phoneSelectionInputField);
    }
    // If mailTextInputField is the first absent id, id still holds R.id.mailTextInputField and the
    // message names it; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
