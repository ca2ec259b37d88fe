/*
 * Gives typed access to the direct debit web view screen: inflate creates the layout and passes
 * its root to bind, which looks up the LocaleSafeWebView and the toolbar, wraps the toolbar view
 * in DefaultToolbarBinding, and stores both with the LinearLayout root.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.LocaleSafeWebView;

/**
 * ViewBinding for R.layout.direct_debit_webview_fragment
 */
public final class DirectDebitWebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocaleSafeWebView paymentWebView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private DirectDebitWebviewFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LocaleSafeWebView paymentWebView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.paymentWebView = paymentWebView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectDebitWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectDebitWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root; the optional
    // addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.direct_debit_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectDebitWebviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a view is missing the break leaves id on that view and
    // the message below names it; paymentWebView is checked first, then toolbar.
    missingId: {
      id = R.id.paymentWebView;
      LocaleSafeWebView paymentWebView = rootView.findViewById(id);
      if (paymentWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast assumes the layout root is a LinearLayout.
      return new DirectDebitWebviewFragmentBinding((LinearLayout) rootView, paymentWebView,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
