package lordeno.response.model

import lordeno.response.json.TicketingResponseData
import kotlinx.serialization.json.JsonObject

/**
 * Classe che rappresenta le informazioni di una stazione
 *
 * @property id id della stazione
 * @property name nome della stazione
 * @property longitude longitudine della stazione
 * @property latitude latitudine della stazione
 * @property altitude altitudine della stazione
 * @property operatorId id dell'operatore della stazione
 * @property thirdPartyAdapterId id dell'adapter di terze parti usato per interpretare i dati della stazione
 */
class Station(jsonData: String? = null) : TicketingResponseData(jsonData) {
    val id: String? get() = getString("id")
    val name: String? get() = getString("name")
    /**
     * The coordinates are stored under the short keys "lon" and "lat". Text that is not a number
     * gives null.
     */
    val longitude: Double? get() = getString("lon")?.toDoubleOrNull()
    val latitude: Double? get() = getString("lat")?.toDoubleOrNull()
    val altitude: Double? get() = getString("altitude")?.toDoubleOrNull()
    val operatorId: String? get() = getString("operatorId")
    val thirdPartyAdapterId: String? get() = getString("thirdPartyAdapterId")
    val stationDataAsJsonObject: JsonObject? get() = getDataJsonObject("data")

    /**
     * The caller chooses the concrete type through its constructor. Missing "data" gives null.
     */
    fun <T : StationData> getStationData(stationDataInitFunc: (String) -> T): T? =
        getDataObject("data", stationDataInitFunc)

    /**
     * Only the adapter "ext-pbsc" gets PBSC parsing. Other or null ids fall back to
     * NotDefinedStationData.
     */
    fun getStationDataAccordingAdapterId(): StationData? {
        val stationData = getDataJsonObject("data")?.let {
            when (thirdPartyAdapterId) {
                "ext-pbsc" -> PBSCStationData(it.toString())
                else -> NotDefinedStationData(it.toString())
            }
        }
        // Never returns null. Missing "data" gives an empty NotDefinedStationData.
        return stationData ?: NotDefinedStationData()
    }
}
