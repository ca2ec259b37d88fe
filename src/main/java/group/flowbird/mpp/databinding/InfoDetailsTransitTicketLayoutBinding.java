/*
 * Binds the transit-ticket info details layout: a LinearLayout root holding three text views plus
 * included divider, ticket-card and toolbar layouts. inflate builds the view tree and defers to
 * bind, which finds each child by ID, binds each include through its own binding class and passes
 * everything to the private constructor. A missing ID raises a NullPointerException that names it,
 * instead of producing a binding.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class InfoDetailsTransitTicketLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView description;

  @NonNull
  public final MTextView descriptionTitle;

  /**
   * Holds the binding of the included divider layout, not the divider view itself; the view is
   * reached through that binding's getRoot.
   */
  @NonNull
  public final DividerBinding divider;

  @NonNull
  public final MTextView learnMore;

  @NonNull
  public final DetailsInfoTransitTicketCardBinding ticketCard;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private InfoDetailsTransitTicketLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView description, @NonNull MTextView descriptionTitle,
      @NonNull DividerBinding divider, @NonNull MTextView learnMore,
      @NonNull DetailsInfoTransitTicketCardBinding ticketCard,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.divider = divider;
    this.learnMore = learnMore;
    this.ticketCard = ticketCard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDetailsTransitTicketLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes do not become LayoutParams; the
    // three-argument form applies them when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDetailsTransitTicketLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_details_transit_ticket_layout, parent, false);
    if (attachToParent) {
      // Passing true for attachToParent with a null parent throws here, so attaching needs a real
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDetailsTransitTicketLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.description;
      MTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionTitle;
      MTextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Binding the include right after its lookup means an error inside the divider layout is
      // reported before learnMore, ticketCard and toolbar are checked.
      DividerBinding binding_divider = DividerBinding.bind(divider);

      id = R.id.learnMore;
      MTextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.ticketCard;
      View ticketCard = ViewBindings.findChildViewById(rootView, id);
      if (ticketCard == null) {
        break missingId;
      }
      DetailsInfoTransitTicketCardBinding binding_ticketCard = DetailsInfoTransitTicketCardBinding.bind(ticketCard);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root is cast to LinearLayout; a layout whose root is of another type fails here with
      // ClassCastException.
      return new InfoDetailsTransitTicketLayoutBinding((LinearLayout) rootView, description,
          descriptionTitle, binding_divider, learnMore, binding_ticketCard, binding_toolbar);
    }
    // Converts the last assigned ID, for example R.id.learnMore, to its resource name so the
    // exception text identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
