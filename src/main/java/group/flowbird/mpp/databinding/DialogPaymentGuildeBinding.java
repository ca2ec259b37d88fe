/*
 * Inflates or wraps the dialog_payment_guilde layout, a RelativeLayout root with an MButton, a
 * logo image and two MTextView fields, linkTextView and tvDialogMessage. Both inflate overloads
 * end in bind. bind resolves the four children by ID, button first, and builds the binding only if
 * none is missing. The first missing ID is reported in a NullPointerException.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class DialogPaymentGuildeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MButton dialogButton;

  /**
   * Uses the same ivLogoDialog ID as the daycard warning dialog binding; each bind searches only
   * its own root, so the shared ID does not clash.
   */
  @NonNull
  public final AppCompatImageView ivLogoDialog;

  @NonNull
  public final MTextView linkTextView;

  @NonNull
  public final MTextView tvDialogMessage;

  private DialogPaymentGuildeBinding(@NonNull RelativeLayout rootView,
      @NonNull MButton dialogButton, @NonNull AppCompatImageView ivLogoDialog,
      @NonNull MTextView linkTextView, @NonNull MTextView tvDialogMessage) {
    this.rootView = rootView;
    this.dialogButton = dialogButton;
    this.ivLogoDialog = ivLogoDialog;
    this.linkTextView = linkTextView;
    this.tvDialogMessage = tvDialogMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentGuildeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentGuildeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout parameters; the view is attached below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_payment_guilde, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentGuildeBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is dialogButton, ivLogoDialog, linkTextView, tvDialogMessage; id tracks the
    // current one, so the throw below names the exact view that is absent.
    missingId: {
      id = R.id.dialogButton;
      MButton dialogButton = rootView.findViewById(id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.ivLogoDialog;
      AppCompatImageView ivLogoDialog = rootView.findViewById(id);
      if (ivLogoDialog == null) {
        break missingId;
      }

      id = R.id.linkTextView;
      MTextView linkTextView = rootView.findViewById(id);
      if (linkTextView == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      MTextView tvDialogMessage = rootView.findViewById(id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new DialogPaymentGuildeBinding((RelativeLayout) rootView, dialogButton, ivLogoDialog,
          linkTextView, tvDialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
