/*
 * Shows eight parking-feature checkboxes and an on-street availability switch, each tied to a
 * MapFilter key held in the shared view model. A checkbox tap goes to viewModel.onCheckChanged,
 * after which the apply button's availability is re-evaluated. The view model's filtersState
 * LiveData flows back to set every control's checked state, so the view model, not the widgets,
 * holds the truth. The confirm action saves that state, and resetFiltersState hands the reset to
 * the view model. In onViewCreated, listeners are registered before observation starts, so the
 * first emission already passes through them.
 */
package group.flowbird.mpp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import group.flowbird.mpp.databinding.FragmentFiltersMiniBinding
import group.flowbird.mpp.viewModel.filter.MapFilter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

/**
 * A compact map filter UI displaying icons and checkboxes
 * for filtering parking locations by features like on-street, EV charging, etc.
 *
 * Supports applying a button-based filter model, updating state in real-time,
 * and receiving UI color updates based on theme.
 *
 * Internally observes the view model's filters state and exposes callbacks for apply/reset.
 */
class MapFiltersMiniFragment(trackScreenNameResId: Int? = null) : BaseMapFiltersFragment() {

    /**
     * Screen-tracking resource id taken from the constructor; it stays null when the caller passes
     * nothing.
     */
    override val trackScreenNameResId: Int? = trackScreenNameResId

    /**
     * The cast only holds because initViewBinding inflates a FragmentFiltersMiniBinding; any other
     * binding type would throw on first access.
     */
    private val filtersBinding get() = binding as FragmentFiltersMiniBinding

    override fun resetFiltersState() {
        viewModel.resetFiltersState()
    }

    /**
     * Observes the state of active map filters (from the view model) and updates UI accordingly.
     */
    private fun observeFiltersState() {
        with(filtersBinding) {
            // The observer is bound to viewLifecycleOwner, so it stops with the view and is set up
            // again when the view is recreated. Only the presence of a key in the map decides the
            // checked state; the values are never read.
            viewModel.filtersState.observe(viewLifecycleOwner) { filtersState ->
                onstreetCheckbox.isChecked = filtersState.containsKey(MapFilter.ON_STREET)
                offstreetCheckbox.isChecked = filtersState.containsKey(MapFilter.OFF_STREET)
                garagesCheckbox.isChecked = filtersState.containsKey(MapFilter.GARAGE)
                motorcycleCheckbox.isChecked = filtersState.containsKey(MapFilter.MOTORCYCLE)
                evChargingCheckbox.isChecked = filtersState.containsKey(MapFilter.EV_CHARGING)
                accessibleCheckbox.isChecked = filtersState.containsKey(MapFilter.ACCESSIBLE)
                busesCheckbox.isChecked = filtersState.containsKey(MapFilter.BUSES)
                serviceDaysCheckbox.isChecked = filtersState.containsKey(MapFilter.SERVICE_DAYS)
                // The switch is driven by PARKING_PRESSURE, a key that has no checkbox in the
                // arrays below.
                onStreetAvailabilitySwitch.isChecked =
                    filtersState.containsKey(MapFilter.PARKING_PRESSURE)
            }
        }
    }

    override val onStreetAvailabilitySwitch: SwitchCompat
        get() = filtersBinding.onstreetAvailabilitySwitch

    /**
     * Confirming saves the pending filter state in the view model.
     */
    override val confirmButtonAction: () -> Unit = {
        viewModel.saveFiltersState()
    }
    override fun isFiltersApplied(): Boolean {
        return viewModel.isFiltersApplied()
    }
    override fun hasUnsavedChanges(): Boolean {
        return viewModel.hasUnsavedFilterChanges()
    }
    override val toolbar: Toolbar
        get() = filtersBinding.toolbar.root
    override val saveButton: Button
        get() = filtersBinding.floatingBottomButton.root

    /**
     * Initializes UI colors using the provided [uiParams] to ensure consistent branding.
     */
    override fun initUIColors(uiParams: UiParams) {
        with(filtersBinding) {
            val themeColor = uiParams.themeColor
            val mainTextColor = uiParams.mainTextColor
            val mainBGColor = uiParams.mainBGColor
            parkingTypeLabel.applyTextColor(themeColor)

            // The icons are tinted with the theme colour, as the section label is.
            val iconsImageViews = arrayOf(
                onstreetIcon,
                offstreetIcon,
                garagesIcon,
                motorcycleIcon,
                evChargingIcon,
                accessibleIcon,
                busesIcon,
                serviceDaysIcon
            )
            iconsImageViews.forEach { it.applyTintColorOnImageView(themeColor) }

            // This array lists the same eight checkboxes, in the same order, as the listener array
            // in onViewCreated; a new filter must be added to both.
            val checkBoxes = arrayOf(
                onstreetCheckbox,
                offstreetCheckbox,
                garagesCheckbox,
                motorcycleCheckbox,
                evChargingCheckbox,
                accessibleCheckbox,
                busesCheckbox,
                serviceDaysCheckbox
            )
            checkBoxes.forEach {
                // Each checkbox gets the theme colour, the black30 shade and the main text colour
                // from the same uiParams.
                it.applyColorOnCheckBox(
                    themeColor,
                    uiParams.black30,
                    mainTextColor
                )
            }
            scrollView.setBackgroundColor(mainBGColor)
        }
    }

    /**
     * Inflates the [FragmentFiltersMiniBinding] layout view.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFiltersMiniBinding =
        FragmentFiltersMiniBinding.inflate(inflater, container, false)


    /**
     * Sets up checkbox listeners and starts observing the filters state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(filtersBinding) {
            arrayOf(
                onstreetCheckbox,
                offstreetCheckbox,
                garagesCheckbox,
                motorcycleCheckbox,
                evChargingCheckbox,
                accessibleCheckbox,
                busesCheckbox,
                serviceDaysCheckbox
            ).forEach {
                // CompoundButton calls this listener only when its checked state really changes,
                // so observer writes that leave a box unchanged do not reach the view model again.
                it.setOnCheckedChangeListener { compoundButton, isChecked ->
                    viewModel.onCheckChanged(
                        isChecked,
                        when (compoundButton) {
                            // Each checkbox maps to exactly one filter. A box added to the array
                            // without a branch here falls to null and the !! throws
                            // NullPointerException.
                            onstreetCheckbox -> MapFilter.ON_STREET
                            offstreetCheckbox -> MapFilter.OFF_STREET
                            garagesCheckbox -> MapFilter.GARAGE
                            motorcycleCheckbox -> MapFilter.MOTORCYCLE
                            evChargingCheckbox -> MapFilter.EV_CHARGING
                            accessibleCheckbox -> MapFilter.ACCESSIBLE
                            busesCheckbox -> MapFilter.BUSES
                            serviceDaysCheckbox -> MapFilter.SERVICE_DAYS
                            else -> null
                        }!!
                    )
                    // This runs after every toggle, whether it came from the user or from the
                    // observer setting the box.
                    updateApplyButtonAvailability()
                }
            }

            // Observation starts last, so the first emission sets boxes that already have
            // listeners. Any box whose state changes is then reported to onCheckChanged with a
            // value that already matches filtersState.
            observeFiltersState()
        }
    }


}
