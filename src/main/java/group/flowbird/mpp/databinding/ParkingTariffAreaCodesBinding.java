/*
 * Binds the parking_tariff_area_codes layout: a header, a search row (EditText and icon), a
 * RecyclerView wrapped in a SwipeRefreshLayout in the layout, and a toolbar. bind looks up each
 * child by id in field order and throws for the first one missing. The exception is searchLayout,
 * which bind takes from the root itself with no lookup or null check. Callers get the root from
 * getRoot and the same object again through searchLayout.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;

/**
 * A view binding class for the parking_tariff_area_codes layout.
 */
public final class ParkingTariffAreaCodesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MEditText searchEditText;

  @NonNull
  public final AppCompatImageView searchIcon;

  /**
   * Holds the same object as root, because bind casts rootView for it instead of calling
   * findViewById.
   */
  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private ParkingTariffAreaCodesBinding(@NonNull LinearLayout root,
      @NonNull HeaderBinding headerTextView, @NonNull RecyclerView recyclerView,
      @NonNull MEditText searchEditText, @NonNull AppCompatImageView searchIcon,
      @NonNull LinearLayout searchLayout, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull DefaultToolbarBinding toolbar) {
    this.root = root;
    this.headerTextView = headerTextView;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ParkingTariffAreaCodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingTariffAreaCodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; the parent is otherwise used only
    // to give the root layout params.
    View root = inflater.inflate(R.layout.parking_tariff_area_codes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingTariffAreaCodesBinding bind(@NonNull View rootView) {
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
      id = R.id.recycler_view;
      recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      MEditText searchEditText;
      id = R.id.searchEditText;
      searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      AppCompatImageView searchIcon;
      // The id is search_icon while the field is searchIcon; the snake-case id is the one that
      // must exist in the layout.
      id = R.id.search_icon;
      searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      // No null check is needed here: rootView is the view passed in, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout searchLayout = (LinearLayout) rootView;

      SwipeRefreshLayout swipeRefresh;
      id = R.id.swipeRefresh;
      swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      View toolbar;
      id = R.id.toolbar;
      toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // rootView appears twice in the result: once cast for root and once as searchLayout.
      return new ParkingTariffAreaCodesBinding((LinearLayout) rootView, binding_headerTextView,
          recyclerView, searchEditText, searchIcon, searchLayout, swipeRefresh, binding_toolbar);
    }
    // Example: with swipeRefresh absent, the lookups before it succeed and the break leaves id at
    // R.id.swipeRefresh, which getResourceName turns into the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
