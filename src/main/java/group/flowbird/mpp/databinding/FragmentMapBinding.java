/*
 * Binds the map screen layout to typed references: a MapView, a custom bottom sheet, three banner
 * views, a marker loading progress bar, a bookmarks RecyclerView and a container frame. It also
 * holds sub-bindings for the buttons layout, the parking search view and the toolbar. inflate
 * creates the layout and passes its root to bind, which requires every listed child to be present.
 * Nothing here forwards lifecycle calls to the MapView or sets an adapter on the RecyclerView, so
 * the code holding the binding has to do both.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.libraries.maps.MapView;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.BannerView;
import group.flowbird.mpp.views.CustomBottomSheet;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three BannerView fields are separate views with distinct ids, and bind checks each one on
   * its own.
   */
  @NonNull
  public final BannerView accountSetupView;

  /**
   * Cast straight from findViewById, so the view under bottom_sheet must be a CustomBottomSheet or
   * a subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final CustomBottomSheet bottomSheet;

  @NonNull
  public final ButtonsLayoutBinding buttonsLayout;

  @NonNull
  public final BannerView emailVerifyView;

  @NonNull
  public final FrameLayout mapChoosersContainer;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar markersLoadingProgress;

  @NonNull
  public final ParkingSearchViewBinding parkingSearchView;

  @NonNull
  public final BannerView phoneVerifyView;

  @NonNull
  public final RecyclerView searchBookmarksRecycler;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private FragmentMapBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerView accountSetupView, @NonNull CustomBottomSheet bottomSheet,
      @NonNull ButtonsLayoutBinding buttonsLayout, @NonNull BannerView emailVerifyView,
      @NonNull FrameLayout mapChoosersContainer, @NonNull MapView mapView,
      @NonNull ProgressBar markersLoadingProgress, @NonNull ParkingSearchViewBinding parkingSearchView,
      @NonNull BannerView phoneVerifyView, @NonNull RecyclerView searchBookmarksRecycler,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.accountSetupView = accountSetupView;
    this.bottomSheet = bottomSheet;
    this.buttonsLayout = buttonsLayout;
    this.emailVerifyView = emailVerifyView;
    this.mapChoosersContainer = mapChoosersContainer;
    this.mapView = mapView;
    this.markersLoadingProgress = markersLoadingProgress;
    this.parkingSearchView = parkingSearchView;
    this.phoneVerifyView = phoneVerifyView;
    this.searchBookmarksRecycler = searchBookmarksRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, even when the caller asks to. The parent only supplies layout
    // parameters, and the view is added afterwards so bind sees the layout root.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Lookups follow the alphabetical order of the field names, and the first null breaks out with
    // id naming that view. The exception therefore reports only the first missing view in that
    // order, even if several are absent.
    missingId: {
      id = R.id.accountSetupView;
      BannerView accountSetupView = (BannerView) rootView.findViewById(id);
      if (accountSetupView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      CustomBottomSheet bottomSheet = (CustomBottomSheet) rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      View buttonsLayout = rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }
      ButtonsLayoutBinding binding_buttonsLayout = ButtonsLayoutBinding.bind(buttonsLayout);

      id = R.id.emailVerifyView;
      BannerView emailVerifyView = (BannerView) rootView.findViewById(id);
      if (emailVerifyView == null) {
        break missingId;
      }

      id = R.id.map_choosers_container;
      FrameLayout mapChoosersContainer = (FrameLayout) rootView.findViewById(id);
      if (mapChoosersContainer == null) {
        break missingId;
      }

      id = R.id.map_view;
      // This is the MapView class from the imported Google Maps library. A view of any other class
      // under map_view fails the cast with ClassCastException.
      MapView mapView = (MapView) rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.markers_loading_progress;
      ProgressBar markersLoadingProgress = (ProgressBar) rootView.findViewById(id);
      if (markersLoadingProgress == null) {
        break missingId;
      }

      id = R.id.parking_search_view;
      View parkingSearchView = rootView.findViewById(id);
      if (parkingSearchView == null) {
        break missingId;
      }
      // The parking search view is null-checked here as one view; its contents are handled by
      // ParkingSearchViewBinding.bind.
      ParkingSearchViewBinding binding_parkingSearchView = ParkingSearchViewBinding.bind(parkingSearchView);

      id = R.id.phoneVerifyView;
      BannerView phoneVerifyView = (BannerView) rootView.findViewById(id);
      if (phoneVerifyView == null) {
        break missingId;
      }

      id = R.id.search_bookmarks_recycler;
      RecyclerView searchBookmarksRecycler = (RecyclerView) rootView.findViewById(id);
      if (searchBookmarksRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Reached only when all eleven lookups succeed. The root must be a RelativeLayout, or this
      // cast throws after every child has already been found.
      return new FragmentMapBinding((RelativeLayout) rootView, accountSetupView, bottomSheet,
          binding_buttonsLayout, emailVerifyView, mapChoosersContainer, mapView,
          markersLoadingProgress, binding_parkingSearchView, phoneVerifyView,
          searchBookmarksRecycler, binding_toolbar);
    }
    // Example: if only emailVerifyView is missing, accountSetupView, bottom_sheet and
    // buttons_layout pass, and id is R.id.emailVerifyView. The message then ends in
    // :id/emailVerifyView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
