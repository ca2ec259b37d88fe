/*
 * Binds the account_list_fragment layout: a LinearLayout root holding a header sub-layout, a
 * RecyclerView and a toolbar. inflate inflates the layout without attaching it, attaches it by
 * hand when asked, and hands the root to bind. bind finds each child by ID in a fixed order and
 * wraps the two included layouts in their own binding types. It throws NullPointerException naming
 * the first ID it cannot find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class AccountListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding for the included header layout found under R.id.headerAccountContainer, not
   * the view itself.
   */
  @NonNull
  public final PersonalInformationHeaderLayoutBinding headerAccountContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private AccountListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PersonalInformationHeaderLayoutBinding headerAccountContainer,
      @NonNull RecyclerView recyclerView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.headerAccountContainer = headerAccountContainer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView so that the returned binding wraps the inflated root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.account_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerAccountContainer;
      View headerAccountContainer = rootView.findViewById(id);
      if (headerAccountContainer == null) {
        break missingId;
      }
      PersonalInformationHeaderLayoutBinding binding_headerAccountContainer = PersonalInformationHeaderLayoutBinding.bind(headerAccountContainer);

      // The RecyclerView is looked up by R.id.recycler_view, an ID spelled differently from the
      // field name.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root is cast to LinearLayout only here, after all three lookups succeed. A root of
      // another type therefore fails with ClassCastException, not with the missing-view error.
      return new AccountListFragmentBinding((LinearLayout) rootView,
          binding_headerAccountContainer, recyclerView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
