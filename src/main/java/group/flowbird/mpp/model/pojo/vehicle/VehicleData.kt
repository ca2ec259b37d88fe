package group.flowbird.mpp.model.pojo.vehicle

/**
 * id is left null for the local record; the server id is kept in idVehicle.
 */
fun IdentifiedVehicle.toLocalVehicle() = LocalVehicle(
    id = null,
    idVehicle = id,
    label = getNullIfFalseLabel(),
    plate = plate,
    country = countryPlate,
    regionPlate = getNullIfFalseRegionPlate(),
    category = category,
    default = default,
    isExternalTicketNotification = isExternalTicketNotification
)
