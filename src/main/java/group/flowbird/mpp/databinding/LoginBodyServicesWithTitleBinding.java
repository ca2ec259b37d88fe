/*
 * Binds the login_body_services_with_title layout: an MButton and two MTextView children, a title
 * and a description, inside a ConstraintLayout root. Inflation always goes through bind, which
 * resolves the three children by id in a fixed order. The binding is constructed only when all
 * three are found; otherwise bind throws a NullPointerException carrying the name of the first
 * missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class LoginBodyServicesWithTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MButton thirdPartyButton;

  @NonNull
  public final MTextView thirdPartyDescription;

  @NonNull
  public final MTextView thirdPartyTitle;

  private LoginBodyServicesWithTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MButton thirdPartyButton, @NonNull MTextView thirdPartyDescription,
      @NonNull MTextView thirdPartyTitle) {
    this.rootView = rootView;
    this.thirdPartyButton = thirdPartyButton;
    this.thirdPartyDescription = thirdPartyDescription;
    this.thirdPartyTitle = thirdPartyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBodyServicesWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root keeps no layout parameters from its XML; use the
    // three-argument form when the parent type matters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBodyServicesWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root and not the
    // parent. Attachment happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.login_body_services_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBodyServicesWithTitleBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Order only affects diagnostics: if both third_party_button and third_party_title are
    // missing, the message names third_party_button because it is checked first.
    missingId: {
      id = R.id.third_party_button;
      MButton thirdPartyButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyButton == null) {
        break missingId;
      }

      id = R.id.third_party_description;
      MTextView thirdPartyDescription = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyDescription == null) {
        break missingId;
      }

      id = R.id.third_party_title;
      MTextView thirdPartyTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LoginBodyServicesWithTitleBinding((ConstraintLayout) rootView, thirdPartyButton,
          thirdPartyDescription, thirdPartyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
