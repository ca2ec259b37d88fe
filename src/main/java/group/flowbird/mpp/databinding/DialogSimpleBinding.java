/*
 * Binds the dialog_simple layout, a CardView holding an image, a title, a message and an ok
 * button, into typed fields. inflate creates the views and delegates to bind, which resolves the
 * four children by id. If one is absent, bind throws a NullPointerException naming the first
 * missing one; otherwise every field is non-null.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class DialogSimpleBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so that view must be a CardView or bind throws
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imageDialog;

  @NonNull
  public final MTextView messageDialog;

  @NonNull
  public final MButton okButton;

  @NonNull
  public final MTextView titleDialog;

  private DialogSimpleBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imageDialog,
      @NonNull MTextView messageDialog, @NonNull MButton okButton,
      @NonNull MTextView titleDialog) {
    this.rootView = rootView;
    this.imageDialog = imageDialog;
    this.messageDialog = messageDialog;
    this.okButton = okButton;
    this.titleDialog = titleDialog;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the caller must add getRoot to a
    // hierarchy or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. When attachToParent is true the root is added with
    // parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Order matters only for the error. With image_dialog and message_dialog present but ok_button
    // absent, the break leaves id set to R.id.ok_button and the message reports that resource
    // name. A found view of the wrong class fails at its assignment with ClassCastException
    // instead.
    missingId: {
      id = R.id.image_dialog;
      AppCompatImageView imageDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageDialog == null) {
        break missingId;
      }

      id = R.id.message_dialog;
      MTextView messageDialog = ViewBindings.findChildViewById(rootView, id);
      if (messageDialog == null) {
        break missingId;
      }

      id = R.id.ok_button;
      MButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title_dialog;
      MTextView titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      return new DialogSimpleBinding((CardView) rootView, imageDialog, messageDialog, okButton,
          titleDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
