/*
 * Binds ongoing_active_details_ticket_transit. The ConstraintLayout root holds two included
 * layouts, commonActiveLayout and toolbar, plus an extend-time MButton, its instruction text and a
 * ScrollView of ticket details. bind walks the five ids in order. For each included view, it
 * passes the found view to the matching nested binding's bind and keeps that nested binding. A
 * binding is constructed only when all five lookups succeed; otherwise a NullPointerException
 * names the first missing id.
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

public final class OngoingActiveDetailsTicketTransitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included common layout; that layout's children are reached through it.
   */
  @NonNull
  public final CommonActiveDetailsTicketTransitBinding commonActiveLayout;

  @NonNull
  public final MButton extendTimeBtn;

  @NonNull
  public final MTextView extendTimeInstruction;

  @NonNull
  public final ScrollView ticketDetails;

  /**
   * Also a nested binding, built from the view with id toolbar.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  private OngoingActiveDetailsTicketTransitBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonActiveDetailsTicketTransitBinding commonActiveLayout,
      @NonNull MButton extendTimeBtn, @NonNull MTextView extendTimeInstruction,
      @NonNull ScrollView ticketDetails, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.commonActiveLayout = commonActiveLayout;
    this.extendTimeBtn = extendTimeBtn;
    this.extendTimeInstruction = extendTimeInstruction;
    this.ticketDetails = ticketDetails;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OngoingActiveDetailsTicketTransitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OngoingActiveDetailsTicketTransitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the call returns the layout root for bind; manual attachment below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ongoing_active_details_ticket_transit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OngoingActiveDetailsTicketTransitBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.commonActiveLayout;
      // Looked up as a plain View; the nested bind that follows does the typed lookups and may
      // throw for its own missing children.
      View commonActiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonActiveLayout == null) {
        break missingId;
      }
      // Runs before extend_time_btn is checked, so an exception from inside this nested bind takes
      // precedence over any later missing id.
      CommonActiveDetailsTicketTransitBinding binding_commonActiveLayout = CommonActiveDetailsTicketTransitBinding.bind(commonActiveLayout);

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

      id = R.id.ticket_details;
      ScrollView ticketDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is checked last: if only it is missing, the message names id/toolbar even
      // though every other view was found.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout. Both
      // included views are stored as their nested bindings.
      return new OngoingActiveDetailsTicketTransitBinding((ConstraintLayout) rootView,
          binding_commonActiveLayout, extendTimeBtn, extendTimeInstruction, ticketDetails,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
