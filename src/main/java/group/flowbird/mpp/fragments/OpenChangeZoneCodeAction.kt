/*
 * Opens the zone code change screen for the park facility in the order confirmation, ignoring the
 * tapped position.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.fragments.zone_code.ChangeZoneCodeFragment
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.ParkFacilityIdGrabber

internal class OpenChangeZoneCodeAction(
    private val json: OrderConfirmationJson,
    private val fragment: AbstractSummaryFragment
) : (Int) -> Unit{
    override fun invoke(p1: Int) {
        openChangeZoneCode(p1)
    }

    private fun openChangeZoneCode(
        pos: Int
    ) {
        // Each guard returns silently, so a missing park facility, no id from the grabber, or no
        // screen manager means no navigation happens.
        val parkFacility = json.parkFacility ?: return
        val facilityId = ParkFacilityIdGrabber(parkFacility).grabParkFacilityIdNumber() ?: return
        val screenManager = fragment.screenManager ?: return
        screenManager.goToFragment(
            ChangeZoneCodeFragment::class.java.canonicalName,
            ChangeZoneCodeFragment.createArgument(facilityId)
        )
    }
}
