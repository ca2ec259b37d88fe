/*
 * Wraps the vehicle_list layout, a FrameLayout root, in typed fields for a toolbar, a header, a
 * divider, a floating action button, a swipe-refresh container, a RecyclerView and an empty-state
 * block. bind resolves the seven children in a fixed order and stops at the first missing one; the
 * four included layouts are kept as their own bindings, each created from its found view right
 * after its lookup.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import group.flowbird.mpp.R;

/**
 * Vehicle list view binding.
 *
 * Contains a toolbar, a header, a divider and the list of vehicles.
 */
public final class VehicleListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DividerBinding divider;

  @NonNull
  public final FloatingActionButton fabVehicleAction;

  @NonNull
  public final HeaderBinding headerTextView;

  /**
   * Holds a VehicleNoResultsLayoutBinding whose root is the view found here under
   * noVehiclesContainer, so that view must be a LinearLayout for bind to succeed.
   */
  @NonNull
  public final VehicleNoResultsLayoutBinding noVehiclesContainer;

  @NonNull
  public final RecyclerView rvVehicles;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private VehicleListBinding(@NonNull FrameLayout rootView, @NonNull DividerBinding divider,
      @NonNull FloatingActionButton fabVehicleAction, @NonNull HeaderBinding headerTextView,
      @NonNull VehicleNoResultsLayoutBinding noVehiclesContainer,
      @NonNull RecyclerView rvVehicles, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.fabVehicleAction = fabVehicleAction;
    this.headerTextView = headerTextView;
    this.noVehiclesContainer = noVehiclesContainer;
    this.rvVehicles = rvVehicles;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; the root is added to it afterwards, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.vehicle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are missing the error names the first one;
    // for example, with both swipeRefresh and toolbar absent, the message ends with
    // id/swipeRefresh.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }
      DividerBinding binding_divider = DividerBinding.bind(divider);

      id = R.id.fabVehicleAction;
      FloatingActionButton fabVehicleAction = rootView.findViewById(id);
      if (fabVehicleAction == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.noVehiclesContainer;
      View noVehiclesContainer = rootView.findViewById(id);
      if (noVehiclesContainer == null) {
        break missingId;
      }
      // Built before rvVehicles is looked up, so a missing view inside the empty-state block is
      // reported ahead of any later missing outer view.
      VehicleNoResultsLayoutBinding binding_noVehiclesContainer = VehicleNoResultsLayoutBinding.bind(noVehiclesContainer);

      id = R.id.rvVehicles;
      RecyclerView rvVehicles = rootView.findViewById(id);
      if (rvVehicles == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast requires the layout root to be a FrameLayout; any other root type raises
      // ClassCastException here rather than the NullPointerException below.
      return new VehicleListBinding((FrameLayout) rootView, binding_divider, fabVehicleAction,
          binding_headerTextView, binding_noVehiclesContainer, rvVehicles, swipeRefresh,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
