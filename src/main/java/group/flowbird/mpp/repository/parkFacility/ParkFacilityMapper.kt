/*
 * Converts park facility records between the locally stored row and the map model, copying each
 * shown field by name. mapToLocal adds the customerId that keys the stored row to a customer, and
 * map leaves it out of the model.
 */
package group.flowbird.mpp.repository.parkFacility

import group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal
import group.flowbird.mpp.model.pojo.map.ParkFacility
import javax.inject.Inject

class ParkFacilityMapper @Inject constructor() {
    /*
   ** Mapping from local (localStorage version) to ParkFacility model
    */
    fun map(parkFacilityLocal: ParkFacilityLocal): ParkFacility {
        // Copies the ten listed fields into a new model, and the row's customerId is not carried
        // over.
        return ParkFacility(
            id = parkFacilityLocal.id,
            theme = parkFacilityLocal.theme,
            country = parkFacilityLocal.country,
            timezone = parkFacilityLocal.timezone,
            name = parkFacilityLocal.name,
            latitude = parkFacilityLocal.latitude,
            longitude = parkFacilityLocal.longitude,
            radius = parkFacilityLocal.radius,
            isReservationActive = parkFacilityLocal.isReservationActive,
            isEventReservationActive = parkFacilityLocal.isEventReservationActive
        )
    }

    /*
   ** Mapping from ParkFacility model to local (localStorage version)
    */
    fun mapToLocal(customerId: String, parkFacility: ParkFacility): ParkFacilityLocal {
        // The caller supplies customerId because the model has none. The repository later finds or
        // deletes the stored row by this id.
        return ParkFacilityLocal(
            customerId = customerId,
            id = parkFacility.id,
            theme = parkFacility.theme,
            country = parkFacility.country,
            timezone = parkFacility.timezone,
            name = parkFacility.name,
            latitude = parkFacility.latitude,
            longitude = parkFacility.longitude,
            radius = parkFacility.radius,
            isReservationActive = parkFacility.isReservationActive,
            isEventReservationActive = parkFacility.isEventReservationActive
        )
    }
}
