/*
 * Resolves a typed zone code to a Pos. The customer's default park facility id is reduced to its
 * number, the code is requested for that number, and the HttpResult is published in posResult.
 */
package group.flowbird.mpp.viewModel.zone_code

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Looks up the zone (Pos) of a code typed by the customer in their default park facility.
 */
class ManualZoneEnterViewModel @Inject constructor(
    private val repository: FlowbirdRepository
) : ViewModel() {

    /**
     * Empty until the first lookup completes; each later lookup replaces it.
     */
    val posResult = MutableLiveData<HttpResult<Pos>>()

    /**
     * The default park facility of the customer, in which the code is looked up.
     */
    val defaultParkFacilityId: String?
        get() = repository.accountRepository.currentCustomer?.person?.defaultParkFacilityId

    /**
     * Returns false, without a request, when the customer has no usable default park facility.
     */
    fun findZone(zoneCode: String, language: String?): Boolean {
        val parkFacilityId = defaultParkFacilityId ?: return false
        // Also returns false when ParkFacilityIdGrabber gets no number from the id.
        val parkFacilityNumber = ParkFacilityIdGrabber(parkFacilityId).grabParkFacilityIdNumber() ?: return false
        // A true result only means the request has started; the answer arrives later through
        // posResult.
        viewModelScope.launch {
            // Spaces around the code are dropped, so " 42 " is sent as "42".
            posResult.value = BaseRepository.safeApiCall { Rest.getPos(parkFacilityNumber, zoneCode.trim(), language) }
        }
        return true
    }
}
