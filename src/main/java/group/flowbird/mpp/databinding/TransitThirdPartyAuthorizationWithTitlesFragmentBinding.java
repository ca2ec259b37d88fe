/*
 * Binds the transit_third_party_authorization_with_titles_fragment layout: a LinearLayout root
 * with four included sub-layouts, each exposed as its own binding object. Two of them,
 * is_logged_view and transfer_view, use the same LoginBodyServicesWithTitleBinding type but are
 * separate includes under different ids. inflate hands the root to bind, which looks up and wraps
 * the includes in the order is_logged_view, loginHeader, toolbar, transfer_view. bind throws a
 * NullPointerException naming the first id it cannot find.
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

public final class TransitThirdPartyAuthorizationWithTitlesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same binding type as transferView; the two are told apart only by the id each was bound from.
   */
  @NonNull
  public final LoginBodyServicesWithTitleBinding isLoggedView;

  @NonNull
  public final TransitLoginHeaderWithTitleBinding loginHeader;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final LoginBodyServicesWithTitleBinding transferView;

  private TransitThirdPartyAuthorizationWithTitlesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LoginBodyServicesWithTitleBinding isLoggedView,
      @NonNull TransitLoginHeaderWithTitleBinding loginHeader, @NonNull DefaultToolbarBinding toolbar,
      @NonNull LoginBodyServicesWithTitleBinding transferView) {
    this.rootView = rootView;
    this.isLoggedView = isLoggedView;
    this.loginHeader = loginHeader;
    this.toolbar = toolbar;
    this.transferView = transferView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitThirdPartyAuthorizationWithTitlesFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitThirdPartyAuthorizationWithTitlesFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so bind gets the LinearLayout itself. With
    // attachToParent true it is added to parent afterwards, and parent then must not be null.
    View root = inflater.inflate(R.layout.transit_third_party_authorization_with_titles_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitThirdPartyAuthorizationWithTitlesFragmentBinding bind(
      @NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.is_logged_view;
      View isLoggedView = ViewBindings.findChildViewById(rootView, id);
      if (isLoggedView == null) {
        break missingId;
      }
      LoginBodyServicesWithTitleBinding binding_isLoggedView = LoginBodyServicesWithTitleBinding.bind(isLoggedView);

      id = R.id.loginHeader;
      View loginHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginHeader == null) {
        break missingId;
      }
      TransitLoginHeaderWithTitleBinding binding_loginHeader = TransitLoginHeaderWithTitleBinding.bind(loginHeader);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Last required include; reaching the constructor means all four ids were found and wrapped.
      id = R.id.transfer_view;
      View transferView = ViewBindings.findChildViewById(rootView, id);
      if (transferView == null) {
        break missingId;
      }
      LoginBodyServicesWithTitleBinding binding_transferView = LoginBodyServicesWithTitleBinding.bind(transferView);

      // The cast needs a LinearLayout root, and all four sub-bindings are already built when it
      // runs.
      return new TransitThirdPartyAuthorizationWithTitlesFragmentBinding((LinearLayout) rootView,
          binding_isLoggedView, binding_loginHeader, binding_toolbar, binding_transferView);
    }
    // id holds whichever of the four ids was assigned last before the break. For example, a
    // missing toolbar yields a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
