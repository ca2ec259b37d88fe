/*
 * Wraps the transit_tickets_fragment layout, whose root is a LinearLayout, and keeps typed
 * references to ten of its descendant views so callers need not look them up by id. Both inflate
 * overloads end in bind. bind resolves each required id in a fixed order and either builds the
 * binding through the private constructor or throws, naming the first id it could not find. Every
 * field is final, so a binding always points at the views of the one hierarchy given to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTicketsFragmentBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which meets the ViewBinding contract with the
   * narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton btnBuyPass;

  @NonNull
  public final FrameLayout btnJourneyPlanner;

  @NonNull
  public final AppCompatImageView iconNoResults;

  @NonNull
  public final LinearLayout llExpiredTickets;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final MTextView passesName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MTextView removeAllTicket;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MTextView tvNoBookings;

  /**
   * Private, so bind is the only way in, and every argument has already been found non-null under
   * the same root.
   */
  private TransitTicketsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MButton btnBuyPass, @NonNull FrameLayout btnJourneyPlanner,
      @NonNull AppCompatImageView iconNoResults, @NonNull LinearLayout llExpiredTickets,
      @NonNull LinearLayout llPlaceholder, @NonNull MTextView passesName,
      @NonNull RecyclerView recyclerView, @NonNull MTextView removeAllTicket,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MTextView tvNoBookings) {
    this.rootView = rootView;
    this.btnBuyPass = btnBuyPass;
    this.btnJourneyPlanner = btnJourneyPlanner;
    this.iconNoResults = iconNoResults;
    this.llExpiredTickets = llExpiredTickets;
    this.llPlaceholder = llPlaceholder;
    this.passesName = passesName;
    this.recyclerView = recyclerView;
    this.removeAllTicket = removeAllTicket;
    this.swipeRefresh = swipeRefresh;
    this.tvNoBookings = tvNoBookings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving both to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching is done below instead, so the
    // return value stays the inflated root rather than the parent. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.transit_tickets_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // Each lookup assigns id before searching, so a break carries the id of the view that failed.
    // Example: if btnBuyPass and btnJourneyPlanner exist but iconNoResults does not, id equals
    // R.id.iconNoResults and the other seven lookups never run.
    missingId: {
      id = R.id.btnBuyPass;
      MButton btnBuyPass = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyPass == null) {
        break missingId;
      }

      id = R.id.btnJourneyPlanner;
      FrameLayout btnJourneyPlanner = ViewBindings.findChildViewById(rootView, id);
      if (btnJourneyPlanner == null) {
        break missingId;
      }

      id = R.id.iconNoResults;
      AppCompatImageView iconNoResults = ViewBindings.findChildViewById(rootView, id);
      if (iconNoResults == null) {
        break missingId;
      }

      id = R.id.ll_expired_tickets;
      LinearLayout llExpiredTickets = ViewBindings.findChildViewById(rootView, id);
      if (llExpiredTickets == null) {
        break missingId;
      }

      id = R.id.llPlaceholder;
      LinearLayout llPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceholder == null) {
        break missingId;
      }

      id = R.id.passes_name;
      MTextView passesName = ViewBindings.findChildViewById(rootView, id);
      if (passesName == null) {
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

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvNoBookings;
      MTextView tvNoBookings = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBookings == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new TransitTicketsFragmentBinding((LinearLayout) rootView, btnBuyPass,
          btnJourneyPlanner, iconNoResults, llExpiredTickets, llPlaceholder, passesName,
          recyclerView, removeAllTicket, swipeRefresh, tvNoBookings);
    }
    // getResourceName turns the int into a readable package:id/entry name; only the first missing
    // id is reported even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
