/*
 * Binds the views of the smart delivery filters layout, whose root is a ConstraintLayout, to typed
 * final fields. Inflating and binding an existing tree both finish in bind. bind resolves each
 * required id in order, wraps the floating button and toolbar views in their own bindings, and
 * builds the object only when nothing is missing. The first absent id ends binding with a
 * NullPointerException that names it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.FiltersParkingTypeSwitch;

/**
 * Only bind creates instances, because the constructor is private.
 */
public final class FragmentFiltersSmartDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the floating bottom button layout.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final MSwitch onstreetAvailabilitySwitch;

  @NonNull
  public final FiltersParkingTypeSwitch parkingTypeDelivery;

  @NonNull
  public final MTextView parkingTypeLabel;

  @NonNull
  public final FiltersParkingTypeSwitch parkingTypeOnStreet;

  /**
   * Nested binding for the toolbar layout.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  private FragmentFiltersSmartDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull MSwitch onstreetAvailabilitySwitch,
      @NonNull FiltersParkingTypeSwitch parkingTypeDelivery, @NonNull MTextView parkingTypeLabel,
      @NonNull FiltersParkingTypeSwitch parkingTypeOnStreet, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.floatingBottomButton = floatingBottomButton;
    this.onstreetAvailabilitySwitch = onstreetAvailabilitySwitch;
    this.parkingTypeDelivery = parkingTypeDelivery;
    this.parkingTypeLabel = parkingTypeLabel;
    this.parkingTypeOnStreet = parkingTypeOnStreet;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersSmartDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to shape the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersSmartDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching off returns the root itself; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_filters_smart_delivery, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersSmartDeliveryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. If
    // floating_bottom_button is found but onstreet_availability_switch is not, the message names
    // the switch.
    missingId: {
      id = R.id.floating_bottom_button;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // The nested bind does its own lookups and may throw for missing children first.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.onstreet_availability_switch;
      MSwitch onstreetAvailabilitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (onstreetAvailabilitySwitch == null) {
        break missingId;
      }

      id = R.id.parking_type_delivery;
      FiltersParkingTypeSwitch parkingTypeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (parkingTypeDelivery == null) {
        break missingId;
      }

      id = R.id.parking_type_label;
      MTextView parkingTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (parkingTypeLabel == null) {
        break missingId;
      }

      id = R.id.parking_type_on_street;
      FiltersParkingTypeSwitch parkingTypeOnStreet = ViewBindings.findChildViewById(rootView, id);
      if (parkingTypeOnStreet == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Only reached once all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentFiltersSmartDeliveryBinding((ConstraintLayout) rootView,
          binding_floatingBottomButton, onstreetAvailabilitySwitch, parkingTypeDelivery,
          parkingTypeLabel, parkingTypeOnStreet, binding_toolbar);
    }
    // Looks up the readable resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
