package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/**
 * Classe che rappresenta le informazioni di un [Values] una volta ricevute
 *
 * @property jsonData dati forniti dal servizio API opzionale (default: null)
 */
class Values(val jsonData: String? = null) : TicketingResponseData(jsonData)
