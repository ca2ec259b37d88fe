/*
 * Binds the transit_checkout layout, rooted in a ConstraintLayout, to typed fields for its seven
 * plain views and two included layouts. Inflation goes through inflate into bind, which checks
 * children in declaration order and throws on the first one missing, naming it. Each included
 * layout is found as a plain View and handed to the bind method of its own binding class. The
 * toolbar and the purchase button are therefore reached through the nested binding objects held in
 * include and toolbar.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView btnCancel;

  /**
   * Nested binding for the included purchase button layout; its views are reached through this
   * object rather than through fields of this class.
   */
  @NonNull
  public final PurchaseButtonWithCardBinding include;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MTextView removeAllTicket;

  @NonNull
  public final MTextView ticketStep;

  @NonNull
  public final MTextView ticketTotalPrice;

  /**
   * Nested binding for the included toolbar layout, reached the same way as include.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView totalPriceTitle;

  private TransitCheckoutBinding(@NonNull ConstraintLayout rootView, @NonNull MTextView btnCancel,
      @NonNull PurchaseButtonWithCardBinding include, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recyclerView, @NonNull MTextView removeAllTicket,
      @NonNull MTextView ticketStep, @NonNull MTextView ticketTotalPrice,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView totalPriceTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.include = include;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.removeAllTicket = removeAllTicket;
    this.ticketStep = ticketStep;
    this.ticketTotalPrice = ticketTotalPrice;
    this.toolbar = toolbar;
    this.totalPriceTitle = totalPriceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachment is done below by hand so that
    // bind always receives the layout's root. attachToParent true with a null parent is not
    // allowed.
    View root = inflater.inflate(R.layout.transit_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitCheckoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      MTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.include;
      // Typed only as View because this id marks an included layout; the null check here covers
      // the included root itself.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Converts the include root into its binding before the remaining lookups run, so this call
      // happens even if a later view turns out to be missing.
      PurchaseButtonWithCardBinding binding_include = PurchaseButtonWithCardBinding.bind(include);

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.remove_all_ticket;
      MTextView removeAllTicket = ViewBindings.findChildViewById(rootView, id);
      if (removeAllTicket == null) {
        break missingId;
      }

      id = R.id.ticket_step;
      MTextView ticketStep = ViewBindings.findChildViewById(rootView, id);
      if (ticketStep == null) {
        break missingId;
      }

      id = R.id.ticket_total_price;
      MTextView ticketTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (ticketTotalPrice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Same pattern as include: the toolbar root is found first, then wrapped by
      // DefaultToolbarBinding.bind.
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

      // Reached only when every lookup found its view. The cast requires rootView to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new TransitCheckoutBinding((ConstraintLayout) rootView, btnCancel, binding_include,
          linearLayout, recyclerView, removeAllTicket, ticketStep, ticketTotalPrice,
          binding_toolbar, totalPriceTitle);
    }
    // Reached only after a break, with id naming the first missing view in lookup order. For
    // example, a missing ticket_step leaves id at ticket_step even if toolbar is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
