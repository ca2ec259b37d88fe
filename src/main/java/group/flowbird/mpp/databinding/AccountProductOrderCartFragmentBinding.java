/*
 * Binds the account_product_order_cart_fragment layout, whose RelativeLayout root holds an address
 * sub-layout, a floating bottom button sub-layout, header views, a RecyclerView, a remove label, a
 * shipping address layout and a toolbar. Callers get a binding from inflate, which inflates the
 * layout, optionally attaches it to a parent and passes the root to bind, or they call bind
 * directly on an existing root. bind finds each required child by ID and wraps the three included
 * layouts in their own bindings. If any lookup returns null, it throws NullPointerException naming
 * that ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class AccountProductOrderCartFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AccountAddressLayoutBinding addressLayout;

  /**
   * Refers to the root RelativeLayout itself, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Wraps the view with ID R.id.floating_bottom_button in a FloatingBottomButtonBinding.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final MTextView headerTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MTextView removeTextView;

  @NonNull
  public final LinearLayout shippingAddressLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private AccountProductOrderCartFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AccountAddressLayoutBinding addressLayout, @NonNull RelativeLayout container,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull LinearLayout headerLayout, @NonNull MTextView headerTextView,
      @NonNull RecyclerView recyclerView, @NonNull MTextView removeTextView,
      @NonNull LinearLayout shippingAddressLayout, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.container = container;
    this.floatingBottomButton = floatingBottomButton;
    this.headerLayout = headerLayout;
    this.headerTextView = headerTextView;
    this.recyclerView = recyclerView;
    this.removeTextView = removeTextView;
    this.shippingAddressLayout = shippingAddressLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountProductOrderCartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountProductOrderCartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. When attachToParent is true the parent must
    // be non-null, because the root is then added with addView.
    View root = inflater.inflate(R.layout.account_product_order_cart_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountProductOrderCartFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The address lookup runs before the root cast. A missing addressLayout is therefore
      // reported as a missing view even when the root is not a RelativeLayout.
      id = R.id.addressLayout;
      View addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }
      AccountAddressLayoutBinding binding_addressLayout = AccountAddressLayoutBinding.bind(addressLayout);

      // No lookup; the root is reused as container. A root of another type throws
      // ClassCastException here, but only once addressLayout has been found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.floating_bottom_button;
      View floatingBottomButton = rootView.findViewById(id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.headerLayout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      MTextView headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }

      // Looked up as R.id.recycler_view, an underscored ID unlike the camel-case field name.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.removeTextView;
      MTextView removeTextView = rootView.findViewById(id);
      if (removeTextView == null) {
        break missingId;
      }

      id = R.id.shippingAddressLayout;
      LinearLayout shippingAddressLayout = rootView.findViewById(id);
      if (shippingAddressLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Arguments follow the constructor's parameter order. The included layouts are passed as
      // their bindings, not as raw views.
      return new AccountProductOrderCartFragmentBinding((RelativeLayout) rootView,
          binding_addressLayout, container, binding_floatingBottomButton, headerLayout,
          headerTextView, recyclerView, removeTextView, shippingAddressLayout, binding_toolbar);
    }
    // Reached only by a break out of the labelled block, with id holding the ID whose lookup
    // returned null. For example, it holds removeTextView if every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
