package lordeno.response.model.datablock.options

import lordeno.response.model.Duration

/**
 * Common interfaces for defining paid park specific parameters.
 */
interface DeliveryZoneCommonParamsInterface {
    /**
     * Defines booked duration informations
     */
    val bookingDuration: Duration

    /**
     * Defines the parking course informations
     */
    val courseDuration: Duration

    /**
     * Defines extension duration informations
     */
    val extensionDuration: Duration

    /**
     * The vehicle's license plate being parked
     */
    val licensePlate: String?

    /**
     * The vehicle's type being parked
     */
    val vehicleType: String?

    /**
     * Parking zone address
     */
    val zoneAddress: String?

    /**
     * Parking zone latitude, on a scale of -90 to 90 (-90 being the minimum latitude - on the South Pole,
     * no latitude lines -, 90 being the maximum latitude -on the North Pole, no latitude lines-, and 0 being
     * the Equator)
     */
    val zoneLatitude: String?

    /**
     * Parking zone longitude, on a scale of -180 to 180 (-0 being the IERS Reference Meridian)
     */
    val zoneLongitude: String?

    /**
     * Parking zone name
     */
    val zoneName: String?

    /**
     * Parking zone number
     */
    val zoneNumber: String?

    /**
     * Parking zone operating hours
     */
    val zoneOperatingHours: String?

    /**
     * Remaining slots in the zone
     */
    val zoneRemainingSlots: String?

    /**
     * Total slots available in the zone
     */
    val zoneSlots: String?

    /**
     * Parking zone status (0: closed / 1: open)
     */
    val zoneStatus: String?
}
