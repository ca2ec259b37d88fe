/*
 * Drives the map filter screen: two tappable parking-type tiles (on-street and off-street), check
 * boxes for facility types and features, and an on-street availability switch, all backed by the
 * shared viewModel. User taps reach viewModel.onCheckChanged through toggleOnStreet,
 * toggleOffStreet or the check box listener. Each tile change then runs refreshParkingState to
 * grey out the sections that don't apply. In the other direction, filtersState is observed, and
 * renderFiltersState copies which MapFilter keys are present onto the tiles, boxes and switch.
 * Every view is reached through requireFiltersBinding, so these methods need the view binding to
 * exist.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.FragmentMapFiltersBinding
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.viewModel.filter.MapFilter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class MapFiltersFragment(
    override val trackScreenNameResId: Int? = null,
) : BaseMapFiltersFragment() {



    /**
     * These base-class hooks are fed from this layout's toolbar, bottom button and switch. Each
     * getter reads the binding anew, so it only works while the view exists.
     */
    override val toolbar: Toolbar
        get() = requireFiltersBinding().toolbar.root

    override val saveButton: Button
        get() = requireFiltersBinding().floatingBottomButton.root

    override val onStreetAvailabilitySwitch: SwitchCompat
        get() = requireFiltersBinding().onstreetAvailabilitySwitch

    /**
     * Tapping save only asks the view model to persist its current filter state.
     */
    override val confirmButtonAction: () -> Unit = {
        viewModel.saveFiltersState()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs before observing, so the check box listeners are already attached when
        // the first filtersState value is rendered. From then on, any box whose checked state
        // changes during rendering also reports back through onFilterCheckedChanged.
        setupViews()
        observeFiltersState()
    }

    private fun setupViews() {
        // With no activity attached the nullable cast yields null and setup stops, leaving the
        // tiles and check boxes without listeners.
        val mainActivity = activity as MainActivity? ?: return
        val params = uiParams
        val filtersBinding = requireFiltersBinding()
        // This style flag picks between two versions of the screen. When true, the on-street tile
        // uses the blue location icon, facility types, re-entry and security are hidden, and
        // indoor and outdoor are shown. When false it is the other way round.
        val filterDarkBlue = params.isFilterStyleParkbee

        filtersBinding.parkingTypeOnstreet.setOnClickListener { toggleOnStreet(mainActivity, params) }
        filtersBinding.parkingTypeOffstreet.setOnClickListener { toggleOffStreet(mainActivity, params) }

        filtersBinding.onstreetIcon.setImageResource(
            if (filterDarkBlue) R.drawable.ic_blue_location else R.drawable.onstreet_pin_preview,
        )

        filtersBinding.facilityTypesLayout.visibility = if (filterDarkBlue) View.GONE else View.VISIBLE
        filtersBinding.reentryRoot.isVisible = !filterDarkBlue
        filtersBinding.securityRoot.isVisible = !filterDarkBlue
        filtersBinding.indoorRoot.isVisible = filterDarkBlue
        filtersBinding.outdoorRoot.isVisible = filterDarkBlue

        // The box lists are rebuilt from the layout on each access. The combined list covers every
        // box up to one nested group deep in both facility layouts.
        for (checkBox in facilityTypeCheckBoxes + facilityFeatureCheckBoxes) {
            checkBox.setOnCheckedChangeListener { button, isChecked ->
                onFilterCheckedChanged(filtersBinding, button, isChecked)
            }
        }
    }

    /**
     * The tile flips relative to the view model, not the view. If ON_STREET is currently enabled,
     * isEnable is false, so the tile is restyled as unselected and ON_STREET is reported
     * unchecked.
     */
    private fun toggleOnStreet(mainActivity: MainActivity, uiParams: UiParams) {
        applyOnStreetStyle(mainActivity, uiParams, isEnable = !viewModel.isEnabled(MapFilter.ON_STREET))
    }

    private fun toggleOffStreet(mainActivity: MainActivity, uiParams: UiParams) {
        applyOffStreetStyle(mainActivity, uiParams, isEnable = !viewModel.isEnabled(MapFilter.OFF_STREET))
    }

    private fun onFilterCheckedChanged(
        filtersBinding: FragmentMapFiltersBinding,
        button: CompoundButton,
        isChecked: Boolean,
    ) {
        // Each box is matched to its filter by identity against the binding fields. Every box
        // returned by collectCheckBoxes must appear here, since an unmatched one leaves null and
        // the !! below throws a NullPointerException.
        val filter = when (button) {
            filtersBinding.surfaceLotsCheckbox -> MapFilter.SURFACE_LOTS
            filtersBinding.garagesCheckbox -> MapFilter.GARAGE
            filtersBinding.securityCheckbox -> MapFilter.SECURE
            filtersBinding.indoorCheckbox -> MapFilter.INDOOR
            filtersBinding.outdoorCheckbox -> MapFilter.OUTDOOR
            filtersBinding.evChargingCheckbox -> MapFilter.EV_CHARGING
            filtersBinding.accessibleCheckbox -> MapFilter.ACCESSIBLE
            filtersBinding.attendedCheckbox -> MapFilter.ATTENDED
            filtersBinding.reentryCheckbox -> MapFilter.RE_ENTRY_ALLOWED
            else -> null
        }
        viewModel.onCheckChanged(isChecked, filter!!)
        updateApplyButtonAvailability()
    }

    private fun observeFiltersState() {
        val filtersBinding = requireFiltersBinding()
        // The observer is tied to viewLifecycleOwner, so it follows the view's lifecycle rather
        // than the fragment's, matching the binding captured above.
        viewModel.filtersState.observe(viewLifecycleOwner) { state ->
            renderFiltersState(filtersBinding, state)
        }
    }

    /**
     * Only the presence of a key counts; the map's values are ignored. For example, a state
     * holding just OFF_STREET and GARAGE marks the off-street tile selected and the on-street tile
     * unselected. It checks only the garages box and turns the switch off.
     */
    private fun renderFiltersState(
        filtersBinding: FragmentMapFiltersBinding,
        state: HashMap<MapFilter, *>,
    ) {
        // The tile stylers also call viewModel.onCheckChanged, so rendering writes the ON_STREET
        // and OFF_STREET values back into the view model. Each call then reruns
        // refreshParkingState.
        applyOnStreetStyle(requireContext(), uiParams, state.containsKey(MapFilter.ON_STREET))
        applyOffStreetStyle(requireContext(), uiParams, state.containsKey(MapFilter.OFF_STREET))

        filtersBinding.surfaceLotsCheckbox.isChecked = state.containsKey(MapFilter.SURFACE_LOTS)
        filtersBinding.garagesCheckbox.isChecked = state.containsKey(MapFilter.GARAGE)
        filtersBinding.securityCheckbox.isChecked = state.containsKey(MapFilter.SECURE)
        filtersBinding.evChargingCheckbox.isChecked = state.containsKey(MapFilter.EV_CHARGING)
        filtersBinding.accessibleCheckbox.isChecked = state.containsKey(MapFilter.ACCESSIBLE)
        filtersBinding.attendedCheckbox.isChecked = state.containsKey(MapFilter.ATTENDED)
        filtersBinding.reentryCheckbox.isChecked = state.containsKey(MapFilter.RE_ENTRY_ALLOWED)
        filtersBinding.outdoorCheckbox.isChecked = state.containsKey(MapFilter.OUTDOOR)
        filtersBinding.indoorCheckbox.isChecked = state.containsKey(MapFilter.INDOOR)
        // PARKING_PRESSURE is the filter behind the on-street availability switch.
        onStreetAvailabilitySwitch.isChecked = state.containsKey(MapFilter.PARKING_PRESSURE)
    }

    private fun requireFiltersBinding(): FragmentMapFiltersBinding {
        // The stored binding comes from initViewBinding, which always inflates
        // FragmentMapFiltersBinding, so this cast holds once the view is created.
        return binding as FragmentMapFiltersBinding
    }

    /**
     * The on-street choice is recorded in the view model first, then the tile is restyled.
     * Selected means a primary-tinted background, a primaryButton100 icon and label, and raised
     * elevation. Unselected means a white tint, secondaryIcon100 and zero elevation. The method
     * ends by recomputing which sections are enabled.
     */
    private fun applyOnStreetStyle(context: Context, uiParams: UiParams, isEnable: Boolean) {
        viewModel.onCheckChanged(isEnable, MapFilter.ON_STREET)
        val filtersBinding = requireFiltersBinding()

        if (isEnable) {
            filtersBinding.parkingTypeOnstreet.background =
                AppCompatResources.getDrawable(context, R.drawable.rounded_white_rectangle_radius_5)
                    ?.apply { applyTintColorOnDrawable(uiParams.primaryColor) }

            val color = uiParams.primaryButton100
            filtersBinding.onstreetIcon.applyTintColorOnImageView(color)
            filtersBinding.onstreetLabel.applyTextColor(color)
            filtersBinding.parkingTypeOnstreet.elevation =
                resources.getDimension(R.dimen.elevation_default_larger)
        } else {
            filtersBinding.parkingTypeOnstreet.background =
                AppCompatResources.getDrawable(context, R.drawable.rounded_white_rectangle_radius_5)
                    ?.applyTintColorOnDrawable(uiParams.white100)

            val color = uiParams.secondaryIcon100
            filtersBinding.onstreetIcon.applyTintColorOnImageView(color)
            filtersBinding.onstreetLabel.applyTextColor(color)
            filtersBinding.parkingTypeOnstreet.elevation = 0f
        }

        refreshParkingState()
    }

    /**
     * Works the same way as applyOnStreetStyle, but for the off-street tile and OFF_STREET.
     */
    private fun applyOffStreetStyle(context: Context, uiParams: UiParams, isEnable: Boolean) {
        viewModel.onCheckChanged(isEnable, MapFilter.OFF_STREET)
        val filtersBinding = requireFiltersBinding()

        if (isEnable) {
            // mutate() gives this view's drawable its own state before tinting, so the tint is not
            // shared with other drawables loaded from the same resource.
            filtersBinding.parkingTypeOffstreet.background =
                AppCompatResources.getDrawable(context, R.drawable.rounded_white_rectangle_radius_5)
                    ?.mutate()
                    ?.apply { applyTintColorOnDrawable(uiParams.primaryColor) }

            val color = uiParams.primaryButton100
            filtersBinding.offstreetIcon.applyTintColorOnImageView(color)
            filtersBinding.offstreetLabel.applyTextColor(color)
            filtersBinding.parkingTypeOffstreet.elevation =
                resources.getDimension(R.dimen.elevation_default_larger)
        } else {
            filtersBinding.parkingTypeOffstreet.background =
                AppCompatResources.getDrawable(context, R.drawable.rounded_white_rectangle_radius_5)
                    ?.applyTintColorOnDrawable(uiParams.white100)

            val color = uiParams.secondaryIcon100
            filtersBinding.offstreetIcon.applyTintColorOnImageView(color)
            filtersBinding.offstreetLabel.applyTextColor(color)
            filtersBinding.parkingTypeOffstreet.elevation = 0f
        }

        refreshParkingState()
    }

    /**
     * Both parking types are read back from the view model, and the sections are enabled by
     * combination. Both on or both off enables everything; off-street only dims the availability
     * switch; on-street only dims facility types and features. The three branches cover all four
     * combinations, so exactly one runs.
     */
    private fun refreshParkingState() {
        val onStreetEnabled = viewModel.isEnabled(MapFilter.ON_STREET)
        val offStreetEnabled = viewModel.isEnabled(MapFilter.OFF_STREET)

        when {
            onStreetEnabled == offStreetEnabled -> {
                setOnStreetSwitchEnabled(true)
                setFacilityTypesEnabled(true)
                setFacilityFeaturesEnabled(true)
            }

            !onStreetEnabled && offStreetEnabled -> {
                setOnStreetSwitchEnabled(false)
                setFacilityTypesEnabled(true)
                setFacilityFeaturesEnabled(true)
            }

            onStreetEnabled && !offStreetEnabled -> {
                setOnStreetSwitchEnabled(true)
                setFacilityTypesEnabled(false)
                setFacilityFeaturesEnabled(false)
            }
        }

        updateApplyButtonAvailability()
    }

    /**
     * Dims the facility-type labels and boxes to half opacity and disables them; passing true
     * restores full opacity.
     */
    private fun setFacilityTypesEnabled(isEnabled: Boolean) {
        val filtersBinding = requireFiltersBinding()
        val labelViews: List<MTextView> = listOf(
            filtersBinding.facilityTypeLabel,
            filtersBinding.facilityTypeSecondaryLabel,
        )

        labelViews.forEach { view ->
            view.alpha = if (isEnabled) 1f else 0.5f
            view.isEnabled = isEnabled
        }

        facilityTypeCheckBoxes.forEach { checkBox ->
            checkBox.alpha = if (isEnabled) 1f else 0.5f
            checkBox.isEnabled = isEnabled
        }
    }

    private fun setFacilityFeaturesEnabled(isEnabled: Boolean) {
        val params = uiParams
        val filtersBinding = requireFiltersBinding()
        val viewsToUpdate: List<View> = listOf(
            filtersBinding.facilityFeaturesLabel,
            filtersBinding.securityIcon,
            filtersBinding.evChargingIcon,
            filtersBinding.accessibleIcon,
            filtersBinding.attendedIcon,
            filtersBinding.reentryIcon,
            filtersBinding.indoorIcon,
            filtersBinding.outdoorIcon,
        ) + facilityFeatureCheckBoxes

        // CheckBox has to be matched before TextView because CheckBox is itself a TextView
        // subclass. Swapping the branches would send boxes to the text-color branch and leave them
        // at full opacity. Icons are only recoloured here, never disabled.
        viewsToUpdate.forEach { view ->
            when (view) {
                is CheckBox -> {
                    view.alpha = if (isEnabled) 1f else 0.5f
                    view.isEnabled = isEnabled
                }

                is TextView -> {
                    view.applyTextColor(if (isEnabled) params.secondary100 else params.secondary50)
                    view.isEnabled = isEnabled
                }

                is ImageView -> view.applyTintColorOnImageView(
                    if (isEnabled) params.primaryIcon100 else params.secondaryIcon100,
                )
            }
        }
    }

    /**
     * Clickable and focusable are turned off together with enabled, so the dimmed switch ignores
     * both touch and focus while its section does not apply.
     */
    private fun setOnStreetSwitchEnabled(isEnabled: Boolean) {
        onStreetAvailabilitySwitch.apply {
            alpha = if (isEnabled) 1f else 0.5f
            this.isEnabled = isEnabled
            isClickable = isEnabled
            isFocusable = isEnabled
        }
    }

    /**
     * These are getters, not stored lists: each read walks the layout again and returns a fresh
     * list.
     */
    private val facilityTypeCheckBoxes: ArrayList<CheckBox>
        get() = requireFiltersBinding().facilityTypesLayout.collectCheckBoxes()

    private val facilityFeatureCheckBoxes: ArrayList<CheckBox>
        get() = requireFiltersBinding().facilityFeaturesLayout.collectCheckBoxes()

    // Collects check boxes among the direct children and one level of nested groups.
    private fun ViewGroup.collectCheckBoxes(): ArrayList<CheckBox> {
        // Boxes deeper than one nested group are skipped. The result follows child order, with a
        // group's boxes inserted where the group sits.
        val result = arrayListOf<CheckBox>()

        for (index in 0 until childCount) {
            when (val child = getChildAt(index)) {
                is CheckBox -> result.add(child)
                is ViewGroup -> {
                    for (nestedIndex in 0 until child.childCount) {
                        val nestedChild = child.getChildAt(nestedIndex)
                        if (nestedChild is CheckBox) {
                            result.add(nestedChild)
                        }
                    }
                }
            }
        }

        return result
    }

    /**
     * Queries and the reset go straight to the view model, which holds all filter state.
     */
    override fun isFiltersApplied(): Boolean = viewModel.isFiltersApplied()

    override fun hasUnsavedChanges(): Boolean = viewModel.hasUnsavedFilterChanges()

    override fun resetFiltersState() {
        viewModel.resetFiltersState()
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentMapFiltersBinding {
        // attachToParent is false, so the fragment framework adds the root view itself.
        return FragmentMapFiltersBinding.inflate(inflater, container, false)
    }

    /**
     * Applies the brand colors. Section headers take the accent text color, and every collected
     * check box takes themeColor, black30 and mainTextColor. Secondary labels take the hint color,
     * feature icons take primaryIcon100, and the scroll view takes the main background. Later
     * calls to setFacilityFeaturesEnabled overwrite the feature icon and feature label colors.
     */
    override fun initUIColors(uiParams: UiParams) {
        val filtersBinding = requireFiltersBinding()
        val themeColor = uiParams.themeColor
        val mainTextColor = uiParams.mainTextColor
        val hintTextColor = uiParams.inputHintTextColor
        val accentTextColor = uiParams.textAccentColor
        val background = uiParams.mainBGColor

        listOf(
            filtersBinding.parkingTypeLabel,
            filtersBinding.facilityTypeLabel,
            filtersBinding.facilityFeaturesLabel,
        ).forEach { it.applyTextColor(accentTextColor) }

        (facilityTypeCheckBoxes + facilityFeatureCheckBoxes).forEach { checkBox ->
            checkBox.applyColorOnCheckBox(
                themeColor,
                uiParams.black30,
                mainTextColor,
            )
        }

        listOf(
            filtersBinding.facilityTypeSecondaryLabel,
            filtersBinding.facilityFeaturesSecondaryLabel,
        ).forEach { it.applyTextColor(hintTextColor) }

        listOf(
            filtersBinding.securityIcon,
            filtersBinding.evChargingIcon,
            filtersBinding.accessibleIcon,
            filtersBinding.attendedIcon,
            filtersBinding.reentryIcon,
            filtersBinding.indoorIcon,
            filtersBinding.outdoorIcon,
        ).forEach { it.applyTintColorOnImageView(uiParams.primaryIcon100) }

        filtersBinding.scrollView.setBackgroundColor(background)
    }
}
