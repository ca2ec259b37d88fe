/*
 * Binds the parking_status_selection layout, a LinearLayout with a header, a RecyclerView and a
 * toolbar. The header and toolbar views are each wrapped in their own binding as soon as they are
 * found, while the list is kept as the view. bind returns only when all three are present and
 * otherwise throws for the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

/**
 * A view binding class for the parking_status_selection layout.
 */
public final class ParkingStatusSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Field named headerTextView but holding a HeaderBinding, built from the view under
   * R.id.headerTextView.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private ParkingStatusSelectionBinding(@NonNull LinearLayout root,
      @NonNull HeaderBinding headerTextView, @NonNull RecyclerView recyclerView,
      @NonNull DefaultToolbarBinding toolbar) {
    this.root = root;
    this.headerTextView = headerTextView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ParkingStatusSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingStatusSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.parking_status_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingStatusSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View headerTextView;
      id = R.id.headerTextView;
      headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      RecyclerView recyclerView;
      // Uses the recycler_view id, the same id name the search and tariff area bindings look up.
      id = R.id.recycler_view;
      recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      View toolbar;
      id = R.id.toolbar;
      toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root cast requires a LinearLayout root; the constructor just stores the references it
      // is given.
      return new ParkingStatusSelectionBinding((LinearLayout) rootView, binding_headerTextView,
          recyclerView, binding_toolbar);
    }
    // Reached only through a break, with id holding the last id tried, which is the one that was
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
