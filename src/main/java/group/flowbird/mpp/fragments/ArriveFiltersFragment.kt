/*
 * Builds the parking-map filter screen: it inflates the filters layout, links each parking-type
 * control and facility checkbox to the shared MapFiltersViewModel, dims the sections that do not
 * apply to the chosen parking type, and reports the chosen filters to analytics on confirm. State
 * flows one way from filtersState into the views in subscribeView. User toggles flow back through
 * viewModel.onCheckChanged, followed by updateParkingTypeAvailability or
 * updateApplyButtonAvailability. Every binding accessor casts the base-class binding, so the
 * accessors work only after initViewBinding has run.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.FragmentMapFiltersBinding
import group.flowbird.mpp.translation.model.MCheckBox
import group.flowbird.mpp.utils.getAllViewsRecursivelyByType
import group.flowbird.mpp.viewModel.filter.MapFilter
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

open class ArriveFiltersFragment(
    trackScreenNameResId: Int? = R.string.analytics_tag_screen_park_overview_filters
) : BaseMapFiltersFragment() {

    /**
     * Comes from the constructor parameter, so a caller can pass another screen tag or null; the
     * default is the park-overview filters tag.
     */
    override val trackScreenNameResId: Int? = trackScreenNameResId
    /**
     * Saves the view model's filter state before anything else, then turns the checked boxes into
     * two analytics strings. The event is sent with parking types under one key and facility
     * filters under another.
     */
    override val confirmButtonAction = {
        viewModel.saveFiltersState()
        val params = Bundle()
        val stringBuilderType = StringBuilder()
        if (filtersBinding.parkingTypeOnstreet.isChecked) {
            // With both parking types checked, the result is the on-street name, then "; ", then
            // the off-street name. With only off-street checked, the string starts with "; ".
            stringBuilderType.append(MapFilter.ON_STREET.toString())
        }
        if (filtersBinding.parkingTypeOffstreet.isChecked) {
            stringBuilderType.append("; " + MapFilter.OFF_STREET)
        }
        params.putString(getString(R.string.firebase_analytics_user_property_parking_type), stringBuilderType.toString())
        val stringBuilderFacility = StringBuilder()
        with(filtersBinding) {
            // Facility names are appended in the order of these checks, with no separator. For
            // example, garages plus indoor yields the two names run together.
            if (surfaceLotsCheckbox.isChecked) {
                stringBuilderFacility.append(MapFilter.SURFACE_LOTS.toString())
            }
            if (garagesCheckbox.isChecked) {
                stringBuilderFacility.append(MapFilter.GARAGE.toString())
            }
            if (securityCheckbox.isChecked) {
                stringBuilderFacility.append(MapFilter.SECURE.toString())
            }
            if (evChargingCheckbox.isChecked) {
                stringBuilderFacility.append(MapFilter.EV_CHARGING.toString())
            }
            if (accessibleCheckbox.isChecked) {
                stringBuilderFacility.append(MapFilter.ACCESSIBLE.toString())
            }
            if (attendedCheckbox.isChecked) {
                stringBuilderFacility.append(MapFilter.ATTENDED.toString())
            }
            if (reentryCheckbox.isChecked) {
                stringBuilderFacility.append(MapFilter.RE_ENTRY_ALLOWED.toString())
            }
            if (outdoorCheckbox.isChecked) {
                stringBuilderFacility.append(MapFilter.OUTDOOR.toString())
            }
            if (indoorCheckbox.isChecked) {
                stringBuilderFacility.append(MapFilter.INDOOR.toString())
            }
        }
        params.putString(getString(R.string.analytics_tag_param_parking_filters), stringBuilderFacility.toString())
        trackEvent(getString(R.string.analytics_tag_event_park_overview_filters_submit), params)
    }

    /**
     * Casts on every access. The cast holds because initViewBinding returns a
     * FragmentMapFiltersBinding.
     */
    protected val filtersBinding: FragmentMapFiltersBinding
        get() = binding as FragmentMapFiltersBinding

    /**
     * The layout is searched again on each access rather than cached, so every caller gets a new
     * list.
     */
    private val facilityFeatureCheckBoxes: ArrayList<MCheckBox>
        get() = filtersBinding.facilityFeaturesLayout.getAllViewsRecursivelyByType(MCheckBox::class)

    private val facilityTypeCheckBoxes: ArrayList<MCheckBox>
        get() = filtersBinding.facilityTypesLayout.getAllViewsRecursivelyByType(MCheckBox::class)

    override val onStreetAvailabilitySwitch: SwitchCompat
        get() = filtersBinding.onstreetAvailabilitySwitch

    /**
     * The save button is the root view of the included floating bottom-button layout.
     */
    override val saveButton: Button
        get() = filtersBinding.floatingBottomButton.root

    override val toolbar: Toolbar
        get() = filtersBinding.toolbar.root

    /**
     * Inflates without attaching to the container, since the fragment framework attaches the
     * returned view itself.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentMapFiltersBinding.inflate(
        inflater,
        container,
        false
    )

    override fun initView(context: Context, uiParams: UiParams) {
        with(filtersBinding) {
            parkingTypeOnstreet.apply {
                iconDrawable = AppCompatResources.getDrawable(context, R.drawable.onstreet_pin_preview)
                label = getTranslatedString(R.string.map_filters_screen_parking_type_group_on_street_label)
                // The view model must be updated first, because updateParkingTypeAvailability
                // reads the new state back through viewModel.isEnabled.
                onCheckChangeListener = { isChecked ->
                    viewModel.onCheckChanged(isChecked, MapFilter.ON_STREET)
                    updateParkingTypeAvailability()
                }
            }

            parkingTypeOffstreet.apply {
                iconDrawable = AppCompatResources.getDrawable(context, R.drawable.offstreet_garage_icon)
                label = getTranslatedString(R.string.map_filters_screen_parking_type_group_off_street_label)
                onCheckChangeListener = { isChecked ->
                    viewModel.onCheckChanged(isChecked, MapFilter.OFF_STREET)
                    updateParkingTypeAvailability()
                }
            }

            // The indoor and outdoor rows are hidden here, yet their checkboxes still receive the
            // listener and colors below.
            indoorRoot.visibility = View.GONE
            outdoorRoot.visibility = View.GONE
            reentryRoot.visibility = View.VISIBLE
            securityRoot.visibility = View.VISIBLE
            facilityTypesLayout.visibility = View.VISIBLE

            // One listener serves both lists and maps the toggled view to its filter. Any
            // MCheckBox placed in these layouts must have a branch here; otherwise filter stays
            // null and the !! below throws.
            facilityTypeCheckBoxes.plus(facilityFeatureCheckBoxes).forEach { it.setOnCheckedChangeListener { button, isChecked ->
                var filter: MapFilter? = null
                when (button) {
                    surfaceLotsCheckbox -> {
                        filter = MapFilter.SURFACE_LOTS
                    }
                    garagesCheckbox -> {
                        filter = MapFilter.GARAGE
                    }
                    securityCheckbox -> {
                        filter = MapFilter.SECURE
                    }
                    indoorCheckbox -> {
                        filter = MapFilter.INDOOR
                    }
                    outdoorCheckbox -> {
                        filter = MapFilter.OUTDOOR
                    }
                    evChargingCheckbox -> {
                        // The EV-charging event fires with no parameters on every toggle, whether
                        // the box is being checked or unchecked.
                        trackEvent(getString(R.string.analytics_tag_map_filters_ev_charging), null)
                        filter = MapFilter.EV_CHARGING
                    }
                    accessibleCheckbox -> {
                        filter = MapFilter.ACCESSIBLE
                    }
                    attendedCheckbox -> {
                        filter = MapFilter.ATTENDED
                    }
                    reentryCheckbox -> {
                        filter = MapFilter.RE_ENTRY_ALLOWED
                    }
                }
                // Facility toggles only refresh the apply button; unlike the parking-type toggles,
                // they do not change which sections are enabled.
                viewModel.onCheckChanged(isChecked, filter!!)
                updateApplyButtonAvailability()
            }
            }
        }
    }

    /**
     * Applies branding colors: accent for section headers, primary/black shades for checkboxes,
     * black50 for secondary labels, and primaryIcon100 for the feature icons.
     */
    override fun initUIColors(uiParams: UiParams) {
        with(filtersBinding) {
            applyTextColor(parkingTypeLabel, uiParams.accent100)
            applyTextColor(facilityTypeLabel, uiParams.accent100)
            applyTextColor(facilityFeaturesLabel, uiParams.accent100)
            facilityTypeCheckBoxes.plus(facilityFeatureCheckBoxes).forEach {
                // Only items that are CheckBox instances are recolored; any other MCheckBox is
                // skipped.
                if (it is CheckBox) {
                    applyColorOnCheckBox(it, uiParams.primary100, uiParams.black30, uiParams.black100)
                }
            }
            applyTextColor(facilityTypeSecondaryLabel, uiParams.black50)
            applyTextColor(facilityFeaturesSecondaryLabel, uiParams.black50)
            applyTintColorOnImageView(securityIcon, uiParams.primaryIcon100)
            applyTintColorOnImageView(evChargingIcon, uiParams.primaryIcon100)
            applyTintColorOnImageView(accessibleIcon, uiParams.primaryIcon100)
            applyTintColorOnImageView(attendedIcon, uiParams.primaryIcon100)
            applyTintColorOnImageView(reentryIcon, uiParams.primaryIcon100)
            applyTintColorOnImageView(indoorIcon, uiParams.primaryIcon100)
            applyTintColorOnImageView(outdoorIcon, uiParams.primaryIcon100)
            scrollView.setBackgroundColor(uiParams.background100)
        }
    }

    /**
     * Enables or disables the facility-features section: checkboxes are dimmed to half alpha, text
     * is recolored, and icons are only retinted, never disabled.
     */
    private fun setFeaturesEnabled(isEnabled: Boolean) {
        val elementsToDisable = filtersBinding.run {
            listOf(
                facilityFeaturesLabel,
                securityIcon,
                evChargingIcon,
                accessibleIcon,
                attendedIcon,
                reentryIcon,
                indoorIcon,
                outdoorIcon
            )
        } + facilityFeatureCheckBoxes
        // CheckBox must be matched before TextView, because Android's CheckBox is a TextView
        // subclass; swapping the branches would send checkboxes into the text-color branch.
        elementsToDisable.forEach { view ->
            when (view) {
                is CheckBox -> {
                    view.alpha = if (isEnabled) 1.0f else 0.5f
                    view.isEnabled = isEnabled
                }
                is TextView -> {
                    // uiParams is read here rather than passed in, so the method relies on the
                    // base class having it available when a toggle happens.
                    applyTextColor(view, if (isEnabled) uiParams.secondary100 else uiParams.secondary50)
                    view.isEnabled = isEnabled
                }
                is ImageView -> {
                    applyTintColorOnImageView(view, if (isEnabled) uiParams.primaryIcon100 else uiParams.secondaryIcon100)
                }
            }
        }
    }
    
    /**
     * Unlike setFeaturesEnabled, every element here, labels included, is dimmed through alpha
     * alone with no recoloring.
     */
    private fun setFacilityTypesEnabled(isEnabled: Boolean) {
        val elementsToDisable = filtersBinding.run {
            listOf(facilityTypeLabel, facilityTypeSecondaryLabel)
        } + facilityTypeCheckBoxes
        elementsToDisable.forEach { view ->
            view.alpha = if (isEnabled) 1.0f else 0.5f
            view.isEnabled = isEnabled
        }
    }

    // On-street only disables the facility sections; off-street only disables the on-street availability switch.
    private fun updateParkingTypeAvailability() {
        // The three branches cover all four combinations. Both checked and both unchecked fall
        // into this first branch and re-enable everything, so clearing both parking types hides no
        // section.
        if (viewModel.isEnabled(MapFilter.ON_STREET) == viewModel.isEnabled(MapFilter.OFF_STREET)) {
            setOnStreetAvailabilityEnabled(true)
            setFacilityTypesEnabled(true)
            setFeaturesEnabled(true)
          } else if (!viewModel.isEnabled(MapFilter.ON_STREET) && viewModel.isEnabled(MapFilter.OFF_STREET)) {
              setOnStreetAvailabilityEnabled(false)
              setFacilityTypesEnabled(true)
              setFeaturesEnabled(true)
        } else if (viewModel.isEnabled(MapFilter.ON_STREET) && !viewModel.isEnabled(MapFilter.OFF_STREET)) {
            setOnStreetAvailabilityEnabled(true)
            setFacilityTypesEnabled(false)
            setFeaturesEnabled(false)
        }
        // Always runs after the enablement changes, so the apply button reflects the final
        // parking-type state.
        updateApplyButtonAvailability()
    }

    /**
     * Besides dimming to 0.5 alpha, the switch also turns off clickable and focusable, so it
     * ignores both touch and keyboard focus while disabled.
     */
    private fun setOnStreetAvailabilityEnabled(isEnabled: Boolean) {
        onStreetAvailabilitySwitch.apply {
            alpha = if (isEnabled) 1.0f else 0.5f
            this.isEnabled = isEnabled
            isClickable = isEnabled
            isFocusable = isEnabled
        }
    }

    /**
     * Each emission of filtersState overwrites every control. A filter missing from the map shows
     * as unchecked through the "?: false" default.
     */
    override fun subscribeView(viewModel: MapFiltersViewModel) {
        with(filtersBinding) {
            viewModel.filtersState.observe(viewLifecycleOwner) { filtersStateMap ->
                parkingTypeOnstreet.isChecked = filtersStateMap[MapFilter.ON_STREET] ?: false
                parkingTypeOffstreet.isChecked = filtersStateMap[MapFilter.OFF_STREET] ?: false
                surfaceLotsCheckbox.isChecked = filtersStateMap[MapFilter.SURFACE_LOTS] ?: false
                garagesCheckbox.isChecked = filtersStateMap[MapFilter.GARAGE] ?: false
                securityCheckbox.isChecked = filtersStateMap[MapFilter.SECURE] ?: false
                evChargingCheckbox.isChecked = filtersStateMap[MapFilter.EV_CHARGING] ?: false
                accessibleCheckbox.isChecked = filtersStateMap[MapFilter.ACCESSIBLE] ?: false
                attendedCheckbox.isChecked = filtersStateMap[MapFilter.ATTENDED] ?: false
                reentryCheckbox.isChecked = filtersStateMap[MapFilter.RE_ENTRY_ALLOWED] ?: false
                outdoorCheckbox.isChecked = filtersStateMap[MapFilter.OUTDOOR] ?: false
                indoorCheckbox.isChecked = filtersStateMap[MapFilter.INDOOR] ?: false

                // The on-street availability switch is driven by the PARKING_PRESSURE entry, not
                // by a filter with a matching name.
                onStreetAvailabilitySwitch.isChecked = filtersStateMap[MapFilter.PARKING_PRESSURE] ?: false
            }
        }
    }
}
