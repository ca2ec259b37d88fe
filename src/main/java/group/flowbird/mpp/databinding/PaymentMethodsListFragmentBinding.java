/*
 * Binds the payment methods list screen: a RelativeLayout root with a floating action button, an
 * empty-list message, a RecyclerView, a swipe-refresh layout, and two included layouts exposed as
 * their own bindings. bind resolves each child by ID in order. For the header and toolbar, it
 * finds the include root as a plain View, passes it to HeaderBinding.bind or
 * DefaultToolbarBinding.bind, and stores the nested binding returned. Any absent ID stops the
 * whole bind with a NullPointerException.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class PaymentMethodsListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton floatingButton;

  /**
   * Holds the nested binding returned for the included header, not the header view itself.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final MTextView myBankingAccountEmptyMessage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private PaymentMethodsListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton floatingButton, @NonNull HeaderBinding headerTextView,
      @NonNull MTextView myBankingAccountEmptyMessage, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.floatingButton = floatingButton;
    this.headerTextView = headerTextView;
    this.myBankingAccountEmptyMessage = myBankingAccountEmptyMessage;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the same non-attaching inflate as the other bindings, so bind gets the RelativeLayout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.payment_methods_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodsListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.floating_button;
      FloatingActionButton floatingButton = rootView.findViewById(id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      // Looked up as a plain View because this ID is handed on to HeaderBinding.bind, which
      // decides how to use it.
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested bind surfaces ahead of
      // any absence among my_banking_account_empty_message, recycler_view, swipeRefresh or
      // toolbar.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.my_banking_account_empty_message;
      MTextView myBankingAccountEmptyMessage = rootView.findViewById(id);
      if (myBankingAccountEmptyMessage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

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
      // The toolbar include is handled the same way as the header, producing the nested binding
      // stored in the toolbar field.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new PaymentMethodsListFragmentBinding((RelativeLayout) rootView, floatingButton,
          binding_headerTextView, myBankingAccountEmptyMessage, recyclerView, swipeRefresh,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
