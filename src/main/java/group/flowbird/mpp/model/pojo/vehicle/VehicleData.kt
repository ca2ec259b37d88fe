package group.flowbird.mpp.model.pojo.vehicle

/**
 * order is left null for the local record (Room numbers it); the server id is kept in id.
 */
fun IdentifiedVehicle.toLocalVehicle() = LocalVehicle(
    order = null,
    id = id,
    label = nullIfFalseLabel,
    plate = plate,
    countryPlate = countryPlate,
    regionPlate = nullIfFalseRegionPlate,
    category = category,
    isDefault = default,
    isExternalTicketNotification = isExternalTicketNotification
)
