/*
 * Gives typed access to the fragment_billing_account_details layout under a RelativeLayout root:
 * two text views, a recycler view, and four included sub-layouts (floating button, header,
 * snackbar container, toolbar) wrapped in nested bindings. inflate builds the tree and passes it
 * to bind, and bind may also be called on an existing root. bind resolves seven IDs in a fixed
 * order and stops at the first missing one. Each included layout's bind checks its own children as
 * it is reached, so an error may come from a nested binding before later IDs here are tried.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class FragmentBillingAccountDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextView chooseLabel;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final MTextView linkToInvoicePortal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Private; only bind calls it, after every argument has been found, so no field is ever null.
   */
  private FragmentBillingAccountDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextView chooseLabel, @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView, @NonNull MTextView linkToInvoicePortal,
      @NonNull RecyclerView recyclerView, @NonNull SnackbarContainerLayoutBinding snackbarContainer,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.chooseLabel = chooseLabel;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.linkToInvoicePortal = linkToInvoicePortal;
    this.recyclerView = recyclerView;
    this.snackbarContainer = snackbarContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_billing_account_details, parent, false);
    // Attachment is done by hand after inflating with false, so the returned root is this layout's
    // own. A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingAccountDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, and a break carries the failing ID to the code after the
    // block. Lookup order decides which ID is named when several are missing.
    missingId: {
      id = R.id.chooseLabel;
      MTextView chooseLabel = rootView.findViewById(id);
      if (chooseLabel == null) {
        break missingId;
      }

      id = R.id.floating_bottom_button;
      View floatingBottomButton = rootView.findViewById(id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.linkToInvoicePortal;
      MTextView linkToInvoicePortal = rootView.findViewById(id);
      if (linkToInvoicePortal == null) {
        break missingId;
      }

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
      // The nested bind checks the snackbar include's own children and may throw with one of its
      // IDs.
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Reached only when all seven views were found; the root cast requires a RelativeLayout
      // root.
      return new FragmentBillingAccountDetailsBinding((RelativeLayout) rootView, chooseLabel,
          binding_floatingBottomButton, binding_headerTextView, linkToInvoicePortal, recyclerView,
          binding_snackbarContainer, binding_toolbar);
    }
    // The message names the missing ID by resource name, e.g. ending in id/toolbar when the
    // toolbar lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
