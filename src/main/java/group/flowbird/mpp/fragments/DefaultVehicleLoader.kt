/*
 * Returns the given vehicle, or, when it is null, the default vehicle from the fragment's database
 * vehicle DAO.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle

suspend fun loadDefaultVehicle(vehicle: LocalVehicle?, fragment: ParkingMapFragment): LocalVehicle? {
    if (vehicle != null) {
        return vehicle
    }

    val vehicleDao = fragment.flowbirdDBRepository.vehicleDao
    return vehicleDao.getDefault()
}
