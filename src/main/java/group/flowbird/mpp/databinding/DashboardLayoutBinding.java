/*
 * Inflates the dashboard layout, or wraps one already inflated, and holds typed references to its
 * title, filter icon and filter title, list, pull-to-refresh container and top-up button. Both
 * inflate overloads end in bind. bind looks each child up by ID under the root and builds the
 * object only when all six are found. Otherwise it throws a NullPointerException naming the first
 * ID that was not found. The root must be a ConstraintLayout, since bind casts it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class DashboardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView dashboardTitle;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final MTextView filterTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MButton topUpButton;

  private DashboardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView dashboardTitle, @NonNull ImageView filterIcon,
      @NonNull MTextView filterTitle, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull MButton topUpButton) {
    this.rootView = rootView;
    this.dashboardTitle = dashboardTitle;
    this.filterIcon = filterIcon;
    this.filterTitle = filterTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.topUpButton = topUpButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static DashboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for that parent without
    // adding the view; attaching is done just below, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so breaking out of this block leaves
    // id at the first view not found, which the message below reports.
    missingId: {
      id = R.id.dashboard_title;
      MTextView dashboardTitle = rootView.findViewById(id);
      if (dashboardTitle == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = rootView.findViewById(id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filter_title;
      MTextView filterTitle = rootView.findViewById(id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_up_button;
      MButton topUpButton = rootView.findViewById(id);
      if (topUpButton == null) {
        break missingId;
      }

      return new DashboardLayoutBinding((ConstraintLayout) rootView, dashboardTitle, filterIcon,
          filterTitle, recyclerView, refreshLayout, topUpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
