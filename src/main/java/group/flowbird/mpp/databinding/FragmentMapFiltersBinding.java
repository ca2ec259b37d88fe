/*
 * Gives typed references to every required view of the layout fragment_map_filters, so callers can
 * use the checkboxes, icons, labels, rows and the availability switch without looking them up
 * again. inflate builds the layout, adds it to a parent only when asked, and then passes the root
 * to bind; bind can also be called on its own with a root that is already inflated. bind finds
 * each child by id, wraps the two included layouts in their own binding classes, and passes
 * everything to the private constructor, which only stores it. If any required view is absent, no
 * object is built and a NullPointerException names the missing id. An instance holds nothing
 * beyond these final references.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * All fields are final and set once by the constructor, so an instance always points at the views
 * found in a single bind call. A new view tree needs a new instance.
 */
public final class FragmentMapFiltersBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed RelativeLayout because bind casts the bound root to
   * that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MCheckBox accessibleCheckbox;

  @NonNull
  public final AppCompatImageView accessibleIcon;

  @NonNull
  public final MCheckBox attendedCheckbox;

  @NonNull
  public final AppCompatImageView attendedIcon;

  @NonNull
  public final MCheckBox evChargingCheckbox;

  @NonNull
  public final AppCompatImageView evChargingIcon;

  @NonNull
  public final MTextView facilityFeaturesLabel;

  @NonNull
  public final LinearLayout facilityFeaturesLayout;

  @NonNull
  public final MTextView facilityFeaturesSecondaryLabel;

  @NonNull
  public final MTextView facilityTypeLabel;

  @NonNull
  public final MTextView facilityTypeSecondaryLabel;

  @NonNull
  public final LinearLayout facilityTypesLayout;

  /**
   * This is a nested binding, not a view. It wraps the included layout found under the id
   * floating_bottom_button.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final MCheckBox garagesCheckbox;

  @NonNull
  public final MCheckBox indoorCheckbox;

  @NonNull
  public final AppCompatImageView indoorIcon;

  @NonNull
  public final LinearLayout indoorRoot;

  @NonNull
  public final AppCompatImageView offstreetIcon;

  @NonNull
  public final MTextView offstreetLabel;

  @NonNull
  public final MSwitch onstreetAvailabilitySwitch;

  @NonNull
  public final AppCompatImageView onstreetIcon;

  @NonNull
  public final MTextView onstreetLabel;

  @NonNull
  public final MCheckBox outdoorCheckbox;

  @NonNull
  public final AppCompatImageView outdoorIcon;

  @NonNull
  public final LinearLayout outdoorRoot;

  @NonNull
  public final MTextView parkingTypeLabel;

  @NonNull
  public final LinearLayout parkingTypeOffstreet;

  @NonNull
  public final LinearLayout parkingTypeOnstreet;

  @NonNull
  public final MCheckBox reentryCheckbox;

  @NonNull
  public final AppCompatImageView reentryIcon;

  @NonNull
  public final LinearLayout reentryRoot;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MCheckBox securityCheckbox;

  @NonNull
  public final AppCompatImageView securityIcon;

  @NonNull
  public final LinearLayout securityRoot;

  @NonNull
  public final MCheckBox surfaceLotsCheckbox;

  /**
   * Also a nested binding, built from the view found under the id toolbar.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Private, so bind is the only caller, and every argument it receives has already been checked
   * for null. Many parameters share a type, such as the eight MCheckBox arguments. Swapping two of
   * them in the call inside bind would still compile but would connect the wrong views, so the
   * argument order there must match this list exactly.
   */
  private FragmentMapFiltersBinding(@NonNull RelativeLayout rootView,
      @NonNull MCheckBox accessibleCheckbox, @NonNull AppCompatImageView accessibleIcon,
      @NonNull MCheckBox attendedCheckbox, @NonNull AppCompatImageView attendedIcon,
      @NonNull MCheckBox evChargingCheckbox, @NonNull AppCompatImageView evChargingIcon,
      @NonNull MTextView facilityFeaturesLabel, @NonNull LinearLayout facilityFeaturesLayout,
      @NonNull MTextView facilityFeaturesSecondaryLabel, @NonNull MTextView facilityTypeLabel,
      @NonNull MTextView facilityTypeSecondaryLabel, @NonNull LinearLayout facilityTypesLayout,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull MCheckBox garagesCheckbox, @NonNull MCheckBox indoorCheckbox,
      @NonNull AppCompatImageView indoorIcon, @NonNull LinearLayout indoorRoot,
      @NonNull AppCompatImageView offstreetIcon, @NonNull MTextView offstreetLabel,
      @NonNull MSwitch onstreetAvailabilitySwitch, @NonNull AppCompatImageView onstreetIcon,
      @NonNull MTextView onstreetLabel, @NonNull MCheckBox outdoorCheckbox,
      @NonNull AppCompatImageView outdoorIcon, @NonNull LinearLayout outdoorRoot,
      @NonNull MTextView parkingTypeLabel, @NonNull LinearLayout parkingTypeOffstreet,
      @NonNull LinearLayout parkingTypeOnstreet, @NonNull MCheckBox reentryCheckbox,
      @NonNull AppCompatImageView reentryIcon, @NonNull LinearLayout reentryRoot,
      @NonNull ScrollView scrollView, @NonNull MCheckBox securityCheckbox,
      @NonNull AppCompatImageView securityIcon, @NonNull LinearLayout securityRoot,
      @NonNull MCheckBox surfaceLotsCheckbox, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.accessibleCheckbox = accessibleCheckbox;
    this.accessibleIcon = accessibleIcon;
    this.attendedCheckbox = attendedCheckbox;
    this.attendedIcon = attendedIcon;
    this.evChargingCheckbox = evChargingCheckbox;
    this.evChargingIcon = evChargingIcon;
    this.facilityFeaturesLabel = facilityFeaturesLabel;
    this.facilityFeaturesLayout = facilityFeaturesLayout;
    this.facilityFeaturesSecondaryLabel = facilityFeaturesSecondaryLabel;
    this.facilityTypeLabel = facilityTypeLabel;
    this.facilityTypeSecondaryLabel = facilityTypeSecondaryLabel;
    this.facilityTypesLayout = facilityTypesLayout;
    this.floatingBottomButton = floatingBottomButton;
    this.garagesCheckbox = garagesCheckbox;
    this.indoorCheckbox = indoorCheckbox;
    this.indoorIcon = indoorIcon;
    this.indoorRoot = indoorRoot;
    this.offstreetIcon = offstreetIcon;
    this.offstreetLabel = offstreetLabel;
    this.onstreetAvailabilitySwitch = onstreetAvailabilitySwitch;
    this.onstreetIcon = onstreetIcon;
    this.onstreetLabel = onstreetLabel;
    this.outdoorCheckbox = outdoorCheckbox;
    this.outdoorIcon = outdoorIcon;
    this.outdoorRoot = outdoorRoot;
    this.parkingTypeLabel = parkingTypeLabel;
    this.parkingTypeOffstreet = parkingTypeOffstreet;
    this.parkingTypeOnstreet = parkingTypeOnstreet;
    this.reentryCheckbox = reentryCheckbox;
    this.reentryIcon = reentryIcon;
    this.reentryRoot = reentryRoot;
    this.scrollView = scrollView;
    this.securityCheckbox = securityCheckbox;
    this.securityIcon = securityIcon;
    this.securityRoot = securityRoot;
    this.surfaceLotsCheckbox = surfaceLotsCheckbox;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view object that was passed to bind, the root of the layout.
    return rootView;
  }

  @NonNull
  public static FragmentMapFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to build LayoutParams from. The layout_
    // attributes on the root element are therefore dropped, and the caller must set layout params
    // when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create LayoutParams that suit it. Attaching is
    // always false here because inflate with attach set to true returns the parent, not the
    // layout's root, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_map_filters, parent, false);
    // Precondition: if attachToParent is true, parent must be non-null, or the addView call below
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added. If bind throws, the root stays inside parent even
    // though no binding is returned.
    return bind(root);
  }

  @NonNull
  public static FragmentMapFiltersBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so the error below can name it.
    int id;
    // id is declared before the labeled block so that its last value is still in scope after a
    // break. The return inside the block is the only way out when every lookup succeeds.
    missingId: {
      id = R.id.accessible_checkbox;
      // Casting null is allowed, so the null check after the cast still works. A view that exists
      // under this id but has another type throws ClassCastException here instead of the
      // missing-view error.
      MCheckBox accessibleCheckbox = (MCheckBox) rootView.findViewById(id);
      if (accessibleCheckbox == null) {
        break missingId;
      }

      id = R.id.accessible_icon;
      AppCompatImageView accessibleIcon = (AppCompatImageView) rootView.findViewById(id);
      if (accessibleIcon == null) {
        break missingId;
      }

      id = R.id.attended_checkbox;
      MCheckBox attendedCheckbox = (MCheckBox) rootView.findViewById(id);
      if (attendedCheckbox == null) {
        break missingId;
      }

      id = R.id.attended_icon;
      AppCompatImageView attendedIcon = (AppCompatImageView) rootView.findViewById(id);
      if (attendedIcon == null) {
        break missingId;
      }

      id = R.id.ev_charging_checkbox;
      MCheckBox evChargingCheckbox = (MCheckBox) rootView.findViewById(id);
      if (evChargingCheckbox == null) {
        break missingId;
      }

      id = R.id.ev_charging_icon;
      AppCompatImageView evChargingIcon = (AppCompatImageView) rootView.findViewById(id);
      if (evChargingIcon == null) {
        break missingId;
      }

      id = R.id.facility_features_label;
      MTextView facilityFeaturesLabel = (MTextView) rootView.findViewById(id);
      if (facilityFeaturesLabel == null) {
        break missingId;
      }

      id = R.id.facilityFeaturesLayout;
      LinearLayout facilityFeaturesLayout = (LinearLayout) rootView.findViewById(id);
      if (facilityFeaturesLayout == null) {
        break missingId;
      }

      id = R.id.facility_features_secondary_label;
      MTextView facilityFeaturesSecondaryLabel = (MTextView) rootView.findViewById(id);
      if (facilityFeaturesSecondaryLabel == null) {
        break missingId;
      }

      id = R.id.facility_type_label;
      MTextView facilityTypeLabel = (MTextView) rootView.findViewById(id);
      if (facilityTypeLabel == null) {
        break missingId;
      }

      id = R.id.facility_type_secondary_label;
      MTextView facilityTypeSecondaryLabel = (MTextView) rootView.findViewById(id);
      if (facilityTypeSecondaryLabel == null) {
        break missingId;
      }

      id = R.id.facilityTypesLayout;
      LinearLayout facilityTypesLayout = (LinearLayout) rootView.findViewById(id);
      if (facilityTypesLayout == null) {
        break missingId;
      }

      id = R.id.floating_bottom_button;
      // Fetched as a plain View because only the nested binding below needs its concrete type.
      View floatingBottomButton = rootView.findViewById(id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // Built before the remaining lookups. If a later lookup fails, this nested binding is simply
      // discarded.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      // From here the lookups follow the same pattern. The order of the steps decides which id
      // gets reported: if both indoor_icon and toolbar are missing, only indoor_icon is named.
      id = R.id.garages_checkbox;
      MCheckBox garagesCheckbox = (MCheckBox) rootView.findViewById(id);
      if (garagesCheckbox == null) {
        break missingId;
      }

      id = R.id.indoor_checkbox;
      MCheckBox indoorCheckbox = (MCheckBox) rootView.findViewById(id);
      if (indoorCheckbox == null) {
        break missingId;
      }

      id = R.id.indoor_icon;
      AppCompatImageView indoorIcon = (AppCompatImageView) rootView.findViewById(id);
      if (indoorIcon == null) {
        break missingId;
      }

      id = R.id.indoor_root;
      LinearLayout indoorRoot = (LinearLayout) rootView.findViewById(id);
      if (indoorRoot == null) {
        break missingId;
      }

      id = R.id.offstreet_icon;
      AppCompatImageView offstreetIcon = (AppCompatImageView) rootView.findViewById(id);
      if (offstreetIcon == null) {
        break missingId;
      }

      id = R.id.offstreet_label;
      MTextView offstreetLabel = (MTextView) rootView.findViewById(id);
      if (offstreetLabel == null) {
        break missingId;
      }

      id = R.id.onstreet_availability_switch;
      // The only MSwitch in this layout. A view with this id of any other class fails the cast.
      MSwitch onstreetAvailabilitySwitch = (MSwitch) rootView.findViewById(id);
      if (onstreetAvailabilitySwitch == null) {
        break missingId;
      }

      id = R.id.onstreet_icon;
      AppCompatImageView onstreetIcon = (AppCompatImageView) rootView.findViewById(id);
      if (onstreetIcon == null) {
        break missingId;
      }

      id = R.id.onstreet_label;
      MTextView onstreetLabel = (MTextView) rootView.findViewById(id);
      if (onstreetLabel == null) {
        break missingId;
      }

      id = R.id.outdoor_checkbox;
      MCheckBox outdoorCheckbox = (MCheckBox) rootView.findViewById(id);
      if (outdoorCheckbox == null) {
        break missingId;
      }

      id = R.id.outdoor_icon;
      AppCompatImageView outdoorIcon = (AppCompatImageView) rootView.findViewById(id);
      if (outdoorIcon == null) {
        break missingId;
      }

      id = R.id.outdoor_root;
      LinearLayout outdoorRoot = (LinearLayout) rootView.findViewById(id);
      if (outdoorRoot == null) {
        break missingId;
      }

      id = R.id.parking_type_label;
      MTextView parkingTypeLabel = (MTextView) rootView.findViewById(id);
      if (parkingTypeLabel == null) {
        break missingId;
      }

      id = R.id.parking_type_offstreet;
      LinearLayout parkingTypeOffstreet = (LinearLayout) rootView.findViewById(id);
      if (parkingTypeOffstreet == null) {
        break missingId;
      }

      id = R.id.parking_type_onstreet;
      LinearLayout parkingTypeOnstreet = (LinearLayout) rootView.findViewById(id);
      if (parkingTypeOnstreet == null) {
        break missingId;
      }

      id = R.id.reentry_checkbox;
      MCheckBox reentryCheckbox = (MCheckBox) rootView.findViewById(id);
      if (reentryCheckbox == null) {
        break missingId;
      }

      id = R.id.reentry_icon;
      AppCompatImageView reentryIcon = (AppCompatImageView) rootView.findViewById(id);
      if (reentryIcon == null) {
        break missingId;
      }

      id = R.id.reentry_root;
      LinearLayout reentryRoot = (LinearLayout) rootView.findViewById(id);
      if (reentryRoot == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.security_checkbox;
      MCheckBox securityCheckbox = (MCheckBox) rootView.findViewById(id);
      if (securityCheckbox == null) {
        break missingId;
      }

      id = R.id.security_icon;
      AppCompatImageView securityIcon = (AppCompatImageView) rootView.findViewById(id);
      if (securityIcon == null) {
        break missingId;
      }

      id = R.id.security_root;
      LinearLayout securityRoot = (LinearLayout) rootView.findViewById(id);
      if (securityRoot == null) {
        break missingId;
      }

      id = R.id.surface_lots_checkbox;
      MCheckBox surfaceLotsCheckbox = (MCheckBox) rootView.findViewById(id);
      if (surfaceLotsCheckbox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Like the floating button, this is looked up as a plain View and then wrapped by its own
      // binding.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Reached only when every lookup above has returned non-null. The root is cast to
      // RelativeLayout at this point, after all the child checks.
      return new FragmentMapFiltersBinding((RelativeLayout) rootView, accessibleCheckbox,
          accessibleIcon, attendedCheckbox, attendedIcon, evChargingCheckbox, evChargingIcon,
          facilityFeaturesLabel, facilityFeaturesLayout, facilityFeaturesSecondaryLabel,
          facilityTypeLabel, facilityTypeSecondaryLabel, facilityTypesLayout,
          binding_floatingBottomButton, garagesCheckbox, indoorCheckbox, indoorIcon, indoorRoot,
          offstreetIcon, offstreetLabel, onstreetAvailabilitySwitch, onstreetIcon, onstreetLabel,
          outdoorCheckbox, outdoorIcon, outdoorRoot, parkingTypeLabel, parkingTypeOffstreet,
          parkingTypeOnstreet, reentryCheckbox, reentryIcon, reentryRoot, scrollView,
          securityCheckbox, securityIcon, securityRoot, surfaceLotsCheckbox, binding_toolbar);
    }
    // Turns the numeric id left by the failing step into its resource name. For example, if
    // indoor_root is missing, id holds R.id.indoor_root and getResourceName returns a name of the
    // form package:id/indoor_root.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding that is only partly
    // filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
