/*
 * Binds the transit_third_party_authorization layout, a LinearLayout root made of three included
 * sub-layouts: a body, a header and a toolbar. bind finds each included root by id as a plain View
 * and wraps it with the bind method of the matching sub-layout binding, so the fields hold
 * bindings rather than views. Lookup and wrapping go body, header, toolbar. The first id that is
 * not found stops binding with a NullPointerException naming it.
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

public final class TransitThirdPartyAuthorizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding for the included body, not a view; the body's own views are reached through this
   * object.
   */
  @NonNull
  public final LoginBodyServicesBinding authBody;

  @NonNull
  public final LoginHeaderServiceBinding authHeader;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private TransitThirdPartyAuthorizationBinding(@NonNull LinearLayout rootView,
      @NonNull LoginBodyServicesBinding authBody, @NonNull LoginHeaderServiceBinding authHeader,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.authBody = authBody;
    this.authHeader = authHeader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitThirdPartyAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitThirdPartyAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transit_third_party_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitThirdPartyAuthorizationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.auth_body;
      // Found as a generic View because the id marks the root of an included layout. Its concrete
      // type is left to LoginBodyServicesBinding.bind.
      View authBody = ViewBindings.findChildViewById(rootView, id);
      if (authBody == null) {
        break missingId;
      }
      // Wrapped right after its lookup and before auth_header is checked, so the sub-bindings are
      // built in the same order as the ids.
      LoginBodyServicesBinding binding_authBody = LoginBodyServicesBinding.bind(authBody);

      id = R.id.auth_header;
      View authHeader = ViewBindings.findChildViewById(rootView, id);
      if (authHeader == null) {
        break missingId;
      }
      LoginHeaderServiceBinding binding_authHeader = LoginHeaderServiceBinding.bind(authHeader);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new TransitThirdPartyAuthorizationBinding((LinearLayout) rootView, binding_authBody,
          binding_authHeader, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
