/*
 * Binds the views of the EV filters layout, whose root is a RelativeLayout, to typed final fields.
 * Callers either inflate the layout or pass an inflated tree to bind, and both routes end in bind.
 * bind checks each required id in a fixed order and fails on the first that is absent, naming it
 * in a NullPointerException. The charging details, floating button and toolbar are nested layouts,
 * each wrapped in its own binding as soon as its view is found.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.FiltersParkingTypeSwitch;

/**
 * Created only through bind, since the constructor is private.
 */
public final class FragmentEvFiltersBinding implements ViewBinding {
  /**
   * The outer RelativeLayout, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding, so the charging detail views are reached through this object.
   */
  @NonNull
  public final EvChargingDetailsBinding evChargingDetails;

  /**
   * Nested binding for the floating bottom button layout.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final MSwitch onstreetAvailabilitySwitch;

  @NonNull
  public final FiltersParkingTypeSwitch parkingTypeEv;

  @NonNull
  public final MTextView parkingTypeLabel;

  @NonNull
  public final LinearLayout parkingTypeLayout;

  @NonNull
  public final FiltersParkingTypeSwitch parkingTypeOnstreet;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Nested binding for the toolbar layout.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  private FragmentEvFiltersBinding(@NonNull RelativeLayout rootView,
      @NonNull EvChargingDetailsBinding evChargingDetails,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull MSwitch onstreetAvailabilitySwitch, @NonNull FiltersParkingTypeSwitch parkingTypeEv,
      @NonNull MTextView parkingTypeLabel, @NonNull LinearLayout parkingTypeLayout,
      @NonNull FiltersParkingTypeSwitch parkingTypeOnstreet, @NonNull ScrollView scrollView,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.evChargingDetails = evChargingDetails;
    this.floatingBottomButton = floatingBottomButton;
    this.onstreetAvailabilitySwitch = onstreetAvailabilitySwitch;
    this.parkingTypeEv = parkingTypeEv;
    this.parkingTypeLabel = parkingTypeLabel;
    this.parkingTypeLayout = parkingTypeLayout;
    this.parkingTypeOnstreet = parkingTypeOnstreet;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params; attaching waits until the next step so the return
    // value stays the inflated root.
    View root = inflater.inflate(R.layout.fragment_ev_filters, parent, false);
    // Needs a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvFiltersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view. If
    // ev_charging_details is found but floating_bottom_button is not, the error names
    // floating_bottom_button and the remaining ids are never checked.
    missingId: {
      id = R.id.ev_charging_details;
      View evChargingDetails = ViewBindings.findChildViewById(rootView, id);
      if (evChargingDetails == null) {
        break missingId;
      }
      // Binding the nested layout runs its own lookups and can fail on its own missing children
      // before the outer checks go on.
      EvChargingDetailsBinding binding_evChargingDetails = EvChargingDetailsBinding.bind(evChargingDetails);

      id = R.id.floating_bottom_button;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.onstreet_availability_switch;
      MSwitch onstreetAvailabilitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (onstreetAvailabilitySwitch == null) {
        break missingId;
      }

      id = R.id.parking_type_ev;
      FiltersParkingTypeSwitch parkingTypeEv = ViewBindings.findChildViewById(rootView, id);
      if (parkingTypeEv == null) {
        break missingId;
      }

      id = R.id.parking_type_label;
      MTextView parkingTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (parkingTypeLabel == null) {
        break missingId;
      }

      id = R.id.parking_type_layout;
      LinearLayout parkingTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (parkingTypeLayout == null) {
        break missingId;
      }

      id = R.id.parking_type_onstreet;
      FiltersParkingTypeSwitch parkingTypeOnstreet = ViewBindings.findChildViewById(rootView, id);
      if (parkingTypeOnstreet == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentEvFiltersBinding((RelativeLayout) rootView, binding_evChargingDetails,
          binding_floatingBottomButton, onstreetAvailabilitySwitch, parkingTypeEv, parkingTypeLabel,
          parkingTypeLayout, parkingTypeOnstreet, scrollView, binding_toolbar);
    }
    // Converts the id into its resource name so the exception is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
