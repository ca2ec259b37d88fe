/*
 * Looks up a vehicle by plate and country code and returns the raw HTTP response carrying the
 * lookup body.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.pojo.vehicle.VehicleLookupModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

class LookupEVehicleCall(private val plate: String, private val country: String) {
  suspend operator fun invoke(): Response<VehicleLookupModel> {
    return Rest.lookupEVehicle(plate, country)
  }
}
