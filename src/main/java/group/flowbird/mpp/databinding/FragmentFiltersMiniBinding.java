/*
 * Binds the views of the fragment_filters_mini layout to typed final fields for a screen of
 * checkboxes, each paired with an icon, plus an availability switch, a scroll view and two
 * included layouts. Callers use inflate to build the tree from the layout, or bind to attach to a
 * tree that already exists. bind looks up each required child by id in a fixed order and wraps the
 * two included layouts, the floating bottom button and the toolbar, in their own binding objects.
 * Only when every lookup succeeds does it call the private constructor, which stores each
 * reference once. The root must be a RelativeLayout. A missing view makes bind throw, naming the
 * first absent id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class FragmentFiltersMiniBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. It is distinct from the scrollView field, which is a
   * child found by id inside it.
   */
  @NonNull
  private final RelativeLayout relativeRoot;

  /**
   * Checkbox fields each have a matching icon field with the same prefix, such as
   * accessibleCheckbox and accessibleIcon; both halves of a pair are separate required views, and
   * either one missing fails bind.
   */
  @NonNull
  public final MCheckBox accessibleCheckbox;

  @NonNull
  public final AppCompatImageView accessibleIcon;

  @NonNull
  public final MCheckBox busesCheckbox;

  @NonNull
  public final AppCompatImageView busesIcon;

  @NonNull
  public final MCheckBox evChargingCheckbox;

  @NonNull
  public final AppCompatImageView evChargingIcon;

  /**
   * A nested binding for the included floating bottom button layout, not a view; its child views
   * are reached through this object.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final MCheckBox garagesCheckbox;

  @NonNull
  public final AppCompatImageView garagesIcon;

  @NonNull
  public final MCheckBox motorcycleCheckbox;

  @NonNull
  public final AppCompatImageView motorcycleIcon;

  @NonNull
  public final MCheckBox offstreetCheckbox;

  @NonNull
  public final AppCompatImageView offstreetIcon;

  /**
   * A SwitchCompat rather than an MCheckBox; the binding only holds the reference, and any link to
   * onstreetCheckbox is left to callers.
   */
  @NonNull
  public final SwitchCompat onstreetAvailabilitySwitch;

  @NonNull
  public final MCheckBox onstreetCheckbox;

  @NonNull
  public final AppCompatImageView onstreetIcon;

  @NonNull
  public final MTextView parkingTypeLabel;

  /**
   * A child ScrollView inside the RelativeLayout root, not the root itself, so getRoot and this
   * field refer to different views.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MCheckBox serviceDaysCheckbox;

  @NonNull
  public final AppCompatImageView serviceDaysIcon;

  /**
   * A nested binding for the included toolbar layout; callers reach the toolbar's own children
   * through this object.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Private so that instances exist only through bind, which passes a non-null value for every
   * parameter after its checks.
   */
  private FragmentFiltersMiniBinding(@NonNull RelativeLayout rootView,
      @NonNull MCheckBox accessibleCheckbox, @NonNull AppCompatImageView accessibleIcon,
      @NonNull MCheckBox busesCheckbox, @NonNull AppCompatImageView busesIcon,
      @NonNull MCheckBox evChargingCheckbox, @NonNull AppCompatImageView evChargingIcon,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull MCheckBox garagesCheckbox, @NonNull AppCompatImageView garagesIcon,
      @NonNull MCheckBox motorcycleCheckbox, @NonNull AppCompatImageView motorcycleIcon,
      @NonNull MCheckBox offstreetCheckbox, @NonNull AppCompatImageView offstreetIcon,
      @NonNull SwitchCompat onstreetAvailabilitySwitch, @NonNull MCheckBox onstreetCheckbox,
      @NonNull AppCompatImageView onstreetIcon, @NonNull MTextView parkingTypeLabel,
      @NonNull ScrollView scrollView, @NonNull MCheckBox serviceDaysCheckbox,
      @NonNull AppCompatImageView serviceDaysIcon, @NonNull DefaultToolbarBinding toolbar) {
    this.relativeRoot = rootView;
    this.accessibleCheckbox = accessibleCheckbox;
    this.accessibleIcon = accessibleIcon;
    this.busesCheckbox = busesCheckbox;
    this.busesIcon = busesIcon;
    this.evChargingCheckbox = evChargingCheckbox;
    this.evChargingIcon = evChargingIcon;
    this.floatingBottomButton = floatingBottomButton;
    this.garagesCheckbox = garagesCheckbox;
    this.garagesIcon = garagesIcon;
    this.motorcycleCheckbox = motorcycleCheckbox;
    this.motorcycleIcon = motorcycleIcon;
    this.offstreetCheckbox = offstreetCheckbox;
    this.offstreetIcon = offstreetIcon;
    this.onstreetAvailabilitySwitch = onstreetAvailabilitySwitch;
    this.onstreetCheckbox = onstreetCheckbox;
    this.onstreetIcon = onstreetIcon;
    this.parkingTypeLabel = parkingTypeLabel;
    this.scrollView = scrollView;
    this.serviceDaysCheckbox = serviceDaysCheckbox;
    this.serviceDaysIcon = serviceDaysIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return relativeRoot;
  }

  @NonNull
  public static FragmentFiltersMiniBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without parent layout params; the caller must add it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater uses parent only to build layout params. The
    // root is added by hand below, which keeps bind's argument as the layout root rather than the
    // parent that inflate returns when it attaches. attachToParent true requires a non-null
    // parent, or addView fails.
    View root = inflater.inflate(R.layout.fragment_filters_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersMiniBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup exits this labeled block with id holding that lookup's id, skipping the
    // constructor and reaching the throw. Lookups stop at the first miss, so if both
    // accessible_checkbox and toolbar were absent, accessible_checkbox would be named because it
    // is checked first.
    missingId: {
      id = R.id.accessible_checkbox;
      MCheckBox accessibleCheckbox = rootView.findViewById(id);
      if (accessibleCheckbox == null) {
        break missingId;
      }

      id = R.id.accessible_icon;
      AppCompatImageView accessibleIcon = rootView.findViewById(id);
      if (accessibleIcon == null) {
        break missingId;
      }

      id = R.id.buses_checkbox;
      MCheckBox busesCheckbox = rootView.findViewById(id);
      if (busesCheckbox == null) {
        break missingId;
      }

      id = R.id.buses_icon;
      AppCompatImageView busesIcon = rootView.findViewById(id);
      if (busesIcon == null) {
        break missingId;
      }

      id = R.id.ev_charging_checkbox;
      MCheckBox evChargingCheckbox = rootView.findViewById(id);
      if (evChargingCheckbox == null) {
        break missingId;
      }

      id = R.id.ev_charging_icon;
      AppCompatImageView evChargingIcon = rootView.findViewById(id);
      if (evChargingIcon == null) {
        break missingId;
      }

      id = R.id.floating_bottom_button;
      // Looked up as a plain View because it is the root of an included layout. The null check
      // comes first so that a missing include is reported under floating_bottom_button before
      // FloatingBottomButtonBinding.bind is reached.
      View floatingBottomButton = rootView.findViewById(id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.garages_checkbox;
      MCheckBox garagesCheckbox = rootView.findViewById(id);
      if (garagesCheckbox == null) {
        break missingId;
      }

      id = R.id.garages_icon;
      AppCompatImageView garagesIcon = rootView.findViewById(id);
      if (garagesIcon == null) {
        break missingId;
      }

      id = R.id.motorcycle_checkbox;
      MCheckBox motorcycleCheckbox = rootView.findViewById(id);
      if (motorcycleCheckbox == null) {
        break missingId;
      }

      id = R.id.motorcycle_icon;
      AppCompatImageView motorcycleIcon = rootView.findViewById(id);
      if (motorcycleIcon == null) {
        break missingId;
      }

      id = R.id.offstreet_checkbox;
      MCheckBox offstreetCheckbox = rootView.findViewById(id);
      if (offstreetCheckbox == null) {
        break missingId;
      }

      id = R.id.offstreet_icon;
      AppCompatImageView offstreetIcon = rootView.findViewById(id);
      if (offstreetIcon == null) {
        break missingId;
      }

      id = R.id.onstreet_availability_switch;
      SwitchCompat onstreetAvailabilitySwitch = rootView.findViewById(id);
      if (onstreetAvailabilitySwitch == null) {
        break missingId;
      }

      id = R.id.onstreet_checkbox;
      MCheckBox onstreetCheckbox = rootView.findViewById(id);
      if (onstreetCheckbox == null) {
        break missingId;
      }

      id = R.id.onstreet_icon;
      AppCompatImageView onstreetIcon = rootView.findViewById(id);
      if (onstreetIcon == null) {
        break missingId;
      }

      id = R.id.parking_type_label;
      MTextView parkingTypeLabel = rootView.findViewById(id);
      if (parkingTypeLabel == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.service_days_checkbox;
      MCheckBox serviceDaysCheckbox = rootView.findViewById(id);
      if (serviceDaysCheckbox == null) {
        break missingId;
      }

      id = R.id.service_days_icon;
      AppCompatImageView serviceDaysIcon = rootView.findViewById(id);
      if (serviceDaysIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Also the root of an included layout. It is checked last, so it is named only when every
      // earlier view was found.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast requires the root passed to bind to be a RelativeLayout; any other root type
      // throws ClassCastException here, even after every lookup has succeeded.
      return new FragmentFiltersMiniBinding((RelativeLayout) rootView, accessibleCheckbox,
          accessibleIcon, busesCheckbox, busesIcon, evChargingCheckbox, evChargingIcon,
          binding_floatingBottomButton, garagesCheckbox, garagesIcon, motorcycleCheckbox,
          motorcycleIcon, offstreetCheckbox, offstreetIcon, onstreetAvailabilitySwitch,
          onstreetCheckbox, onstreetIcon, parkingTypeLabel, scrollView, serviceDaysCheckbox,
          serviceDaysIcon, binding_toolbar);
    }
    // getResourceName turns the failed numeric id into its full package:type/entry name, so the
    // NullPointerException message names the view as declared in the layout resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
