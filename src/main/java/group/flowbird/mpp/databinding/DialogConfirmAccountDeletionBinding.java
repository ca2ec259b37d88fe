/*
 * Inflates or wraps the dialog_confirm_account_deletion layout, made of four MTextView fields
 * under a LinearLayout root: applyButton, cancelButton, dialogText and dialogTitle. bind resolves
 * them by ID and either returns a binding holding all four or throws a NullPointerException naming
 * the first that is missing.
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

public final class DialogConfirmAccountDeletionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as MTextView rather than a button class, so the layout element with this ID must be
   * an MTextView or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MTextView applyButton;

  @NonNull
  public final MTextView cancelButton;

  @NonNull
  public final MTextView dialogText;

  @NonNull
  public final MTextView dialogTitle;

  private DialogConfirmAccountDeletionBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView applyButton, @NonNull MTextView cancelButton,
      @NonNull MTextView dialogText, @NonNull MTextView dialogTitle) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.dialogText = dialogText;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmAccountDeletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmAccountDeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is only used for layout parameters; attaching happens explicitly below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirm_account_deletion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmAccountDeletionBinding bind(@NonNull View rootView) {
    int id;
    // Checks run applyButton, cancelButton, dialogText, dialogTitle; the first one that fails
    // stops the block, and id still holds its ID for the message below.
    missingId: {
      id = R.id.applyButton;
      MTextView applyButton = rootView.findViewById(id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialogText;
      MTextView dialogText = rootView.findViewById(id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      MTextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast fails for anything but a
      // LinearLayout.
      return new DialogConfirmAccountDeletionBinding((LinearLayout) rootView, applyButton,
          cancelButton, dialogText, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
