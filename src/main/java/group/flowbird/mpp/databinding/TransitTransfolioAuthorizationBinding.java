/*
 * Binds the transit_transfolio_authorization layout, whose root is a LinearLayout, to four
 * children. Three of them are wrapped as nested bindings and one is kept as a plain MTextView.
 * inflate always creates the view tree detached and hands it to bind, which finds each id in turn
 * and either builds the binding or throws naming the first missing id.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTransfolioAuthorizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding returned by LoginBodyServicesBinding.bind for the child under
   * R.id.auth_body, not the View itself.
   */
  @NonNull
  public final LoginBodyServicesBinding authBody;

  @NonNull
  public final LoginHeaderServiceBinding authHeader;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView transitThirdPartyTitle;

  private TransitTransfolioAuthorizationBinding(@NonNull LinearLayout rootView,
      @NonNull LoginBodyServicesBinding authBody, @NonNull LoginHeaderServiceBinding authHeader,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView transitThirdPartyTitle) {
    this.rootView = rootView;
    this.authBody = authBody;
    this.authHeader = authHeader;
    this.toolbar = toolbar;
    this.transitThirdPartyTitle = transitThirdPartyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTransfolioAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTransfolioAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; the view is attached in the next step when asked,
    // and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_transfolio_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTransfolioAuthorizationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    missingId: {
      id = R.id.auth_body;
      // Found as a plain View and checked for null before LoginBodyServicesBinding.bind ever
      // receives it.
      View authBody = ViewBindings.findChildViewById(rootView, id);
      if (authBody == null) {
        break missingId;
      }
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

      id = R.id.transit_third_party_title;
      MTextView transitThirdPartyTitle = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyTitle == null) {
        break missingId;
      }

      // The nested bindings were all created before the title lookup, so a missing
      // transit_third_party_title still throws after those binds already ran.
      return new TransitTransfolioAuthorizationBinding((LinearLayout) rootView, binding_authBody,
          binding_authHeader, binding_toolbar, transitThirdPartyTitle);
    }
    // id holds the last value assigned before the break. Example: with auth_body and auth_header
    // found but toolbar absent, it is R.id.toolbar, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
