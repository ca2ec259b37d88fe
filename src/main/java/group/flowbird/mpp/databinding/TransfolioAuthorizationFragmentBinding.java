/*
 * Assembles the transfolio_authorization_fragment layout from three included sections, each
 * wrapped in its own binding: a DefaultToolbarBinding, a LoginHeaderServiceBinding and a
 * TransfolioBodyServicesBinding. bind finds each section's view by id in that order and calls that
 * binding's bind on it straight away. It throws a NullPointerException naming the first section id
 * it cannot find. The resulting object holds only the nested bindings and the LinearLayout root,
 * so callers reach a section's views through its binding.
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

@SuppressWarnings("all")
public final class TransfolioAuthorizationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final LoginHeaderServiceBinding transitLoginHeaderService;

  @NonNull
  public final TransfolioBodyServicesBinding transitTransfolioBodyService;

  private TransfolioAuthorizationFragmentBinding(@NonNull LinearLayout root,
      @NonNull DefaultToolbarBinding toolbar,
      @NonNull LoginHeaderServiceBinding transitLoginHeaderService,
      @NonNull TransfolioBodyServicesBinding transitTransfolioBodyService) {
    this.root = root;
    this.toolbar = toolbar;
    this.transitLoginHeaderService = transitLoginHeaderService;
    this.transitTransfolioBodyService = transitTransfolioBodyService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TransfolioAuthorizationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransfolioAuthorizationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the fragment's LinearLayout root;
    // attaching, when requested, is done afterwards with parent.addView.
    View root = inflater.inflate(R.layout.transfolio_authorization_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransfolioAuthorizationFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // Each section is bound right after it is found. If the toolbar's own bind throws, the header
    // and body are never looked up, and their missing ids would go unreported.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.transit_login_header_service;
      View transitLoginHeaderService = ViewBindings.findChildViewById(rootView, id);
      if (transitLoginHeaderService == null) {
        break missingId;
      }
      // LoginHeaderServiceBinding.bind receives the included section's root view, not the fragment
      // root, so its lookups stay inside the header.
      LoginHeaderServiceBinding binding_transitLoginHeaderService = LoginHeaderServiceBinding.bind(transitLoginHeaderService);

      id = R.id.transit_transfolio_body_service;
      View transitTransfolioBodyService = ViewBindings.findChildViewById(rootView, id);
      if (transitTransfolioBodyService == null) {
        break missingId;
      }
      // The body section goes through TransfolioBodyServicesBinding.bind, the same method a
      // standalone transfolio_body_services layout uses.
      TransfolioBodyServicesBinding binding_transitTransfolioBodyService = TransfolioBodyServicesBinding.bind(transitTransfolioBodyService);

      return new TransfolioAuthorizationFragmentBinding((LinearLayout) rootView, binding_toolbar,
          binding_transitLoginHeaderService, binding_transitTransfolioBodyService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
