/*
 * Exposes the views of modify_phone_number_fragment as typed fields: the confirm button, header
 * text and phone input field, plus nested bindings for the snackbar container and toolbar.
 * Inflation goes through inflate into bind. bind checks the IDs one by one, stops at the first
 * absent view, and throws with that ID's resource name. container is taken from the root rather
 * than searched for, so it and getRoot return the same LinearLayout.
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
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout;

public final class ModifyPhoneNumberFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton btnComfirm;

  /**
   * Aliases rootView. No ID backs it, so it cannot be the view named by the missing-view
   * exception.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MTextView headerTextView;

  @NonNull
  public final PhoneTextInputLayout phoneSelectionInputField;

  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private ModifyPhoneNumberFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MButton btnComfirm, @NonNull LinearLayout container,
      @NonNull MTextView headerTextView,
      @NonNull PhoneTextInputLayout phoneSelectionInputField,
      @NonNull SnackbarContainerLayoutBinding snackbarContainer,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnComfirm = btnComfirm;
    this.container = container;
    this.headerTextView = headerTextView;
    this.phoneSelectionInputField = phoneSelectionInputField;
    this.snackbarContainer = snackbarContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyPhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is unattached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyPhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modify_phone_number_fragment, parent, false);
    // With a null parent this throws NullPointerException, so callers must supply a parent when
    // asking to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyPhoneNumberFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btnComfirm;
      MButton btnComfirm = rootView.findViewById(id);
      if (btnComfirm == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      id = R.id.headerTextView;
      MTextView headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.phoneSelectionInputField;
      PhoneTextInputLayout phoneSelectionInputField = rootView.findViewById(id);
      if (phoneSelectionInputField == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      // Fetched as a plain View because SnackbarContainerLayoutBinding.bind wraps it. That call
      // runs before the toolbar lookup, so its failures surface first.
      View snackbarContainer = rootView.findViewById(id);
      if (snackbarContainer == null) {
        break missingId;
      }
      SnackbarContainerLayoutBinding snackbarContainerBinding = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding toolbarBinding = DefaultToolbarBinding.bind(toolbar);

      return new ModifyPhoneNumberFragmentBinding((LinearLayout) rootView, btnComfirm, container,
          headerTextView, phoneSelectionInputField, snackbarContainerBinding, toolbarBinding);
    }
    // Suppose only R.id.toolbar is absent: every earlier check passed and id holds R.id.toolbar
    // here, so the message names the toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
