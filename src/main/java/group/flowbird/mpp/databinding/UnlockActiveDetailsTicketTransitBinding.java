/*
 * Binds the unlock_active_details_ticket_transit layout, a LinearLayout root, to two MButton
 * views, an MTextView and two nested bindings, one from DefaultToolbarBinding and one from
 * CommonActiveDetailsTicketTransitBinding. Calls flow from inflate to bind. bind resolves five ids
 * in order, turns the last two found views into nested bindings, and throws naming the first id
 * that is absent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class UnlockActiveDetailsTicketTransitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton extendTimeBtn;

  @NonNull
  public final MTextView extendTimeInstruction;

  @NonNull
  public final MButton startNewRideBtn;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * A nested binding, not a View, made from the child found under
   * R.id.transit_common_active_details_ticket.
   */
  @NonNull
  public final CommonActiveDetailsTicketTransitBinding transitCommonActiveDetailsTicket;

  private UnlockActiveDetailsTicketTransitBinding(@NonNull LinearLayout rootView,
      @NonNull MButton extendTimeBtn, @NonNull MTextView extendTimeInstruction,
      @NonNull MButton startNewRideBtn, @NonNull DefaultToolbarBinding toolbar,
      @NonNull CommonActiveDetailsTicketTransitBinding transitCommonActiveDetailsTicket) {
    this.rootView = rootView;
    this.extendTimeBtn = extendTimeBtn;
    this.extendTimeInstruction = extendTimeInstruction;
    this.startNewRideBtn = startNewRideBtn;
    this.toolbar = toolbar;
    this.transitCommonActiveDetailsTicket = transitCommonActiveDetailsTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockActiveDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockActiveDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned View is the layout root itself; addView follows
    // only if requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.unlock_active_details_ticket_transit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockActiveDetailsTicketTransitBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    missingId: {
      // The plain views are checked first, so a missing extend_time_btn stops bind before either
      // nested binding is created.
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

      id = R.id.toolbar;
      // Found as a generic View because only the nested binding is kept;
      // DefaultToolbarBinding.bind receives it after the null check.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.transit_common_active_details_ticket;
      View transitCommonActiveDetailsTicket = ViewBindings.findChildViewById(rootView, id);
      if (transitCommonActiveDetailsTicket == null) {
        break missingId;
      }
      // The nested bind runs only for a non-null view, as in the toolbar step above.
      CommonActiveDetailsTicketTransitBinding binding_transitCommonActiveDetailsTicket = CommonActiveDetailsTicketTransitBinding.bind(transitCommonActiveDetailsTicket);

      // All five pieces exist here; rootView is cast to LinearLayout, which throws if the layout
      // root is another type.
      return new UnlockActiveDetailsTicketTransitBinding((LinearLayout) rootView, extendTimeBtn,
          extendTimeInstruction, startNewRideBtn, binding_toolbar,
          binding_transitCommonActiveDetailsTicket);
    }
    // Example: with toolbar present but transit_common_active_details_ticket absent, the break
    // leaves id at that last id, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
