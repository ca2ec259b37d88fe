/*
 * Converts a LocalVehicle to an IdentifiedVehicle, passing isDefault as default.
 */
@file:JvmName("LocalVehicleKt")

package group.flowbird.mpp.model.pojo.vehicle

fun LocalVehicle.toIdentifiedVehicle() = IdentifiedVehicle(
    id, label, plate,
    countryPlate, regionPlate, category, isDefault , isExternalTicketNotification
)
