/*
 * Callbacks for the outcome of a manual search: an address location, a picked park facility, or a
 * single found POS.
 */
package group.flowbird.mpp.map

import com.google.android.libraries.maps.model.LatLng
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.pos.Pos

interface ManualPosSearchListener {
    fun onManualAddressLocationFounded(addressLocation: LatLng)
    fun onManualParkFacilityPicked(parkFacility: ParkFacility)
    fun onManualSinglePosFounded(pos: Pos)
}
