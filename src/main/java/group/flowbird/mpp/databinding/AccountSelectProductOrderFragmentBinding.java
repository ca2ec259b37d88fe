/*
 * Binds the account_select_product_order_fragment layout, a LinearLayout root holding a header
 * text view, a RecyclerView and a toolbar sub-layout. inflate inflates the root, optionally
 * attaches it, and passes it to bind. bind looks up the three children by ID and fails with
 * NullPointerException naming the first one that is absent.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class AccountSelectProductOrderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, stored in this field as well, so callers can use either container or
   * getRoot.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MTextView headerTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private AccountSelectProductOrderFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull MTextView headerTextView,
      @NonNull RecyclerView recyclerView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.headerTextView = headerTextView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSelectProductOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSelectProductOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent. attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.account_select_product_order_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSelectProductOrderFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast happens before the lookups, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-view check.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.headerTextView;
      MTextView headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The toolbar is bound last. If both recycler_view and toolbar are missing, only
      // recycler_view is named in the error.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new AccountSelectProductOrderFragmentBinding((LinearLayout) rootView, container,
          headerTextView, recyclerView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
