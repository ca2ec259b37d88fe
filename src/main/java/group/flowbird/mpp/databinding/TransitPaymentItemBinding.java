/*
 * Binds the views of the transit_payment_item layout to typed, final fields, so callers reach them
 * without repeated id lookups. Each inflate overload inflates the layout and hands its root to
 * bind. bind looks up every required child by id and wraps the found toolbar view in its own
 * DefaultToolbarBinding. The constructor is private and only bind calls it, so every field is
 * non-null once a binding exists, and getRoot returns the LinearLayout root.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitPaymentItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to LinearLayout, and it does so
   * only after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat activateAfterPayment;

  @NonNull
  public final MTextView btnAddToBasket;

  @NonNull
  public final MTextView btnCancel;

  @NonNull
  public final MTextView btnCheckout;

  @NonNull
  public final MTextView btnSave;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout llActivate;

  @NonNull
  public final LinearLayout llCancelSave;

  @NonNull
  public final LinearLayout llCartCheckout;

  @NonNull
  public final FrameLayout parametersChildFragment;

  @NonNull
  public final ComposeView proposalHeader;

  @NonNull
  public final MTextView ticketTotalPrice;

  /**
   * Holds the nested binding of the included toolbar rather than the raw view, so the toolbar's
   * inner views are reached through this object.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView totalPriceTitle;

  /**
   * Only bind calls this, and it passes views it has already checked for null.
   */
  private TransitPaymentItemBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat activateAfterPayment, @NonNull MTextView btnAddToBasket,
      @NonNull MTextView btnCancel, @NonNull MTextView btnCheckout, @NonNull MTextView btnSave,
      @NonNull ConstraintLayout linearLayout, @NonNull LinearLayout llActivate,
      @NonNull LinearLayout llCancelSave, @NonNull LinearLayout llCartCheckout,
      @NonNull FrameLayout parametersChildFragment, @NonNull ComposeView proposalHeader,
      @NonNull MTextView ticketTotalPrice, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MTextView totalPriceTitle) {
    this.rootView = rootView;
    this.activateAfterPayment = activateAfterPayment;
    this.btnAddToBasket = btnAddToBasket;
    this.btnCancel = btnCancel;
    this.btnCheckout = btnCheckout;
    this.btnSave = btnSave;
    this.linearLayout = linearLayout;
    this.llActivate = llActivate;
    this.llCancelSave = llCancelSave;
    this.llCartCheckout = llCartCheckout;
    this.parametersChildFragment = parametersChildFragment;
    this.proposalHeader = proposalHeader;
    this.ticketTotalPrice = ticketTotalPrice;
    this.toolbar = toolbar;
    this.totalPriceTitle = totalPriceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Has no parent, so the root is not attached and gets no layout params from a container.
   */
  @NonNull
  public static TransitPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when the caller asked to attach, and adds the view by hand
    // below. Passing parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.transit_payment_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitPaymentItemBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the id of the view that was not
    // found, and the message below names that view.
    int id;
    // Lookups run in field order, and the first null result leaves the block and skips every later
    // lookup. For example, if btn_cancel is absent, id equals R.id.btn_cancel when the block is
    // left, and btn_checkout and the views after it are never searched.
    missingId: {
      id = R.id.activate_after_payment;
      SwitchCompat activateAfterPayment = ViewBindings.findChildViewById(rootView, id);
      if (activateAfterPayment == null) {
        break missingId;
      }

      id = R.id.btn_add_to_basket;
      MTextView btnAddToBasket = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToBasket == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_checkout;
      MTextView btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_activate;
      LinearLayout llActivate = ViewBindings.findChildViewById(rootView, id);
      if (llActivate == null) {
        break missingId;
      }

      id = R.id.ll_cancel_save;
      LinearLayout llCancelSave = ViewBindings.findChildViewById(rootView, id);
      if (llCancelSave == null) {
        break missingId;
      }

      id = R.id.ll_cart_checkout;
      LinearLayout llCartCheckout = ViewBindings.findChildViewById(rootView, id);
      if (llCartCheckout == null) {
        break missingId;
      }

      id = R.id.parameters_child_fragment;
      FrameLayout parametersChildFragment = ViewBindings.findChildViewById(rootView, id);
      if (parametersChildFragment == null) {
        break missingId;
      }

      id = R.id.proposal_header;
      ComposeView proposalHeader = ViewBindings.findChildViewById(rootView, id);
      if (proposalHeader == null) {
        break missingId;
      }

      id = R.id.ticket_total_price;
      MTextView ticketTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (ticketTotalPrice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The included toolbar is found as a plain View, and DefaultToolbarBinding.bind below
      // resolves its inner views from it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.total_price_title;
      MTextView totalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast, but only after all the child checks,
      // so a missing child is reported first.
      return new TransitPaymentItemBinding((LinearLayout) rootView, activateAfterPayment,
          btnAddToBasket, btnCancel, btnCheckout, btnSave, linearLayout, llActivate, llCancelSave,
          llCartCheckout, parametersChildFragment, proposalHeader, ticketTotalPrice,
          binding_toolbar, totalPriceTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
