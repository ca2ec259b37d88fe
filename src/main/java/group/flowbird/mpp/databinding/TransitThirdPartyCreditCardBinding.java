/*
 * Binds the transit_third_party_credit_card layout: a ConstraintLayout root holding an included
 * toolbar and a WebView. The inflate overloads route into bind, which first wraps the toolbar
 * include in its DefaultToolbarBinding and then finds the WebView. bind throws a
 * NullPointerException with the resource name of whichever is missing first.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class TransitThirdPartyCreditCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Unlike toolbar, the WebView is looked up directly, so callers get the widget itself rather
   * than a binding.
   */
  @NonNull
  public final WebView transitCreditCardWebview;

  private TransitThirdPartyCreditCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultToolbarBinding toolbar, @NonNull WebView transitCreditCardWebview) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.transitCreditCardWebview = transitCreditCardWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitThirdPartyCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitThirdPartyCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. When attachToParent is true the root is added to
    // parent here, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.transit_third_party_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitThirdPartyCreditCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before the WebView is looked up, so a missing WebView is
      // reported only after this call has run.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.transit_credit_card_webview;
      WebView transitCreditCardWebview = ViewBindings.findChildViewById(rootView, id);
      if (transitCreditCardWebview == null) {
        break missingId;
      }

      return new TransitThirdPartyCreditCardBinding((ConstraintLayout) rootView, binding_toolbar,
          transitCreditCardWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
