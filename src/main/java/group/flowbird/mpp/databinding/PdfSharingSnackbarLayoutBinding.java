/*
 * Binds the pdf_sharing_snackbar_layout into an object exposing its message text and an action
 * view, both typed as MTextView, under a RelativeLayout root. The inflate overloads create the
 * layout and pass its root to bind. bind finds both children, throws if either is absent and
 * otherwise builds the instance.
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

public final class PdfSharingSnackbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextView actionButton;

  @NonNull
  public final MTextView message;

  private PdfSharingSnackbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextView actionButton, @NonNull MTextView message) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.message = message;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfSharingSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfSharingSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. When attachToParent is true, addView
    // attaches the root, so parent must then be non-null.
    View root = inflater.inflate(R.layout.pdf_sharing_snackbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfSharingSnackbarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names it.
    int id;
    missingId: {
      id = R.id.action_button;
      MTextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.message;
      MTextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      return new PdfSharingSnackbarLayoutBinding((RelativeLayout) rootView, actionButton, message);
    }
    // id still holds the failing lookup: action_button if the action view is missing, otherwise
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
