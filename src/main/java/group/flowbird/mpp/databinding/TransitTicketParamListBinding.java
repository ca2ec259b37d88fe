/*
 * Binds a list screen: a ConstraintLayout root with a confirm button, a LinearLayout, a
 * RecyclerView, a step label and a toolbar. inflate builds the tree from transit_ticket_param_list
 * and hands the root to bind. bind finds the five children in order and stops at the first absent
 * one with a NullPointerException naming it. The toolbar is exposed not as a view but as a
 * DefaultToolbarBinding built from the toolbar view, so its children are reached through that
 * nested object.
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
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTicketParamListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MButton btnConfirm;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MTextView ticketStep;

  /**
   * A nested binding for the toolbar, not the toolbar view itself; use toolbar.getRoot() for the
   * view.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  private TransitTicketParamListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MButton btnConfirm, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recyclerView, @NonNull MTextView ticketStep,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.ticketStep = ticketStep;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below keeps the parent's layout params while leaving
    // attachment to the flag; with the flag true, parent must not be null.
    View root = inflater.inflate(R.layout.transit_ticket_param_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParamListBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds whichever of the five ids was set last, which is the one that was
    // not found.
    missingId: {
      id = R.id.btn_confirm;
      MButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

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

      id = R.id.ticket_step;
      MTextView ticketStep = ViewBindings.findChildViewById(rootView, id);
      if (ticketStep == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it only serves as the root passed to
      // DefaultToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only once the four earlier children and the toolbar view have all been found.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new TransitTicketParamListBinding((ConstraintLayout) rootView, btnConfirm,
          linearLayout, recyclerView, ticketStep, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
