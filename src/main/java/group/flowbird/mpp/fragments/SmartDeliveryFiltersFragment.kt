/*
 * Builds a filter screen with two parking-type toggles, on-street and delivery zones, plus an
 * on-street availability switch. It supplies the toolbar, save button, switch and confirm action
 * that BaseMapFiltersFragment expects. Toggle changes go to the view model through onCheckChanged
 * and then refresh the apply button. filtersState flows back the other way to set the checked
 * states, and confirming saves the filter state in the view model.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.FragmentFiltersSmartDeliveryBinding
import group.flowbird.mpp.viewModel.filter.MapFilter
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class SmartDeliveryFiltersFragment : BaseMapFiltersFragment() {

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFiltersSmartDeliveryBinding.inflate(inflater, container, false)

    private fun getSmartDeliveryBinding() = binding as FragmentFiltersSmartDeliveryBinding

    /**
     * Null here, so no screen name resource is given for analytics tracking.
     */
    override val trackScreenNameResId: Int? = null

    /**
     * These getters read the binding on every access, so they only work while the view binding
     * exists.
     */
    override val toolbar: Toolbar
        get() = getSmartDeliveryBinding().toolbar.root

    override val saveButton: Button
        get() = getSmartDeliveryBinding().floatingBottomButton.root

    override val confirmButtonAction: () -> Unit = {
        viewModel.saveFiltersState()
    }

    override val onStreetAvailabilitySwitch: SwitchCompat
        get() = getSmartDeliveryBinding().onstreetAvailabilitySwitch

    /**
     * Only the parking type label is tinted, using accent100 from the fragment's own uiParams
     * property rather than the argument.
     */
    override fun initUIColors(uiParams: UiParams) {
        getSmartDeliveryBinding().parkingTypeLabel.applyTextColor(this.uiParams.accent100)
    }

    override fun initView(context: Context, uiParams: UiParams) {
        getSmartDeliveryBinding().run {
            parkingTypeOnStreet.apply {
                iconDrawable =
                    AppCompatResources.getDrawable(context, R.drawable.onstreet_pin_panel)
                iconText = "40426"
                label = getTranslatedString(R.string.map_filters_screen_parking_type_group_on_street_label)
                // The view model records the new checked state before the apply button's
                // availability is recomputed.
                onCheckChangeListener = {
                    viewModel.onCheckChanged(it, MapFilter.ON_STREET)
                    updateApplyButtonAvailability()
                }
            }
            parkingTypeDelivery.apply {
                iconDrawable =
                    AppCompatResources.getDrawable(context, R.drawable.delivery_filter_button_icon)
                label = getTranslatedString(R.string.map_filters_screen_parking_type_group_delivery_label)
                onCheckChangeListener = {
                    viewModel.onCheckChanged(it, MapFilter.DELIVERY_ZONES)
                    updateApplyButtonAvailability()
                }
            }
        }
    }

    override fun subscribeView(viewModel: MapFiltersViewModel) {
        with(getSmartDeliveryBinding()) {
            // A filter missing from the state map shows as unchecked. The delivery toggle follows
            // DELIVERY_ZONES and the switch follows PARKING_PRESSURE.
            viewModel.filtersState.observe(viewLifecycleOwner) { filtersState ->
                parkingTypeOnStreet.isChecked = filtersState[MapFilter.ON_STREET] ?: false
                parkingTypeDelivery.isChecked = filtersState[MapFilter.DELIVERY_ZONES] ?: false
                onStreetAvailabilitySwitch.isChecked =
                    filtersState[MapFilter.PARKING_PRESSURE] ?: false
            }
        }
    }
}
