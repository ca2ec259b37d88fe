/*
 * Exposes one point-of-interest record as typed, read-only properties that each look up a single
 * key in the JSON data held by TicketingResponseData. Nothing is cached, so every property access
 * reads the data again. Text fields come back as-is. Numeric and boolean fields are parsed on the
 * spot, and fields that are missing or cannot be parsed fall back to null or false. The
 * association type decides which PoiAssociation subclass wraps the nested "association" object.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class PointOfInterest @JvmOverloads constructor(val jsonData: String? = null) :
    TicketingResponseData(jsonData) {

    val parkCode: String?
        get() = getString("parkCode")

    val id: String?
        get() = getString("id")

    val label: String?
        get() = getString("label")

    val source: String?
        get() = getString("source")

    val tariffDetails: String?
        get() = getString("tariffDetails")

    val posNumber: String?
        get() = getString("posNumber")

    val platform: String?
        get() = getString("platform")

    val details: String?
        get() = getString("details")

    val operatorId: String?
        get() = getString("operatorId")

    val action: String?
        get() = getString("action")

    val actionLabel: String?
        get() = getString("actionLabel")

    /**
     * Index 1 of the location coordinates is read as longitude, and latitude below uses index 0.
     * An unparsable value gives null rather than throwing.
     */
    val longitude: Double?
        get() = getString("location_1_coordinate")?.toDoubleOrNull()

    /**
     * String.toBoolean is true only for "true" in any letter case, so a missing or odd value reads
     * as false, as in the other boolean flags.
     */
    val isPayBySpace: Boolean
        get() = getString("payBySpace")?.toBoolean() ?: false

    val latitude: Double?
        get() = getString("location_0_coordinate")?.toDoubleOrNull()

    val externalId: String?
        get() = getString("external_id")

    val category: String?
        get() = getString("category")

    val trademark: String?
        get() = getString("trademark")

    val itemType: String?
        get() = getString("itemType")

    val version: String?
        get() = getString("version")

    val pinText: String?
        get() = getString("pinText")

    val associationTypeAsString: String?
        get() = getString("associationType")

    /**
     * Only the exact, case-sensitive "PROPOSAL" selects PROPOSAL, and null or any other text such
     * as "proposal" gives UNDEFINED.
     */
    val associationType: PoiAssociationType
        get() = if (associationTypeAsString == "PROPOSAL") PoiAssociationType.PROPOSAL else PoiAssociationType.UNDEFINED

    val poiAssociation: PoiAssociation
        get() {
            // The exhaustive when over associationType picks the wrapper built from the
            // "association" data, so a new enum value must be handled here.
            return getDataObject("association") {
                when (associationType) {
                    PoiAssociationType.PROPOSAL -> ProposalPoiAssociation(it)
                    PoiAssociationType.UNDEFINED -> UndefinedPoiAssociation(it)
                }
            }
        }

    val pinImage: String?
        get() = getString("pinImage")

    val country: String?
        get() = getString("country")

    val color: String?
        get() = getString("color")

    val isStartStop: Boolean
        get() = getString("startStop")?.toBoolean() ?: false

    val isEnabled: Boolean
        get() = getString("enabled")?.toBoolean() ?: false

    val tariff: String?
        get() = getString("tariff")

    val zoneNumber: String?
        get() = getString("zoneNumber")

    val timezone: String?
        get() = getString("timezone")

    val location: String?
        get() = getString("location")

    val isImperialUnits: Boolean
        get() = getString("imperialUnits")?.toBoolean() ?: false

    val updated: String?
        get() = getString("updated")

    val isPinTextActive: Boolean
        get() = getString("pinTextActive")?.toBoolean() ?: false

}
