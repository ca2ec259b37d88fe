/*
 * Holds typed references to the views of the login_body_services layout: a FrameLayout container
 * and two MButton views under a ConstraintLayout root. Both inflate overloads build the view tree
 * and hand it to bind. bind looks up each required child by id and calls the private constructor
 * only if all of them are present. A missing child ends binding with a NullPointerException that
 * names its id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;

public final class LoginBodyServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout parametersChildFragment;

  @NonNull
  public final MButton transitThirdPartyLoginButton;

  @NonNull
  public final MButton transitThirdPartyRegisterButton;

  /**
   * Private, so bind is the only way to create an instance, and bind passes views only after its
   * null checks; that is what lets every field be non-null.
   */
  private LoginBodyServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout parametersChildFragment,
      @NonNull MButton transitThirdPartyLoginButton,
      @NonNull MButton transitThirdPartyRegisterButton) {
    this.rootView = rootView;
    this.parametersChildFragment = parametersChildFragment;
    this.transitThirdPartyLoginButton = transitThirdPartyLoginButton;
    this.transitThirdPartyRegisterButton = transitThirdPartyRegisterButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBodyServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout parameters for, so the layout
    // root's own layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBodyServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added by hand afterwards, because LayoutInflater
    // returns the parent instead of the layout root when it attaches, and bind needs the root.
    // Passing the parent still lets the inflater build the right layout params. A true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.login_body_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBodyServicesBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.parameters_child_fragment;
      FrameLayout parametersChildFragment = ViewBindings.findChildViewById(rootView, id);
      if (parametersChildFragment == null) {
        break missingId;
      }

      id = R.id.transit_third_party_login_button;
      MButton transitThirdPartyLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyLoginButton == null) {
        break missingId;
      }

      id = R.id.transit_third_party_register_button;
      MButton transitThirdPartyRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyRegisterButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than a missing-view error.
      return new LoginBodyServicesBinding((ConstraintLayout) rootView, parametersChildFragment,
          transitThirdPartyLoginButton, transitThirdPartyRegisterButton);
    }
    // getResourceName returns the full name in package:type/entry form, ending for example in
    // id/parameters_child_fragment, so the message points at the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
