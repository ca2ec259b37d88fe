package lordeno.response.model.datablock.options

import lordeno.response.model.Duration

/**
 * Defines parking alert activation mode specific parameters.
 *
 * @param jsonData Optional String - JSON data string to parse
 */
class AlertDeliveryZoneSpecialParams internal constructor(jsonData: String? = null) :
    DataBlockSpecificParams(jsonData),
    DeliveryZoneCommonParamsInterface {

    /**
     * Delegate for common parameters
     */
    private val commonParams = DeliveryZoneCommonParams(jsonData)

    /**
     * Agent's identifier in the remote activation case
     */
    val agentId: String?
        get() = getString("agentId")

    /**
     * Creation mode: speed limit / an event driven by our customer
     */
    val creationMode: String?
        get() = getString("creationMode")

    /**
     * Parking fees that the vehicle must pay
     */
    val parkingFee: String?
        get() = getString("parkingFee")

    /**
     * The reason to close a course in description field
     */
    val reasonToClose: String?
        get() = getString("reasonToClose")

    /**
     * The reason to create an event or speed limit in description field
     */
    val reasonToCreate: String?
        get() = getString("reasonToCreate")

    /**
     * Every common parking field is forwarded to commonParams, which parses the same jsonData.
     * Fields not declared here read through that separate parser instead of this one.
     */
    override val bookingDuration: Duration
        get() = commonParams.bookingDuration

    override val courseDuration: Duration
        get() = commonParams.courseDuration

    override val extensionDuration: Duration
        get() = commonParams.extensionDuration

    /**
     * Read from the JSON key "licencePlate" in the common params, spelt with a c, not from
     * "licensePlate".
     */
    override val licensePlate: String?
        get() = commonParams.licensePlate

    override val vehicleType: String?
        get() = commonParams.vehicleType

    override val zoneAddress: String?
        get() = commonParams.zoneAddress

    /**
     * Latitude and longitude come from the nested "zoneCoordinates" object. They are not top-level
     * keys like the other zone fields.
     */
    override val zoneLatitude: String?
        get() = commonParams.zoneLatitude

    override val zoneLongitude: String?
        get() = commonParams.zoneLongitude

    override val zoneName: String?
        get() = commonParams.zoneName

    override val zoneNumber: String?
        get() = commonParams.zoneNumber

    override val zoneOperatingHours: String?
        get() = commonParams.zoneOperatingHours

    override val zoneRemainingSlots: String?
        get() = commonParams.zoneRemainingSlots

    override val zoneSlots: String?
        get() = commonParams.zoneSlots

    /**
     * Status is passed through as raw text. No check is made that it is "0" or "1".
     */
    override val zoneStatus: String?
        get() = commonParams.zoneStatus

}
