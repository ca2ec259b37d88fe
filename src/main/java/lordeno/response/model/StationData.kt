package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/**
 * Classe base che rappresenta i dati specifici di una stazione una volta ricevuti
 */
open class StationData(jsonData: String? = null) : TicketingResponseData(jsonData)
