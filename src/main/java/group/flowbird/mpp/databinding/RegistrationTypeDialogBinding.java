/*
 * Holds typed references to the parts of the registration type dialog layout: two MButtons, a logo
 * image and a message text inside a RelativeLayout root. inflate inflates
 * R.layout.registration_type_dialog, optionally adds it to a parent, and hands it to bind. bind
 * looks up the four children in a fixed order and stops with a NullPointerException at the first
 * one it cannot find. Unlike the other bindings here that check their children, none of the fields
 * is the root itself.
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

/**
 * An instance is created only by bind, after all four children were found. Each field then points
 * to a view inside the tree returned by getRoot.
 */
public final class RegistrationTypeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MButton businessAccountButton;

  @NonNull
  public final AppCompatImageView ivLogoDialog;

  @NonNull
  public final MButton privateAccountButton;

  @NonNull
  public final MTextView tvDialogMessage;

  private RegistrationTypeDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MButton businessAccountButton, @NonNull AppCompatImageView ivLogoDialog,
      @NonNull MButton privateAccountButton, @NonNull MTextView tvDialogMessage) {
    this.rootView = rootView;
    this.businessAccountButton = businessAccountButton;
    this.ivLogoDialog = ivLogoDialog;
    this.privateAccountButton = privateAccountButton;
    this.tvDialogMessage = tvDialogMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater apply the root's XML layout params. Passing false keeps
    // the returned view the dialog root rather than the parent.
    View root = inflater.inflate(R.layout.registration_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationTypeDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // The lookups run in the order of the fields: businessAccountButton, ivLogoDialog,
    // privateAccountButton, tvDialogMessage. Each assignment to id comes before its lookup, so
    // after a break, id holds exactly the id that failed.
    missingId: {
      id = R.id.businessAccountButton;
      MButton businessAccountButton = rootView.findViewById(id);
      if (businessAccountButton == null) {
        break missingId;
      }

      id = R.id.ivLogoDialog;
      AppCompatImageView ivLogoDialog = rootView.findViewById(id);
      if (ivLogoDialog == null) {
        break missingId;
      }

      id = R.id.privateAccountButton;
      MButton privateAccountButton = rootView.findViewById(id);
      if (privateAccountButton == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      MTextView tvDialogMessage = rootView.findViewById(id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child was found. A root of another
      // type throws ClassCastException here, not the missing-view error.
      return new RegistrationTypeDialogBinding((RelativeLayout) rootView, businessAccountButton,
          ivLogoDialog, privateAccountButton, tvDialogMessage);
    }
    // getResourceName turns the failed id into its package:type/entry name, for example one ending
    // in id/tvDialogMessage, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
