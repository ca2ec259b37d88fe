package lordeno.response.model.datablock.options

import lordeno.response.model.Duration

/**
 * Defines paid park specific parameters.
 *
 * @param jsonData Optional String - JSON data string to parse
 */
class DeliveryZoneSpecialParams internal constructor(jsonData: String? = null) :
    DataBlockSpecificParams(jsonData),
    DeliveryZoneCommonParamsInterface {
    /**
     * Delegate for common parameters
     */
    private val commonParams = DeliveryZoneCommonParams(jsonData)


    /**
     * Defines booked duration informations
     */
    override val bookingDuration: Duration
        get() = commonParams.bookingDuration


    /**
     * Defines the parking course informations
     */
    override val courseDuration: Duration
        get() = commonParams.courseDuration


    /**
     * Defines extension duration informations
     */
    override val extensionDuration: Duration
        get() = commonParams.extensionDuration


    /**
     * The vehicle's license plate being parked
     */
    override val licensePlate: String?
        get() = commonParams.licensePlate


    /**
     * The vehicle's type being parked
     */
    override val vehicleType: String?
        get() = commonParams.vehicleType


    /**
     * Parking zone address
     */
    override val zoneAddress: String?
        get() = commonParams.zoneAddress


    /**
     * Parking zone latitude, on a scale of -90 to 90 (-90 being the minimum latitude - on the South Pole,
     * no latitude lines -, 90 being the maximum latitude -on the North Pole, no latitude lines-, and 0 being
     * the Equator)
     */
    override val zoneLatitude: String?
        get() = commonParams.zoneLatitude


    /**
     * Parking zone longitude, on a scale of -180 to 180 (-0 being the IERS Reference Meridian)
     */
    override val zoneLongitude: String?
        get() = commonParams.zoneLongitude


    /**
     * Parking zone name
     */
    override val zoneName: String?
        get() = commonParams.zoneName


    /**
     * Parking zone number
     */
    override val zoneNumber: String?
        get() = commonParams.zoneNumber


    /**
     * Parking zone operating hours
     */
    override val zoneOperatingHours: String?
        get() = commonParams.zoneOperatingHours


    /**
     * Remaining slots in the zone
     */
    override val zoneRemainingSlots: String?
        get() = commonParams.zoneRemainingSlots


    /**
     * Total slots available in the zone
     */
    override val zoneSlots: String?
        get() = commonParams.zoneSlots


    /**
     * Parking zone status (0: closed / 1: open)
     */
    override val zoneStatus: String?
        get() = commonParams.zoneStatus

}
