/*
 * Binds the invoice_history_fragment layout to typed fields: a RecyclerView, a SwipeRefreshLayout,
 * and nested bindings of the included header, banner and toolbar views. Either inflate overload
 * passes the inflated root to bind. bind performs every lookup once and stops with an exception
 * naming the resource when a required view is absent. The container and rootView fields hold the
 * same LinearLayout.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class InvoiceHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HeaderBinding headerTextView;

  /**
   * Holds a binding built by AccountInvoiceSettingsBannerViewBinding.bind, whose type name differs
   * from this field's name; the included view's children are reached through it.
   */
  @NonNull
  public final AccountInvoiceSettingsBannerViewBinding invoiceHistoryBannerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private InvoiceHistoryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull HeaderBinding headerTextView,
      @NonNull AccountInvoiceSettingsBannerViewBinding invoiceHistoryBannerView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.headerTextView = headerTextView;
    this.invoiceHistoryBannerView = invoiceHistoryBannerView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so layout parameters come from parent without attaching
    // it; when attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.invoice_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceHistoryFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, and a null result breaks out of this block, so the
    // exception below reports the first absent view in this order.
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing id can be reported.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.invoiceHistoryBannerView;
      View invoiceHistoryBannerView = rootView.findViewById(id);
      if (invoiceHistoryBannerView == null) {
        break missingId;
      }
      AccountInvoiceSettingsBannerViewBinding binding_invoiceHistoryBannerView = AccountInvoiceSettingsBannerViewBinding.bind(invoiceHistoryBannerView);

      // The layout id is recycler_view while the field is named recyclerView; the lookup must use
      // the layout's id.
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
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new InvoiceHistoryFragmentBinding((LinearLayout) rootView, container,
          binding_headerTextView, binding_invoiceHistoryBannerView, recyclerView, swipeRefresh,
          binding_toolbar);
    }
    // Reached only by a break; converts the stored id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
