/*
 * Binds the validation_code_layout: a ConstraintLayout root holding a confirm image button, a QR
 * image button and a code input field. Besides getRoot, the root is also published as the
 * validationCodeLayout field, so both refer to the same object. inflate builds the tree and calls
 * bind, which checks the three children in order and throws naming the first one missing.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;

public final class ValidationCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonConfirm;

  @NonNull
  public final ImageView buttonQr;

  @NonNull
  public final MEditText editTextCode;

  @NonNull
  public final ConstraintLayout validationCodeLayout;

  private ValidationCodeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonConfirm, @NonNull ImageView buttonQr,
      @NonNull MEditText editTextCode, @NonNull ConstraintLayout validationCodeLayout) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.buttonQr = buttonQr;
    this.editTextCode = editTextCode;
    this.validationCodeLayout = validationCodeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidationCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValidationCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.validation_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValidationCodeLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The buttons are plain ImageViews, so click handling is attached to image views rather than
      // Button widgets.
      id = R.id.buttonConfirm;
      ImageView buttonConfirm = rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.buttonQr;
      ImageView buttonQr = rootView.findViewById(id);
      if (buttonQr == null) {
        break missingId;
      }

      id = R.id.editTextCode;
      MEditText editTextCode = rootView.findViewById(id);
      if (editTextCode == null) {
        break missingId;
      }

      // No lookup is done for this field: the root itself is taken as the layout, so it can never
      // be reported missing, and the cast fails with a ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout validationCodeLayout = (ConstraintLayout) rootView;

      // The same root object is passed twice, once as rootView and once as validationCodeLayout.
      return new ValidationCodeLayoutBinding((ConstraintLayout) rootView, buttonConfirm, buttonQr,
          editTextCode, validationCodeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing code field is reported as group.flowbird.mpp:id/editTextCode.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
