package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/**
 * Classe di risposta della lista delle stazioni, il campo [stations] indica la lista delle stazioni fornite mentre
 * [errors] indica lista di messaggi di errore durante il recupero
 */
class StationsResponse(jsonData: String? = null) : TicketingResponseData(jsonData) {
    /**
     * Getters parse again on every access, so keep the result when it is used repeatedly.
     */
    val stations: List<Station> get() = getList("stations") { Station(it) }
    /**
     * Error messages are kept as raw strings.
     */
    val errors: List<String> get() = getList("errors") { it }
}
