/*
 * Wraps the vehicle_recycler_fragment layout, a RelativeLayout root holding a swipe-refresh
 * container, a RecyclerView and the shared empty-state block. bind checks the three views in order
 * and stops at the first absent one; the empty-state block is bound through
 * VehicleNoResultsLayoutBinding, which runs its own lookups before the RecyclerView is searched.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class VehicleRecyclerFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Its root is the view with ID noVehiclesContainer in this layout; that nested binding casts it
   * to LinearLayout.
   */
  @NonNull
  public final VehicleNoResultsLayoutBinding noVehiclesContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private VehicleRecyclerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull VehicleNoResultsLayoutBinding noVehiclesContainer,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.noVehiclesContainer = noVehiclesContainer;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleRecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleRecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately from inflation; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.vehicle_recycler_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleRecyclerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noVehiclesContainer;
      View noVehiclesContainer = rootView.findViewById(id);
      if (noVehiclesContainer == null) {
        break missingId;
      }
      VehicleNoResultsLayoutBinding binding_noVehiclesContainer = VehicleNoResultsLayoutBinding.bind(noVehiclesContainer);

      // The resource is named recycler_view, not recyclerView, so its absence is reported as
      // id/recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other class raises ClassCastException here.
      return new VehicleRecyclerFragmentBinding((RelativeLayout) rootView,
          binding_noVehiclesContainer, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
