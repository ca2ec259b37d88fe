package lordeno.response.model.datablock.options

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.Duration
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Common base class for defining paid park specific parameters.
 *
 * @param jsonData  Optional String - JSON data string to parse
 */
internal class DeliveryZoneCommonParams internal constructor(jsonData: String? = null) :
    TicketingResponseData(jsonData),
    DeliveryZoneCommonParamsInterface {
    /**
     * Gets the zone coordinates as a Json object, or null if an error occured
     */
    private val zoneCoordinates: JsonObject?
        get() {
            // Fetched again on each access. Both coordinate getters fall back to null when this
            // object is absent.
            return getDataJsonObject("zoneCoordinates")
        }

    /**
     * Defines booked duration informations
     */
    override val bookingDuration: Duration
        get() = getDataObject("bookingDuration") {
            // A Duration is built from whatever getDataObject supplies for the key, so callers
            // always get a non-null value here.
            Duration(it)
        }

    /**
     * Defines the parking course informations
     */
    override val courseDuration: Duration
        get() = getDataObject("courseDuration") {
            Duration(it)
        }

    /**
     * Defines extension duration informations
     */
    override val extensionDuration: Duration
        get() = getDataObject("extensionDuration") {
            // The extension duration is parsed the same way as booking and course durations, just
            // under its own key.
            Duration(it)
        }

    /**
     * The vehicle's license plate being parked
     */
    override val licensePlate: String?
        get() = getString("licencePlate")

    /**
     * The vehicle's type being parked
     */
    override val vehicleType: String?
        get() = getString("vehicleType")

    /**
     * Parking zone address
     */
    override val zoneAddress: String?
        get() = getString("zoneAddress")

    /**
     * Parking zone latitude, on a scale of -90 to 90 (-90 being the minimum latitude - on the South Pole,
     * no latitude lines -, 90 being the maximum latitude -on the North Pole, no latitude lines-, and 0 being
     * the Equator)
     */
    override val zoneLatitude: String?
        get() = zoneCoordinates?.get("latitude")?.jsonPrimitive?.contentOrNull

    /**
     * Parking zone longitude, on a scale of -180 to 180 (-0 being the IERS Reference Meridian)
     */
    override val zoneLongitude: String?
        get() = zoneCoordinates?.get("longitude")?.jsonPrimitive?.contentOrNull

    /**
     * Parking zone name
     */
    override val zoneName: String?
        get() = getString("zoneName")

    /**
     * Parking zone number
     */
    override val zoneNumber: String?
        get() = getString("zoneNumber")

    /**
     * Parking zone operating hours
     */
    override val zoneOperatingHours: String?
        get() = getString("zoneOperatingHours")

    /**
     * Remaining slots in the zone
     */
    override val zoneRemainingSlots: String?
        get() = getString("zoneRemainingSlots")

    /**
     * Total slots available in the zone
     */
    override val zoneSlots: String?
        get() = getString("zoneSlots")

    /**
     * Parking zone status (0: closed / 1: open)
     */
    override val zoneStatus: String?
        get() = getString("zoneStatus")

}
