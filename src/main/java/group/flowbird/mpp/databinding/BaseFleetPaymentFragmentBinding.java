/*
 * Collects the views of the fleet payment screen: a LinearLayout root holding a toolbar, a header,
 * a payment method row, a divider, an after-invoice section and a save button. Five of the six
 * children are included sub-layouts, so bind finds each container by ID and passes it to that
 * sub-layout's own bind, nesting one binding object per include. Only the divider is kept as a
 * plain View. Otherwise inflate and bind follow the usual path: inflate the layout, resolve each
 * ID in order, and throw an exception naming the first missing one.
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

public final class BaseFleetPaymentFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AfterInvoiceViewBinding afterInvoiceView;

  @NonNull
  public final FloatingBottomButtonBinding btnSave;

  /**
   * Held as a bare View because no particular widget class is required for it.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final PaymentMethodItemBinding paymentMethodView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private BaseFleetPaymentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AfterInvoiceViewBinding afterInvoiceView,
      @NonNull FloatingBottomButtonBinding btnSave, @NonNull View dividerView,
      @NonNull HeaderBinding headerTextView, @NonNull PaymentMethodItemBinding paymentMethodView,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.afterInvoiceView = afterInvoiceView;
    this.btnSave = btnSave;
    this.dividerView = dividerView;
    this.headerTextView = headerTextView;
    this.paymentMethodView = paymentMethodView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFleetPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFleetPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching is a separate step
    // gated by attachToParent.
    View root = inflater.inflate(R.layout.base_fleet_payment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFleetPaymentFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.afterInvoiceView;
      View afterInvoiceView = rootView.findViewById(id);
      if (afterInvoiceView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a missing child inside the
      // after-invoice sub-layout is reported ahead of a missing btnSave or toolbar in this layout.
      AfterInvoiceViewBinding binding_afterInvoiceView = AfterInvoiceViewBinding.bind(afterInvoiceView);

      id = R.id.btnSave;
      View btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_btnSave = FloatingBottomButtonBinding.bind(btnSave);

      id = R.id.dividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.paymentMethodView;
      View paymentMethodView = rootView.findViewById(id);
      if (paymentMethodView == null) {
        break missingId;
      }
      PaymentMethodItemBinding binding_paymentMethodView = PaymentMethodItemBinding.bind(paymentMethodView);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // All six children have been found at this point; the root must be a LinearLayout or the
      // cast throws.
      return new BaseFleetPaymentFragmentBinding((LinearLayout) rootView,
          binding_afterInvoiceView, binding_btnSave, dividerView, binding_headerTextView,
          binding_paymentMethodView, binding_toolbar);
    }
    // id still holds the last ID assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
