/*
 * Binds the account_rate_plan_fragment layout: a RelativeLayout root with a header sub-layout, a
 * RecyclerView, a SwipeRefreshLayout, a snackbar container sub-layout and a toolbar. inflate
 * produces the root and passes it to bind. bind finds each child by ID in a fixed order and wraps
 * the three included layouts in their own binding classes. It throws NullPointerException naming
 * the first ID it does not find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class AccountRatePlanFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * Despite its name, this holds a HeaderBinding for the included layout found under
   * R.id.headerTextView, not a text view.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the binding for the included layout at R.id.snackbarContainer, built from the plain View
   * found there.
   */
  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private AccountRatePlanFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull HeaderBinding headerTextView,
      @NonNull RecyclerView recyclerView,
      @NonNull SnackbarContainerLayoutBinding snackbarContainer,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.headerTextView = headerTextView;
    this.recyclerView = recyclerView;
    this.snackbarContainer = snackbarContainer;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountRatePlanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountRatePlanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind gets the new root and not the parent.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.account_rate_plan_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountRatePlanFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as container and is cast before any lookup. A root of another type
      // therefore fails with ClassCastException before any ID is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      View snackbarContainer = rootView.findViewById(id);
      if (snackbarContainer == null) {
        break missingId;
      }
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      // Found as a SwipeRefreshLayout directly, with no wrapping binding. findViewById's generic
      // result is cast on assignment, so a view of another type under this ID throws
      // ClassCastException.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new AccountRatePlanFragmentBinding((RelativeLayout) rootView, container,
          binding_headerTextView, recyclerView, binding_snackbarContainer, swipeRefresh,
          binding_toolbar);
    }
    // id still holds the ID of the lookup that returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
