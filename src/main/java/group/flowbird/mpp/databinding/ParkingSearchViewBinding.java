/*
 * Binds the parking_search_view layout, a LinearLayout holding a header and a list. bind finds the
 * header view and wraps it in its own HeaderBinding, then finds the RecyclerView; if either is
 * absent it throws instead of returning a partial binding.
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
 * A view binding class for the parking_search_view layout.
 */
public final class ParkingSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  private ParkingSearchViewBinding(@NonNull LinearLayout root, @NonNull HeaderBinding header,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ParkingSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps attachment optional while still letting the
    // parent shape the root's layout params.
    View root = inflater.inflate(R.layout.parking_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingSearchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View header;
      id = R.id.header;
      header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header binding is built as soon as its view is found, before the list lookup, so it
      // exists even if the RecyclerView check then fails.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      RecyclerView recyclerView;
      // The id is recycler_view while the field is recyclerView, so renaming the id in the layout
      // means changing this constant as well.
      id = R.id.recycler_view;
      recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ParkingSearchViewBinding((LinearLayout) rootView, binding_header, recyclerView);
    }
    // Runs only after a break; id names the first missing child, header before recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
