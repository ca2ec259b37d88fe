/*
 * Reuses the parent filter screen's setup and then forces a fixed visibility on several of its
 * sections.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.view.View
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Map filters screen based on [ArriveFiltersFragment].
 *
 * Hidden:
 * - parkingTypeLayout
 * - parkingTypeLabel
 * - onstreetAvailabilitySwitch
 * - indoorRoot
 * - outdoorRoot
 * Shown:
 * - reentryRoot
 * - securityRoot
 * - facilityTypesLayout
 */
class SacParkFiltersFragment : ArriveFiltersFragment() {

    override fun initView(context: Context, uiParams: UiParams) {
        // The parent runs first, so the visibility set below overrides whatever the parent chose
        // for these views.
        super.initView(context, uiParams)
        mapFiltersBinding.run {
            parkingTypeLayout.visibility = View.GONE
            parkingTypeLabel.visibility = View.GONE
            onstreetAvailabilitySwitch.visibility = View.GONE
            indoorRoot.visibility = View.GONE
            outdoorRoot.visibility = View.GONE
            // None of these settings depends on uiParams.
            reentryRoot.visibility = View.VISIBLE
            securityRoot.visibility = View.VISIBLE
            facilityTypesLayout.visibility = View.VISIBLE
        }
    }
}
