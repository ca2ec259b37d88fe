/*
 * Binds the ongoing_unlock_active_details_ticket_transit layout to typed fields, so callers reach
 * its required children without their own id lookups. Each inflate overload builds the view tree
 * and hands it to bind. bind finds every required child under the root and wraps the two included
 * sections in their own bindings. It builds an instance only when every child is present;
 * otherwise it throws, naming the first missing id. An instance holds only final references, so it
 * always points at the tree it was built from.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class OngoingUnlockActiveDetailsTicketTransitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding built from the included section's root view, not the View itself; toolbar
   * works the same way.
   */
  @NonNull
  public final CommonActiveDetailsTicketTransitBinding activeDetailsLayout;

  @NonNull
  public final MButton extendTimeBtn;

  @NonNull
  public final MTextView extendTimeInstruction;

  @NonNull
  public final MButton startNewRideBtn;

  @NonNull
  public final ScrollView ticketDetails;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private OngoingUnlockActiveDetailsTicketTransitBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonActiveDetailsTicketTransitBinding activeDetailsLayout,
      @NonNull MButton extendTimeBtn, @NonNull MTextView extendTimeInstruction,
      @NonNull MButton startNewRideBtn, @NonNull ScrollView ticketDetails,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activeDetailsLayout = activeDetailsLayout;
    this.extendTimeBtn = extendTimeBtn;
    this.extendTimeInstruction = extendTimeInstruction;
    this.startNewRideBtn = startNewRideBtn;
    this.ticketDetails = ticketDetails;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OngoingUnlockActiveDetailsTicketTransitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OngoingUnlockActiveDetailsTicketTransitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root, and false keeps
    // it detached; the flag below alone decides attachment, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ongoing_unlock_active_details_ticket_transit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OngoingUnlockActiveDetailsTicketTransitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activeDetailsLayout;
      View activeDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeDetailsLayout == null) {
        break missingId;
      }
      // The nested bind runs its own lookups here, before the remaining views of this layout are
      // checked.
      CommonActiveDetailsTicketTransitBinding binding_activeDetailsLayout = CommonActiveDetailsTicketTransitBinding.bind(activeDetailsLayout);

      id = R.id.extend_time_btn;
      MButton extendTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (extendTimeBtn == null) {
        break missingId;
      }

      id = R.id.extend_time_instruction;
      MTextView extendTimeInstruction = ViewBindings.findChildViewById(rootView, id);
      if (extendTimeInstruction == null) {
        break missingId;
      }

      id = R.id.start_new_ride_btn;
      MButton startNewRideBtn = ViewBindings.findChildViewById(rootView, id);
      if (startNewRideBtn == null) {
        break missingId;
      }

      id = R.id.ticket_details;
      ScrollView ticketDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here even when every child exists.
      return new OngoingUnlockActiveDetailsTicketTransitBinding((ConstraintLayout) rootView,
          binding_activeDetailsLayout, extendTimeBtn, extendTimeInstruction, startNewRideBtn,
          ticketDetails, binding_toolbar);
    }
    // id still holds the last id tried, which is the missing one; if start_new_ride_btn is absent,
    // the three lookups before it succeed and the message ends with its resource name,
    // id/start_new_ride_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
