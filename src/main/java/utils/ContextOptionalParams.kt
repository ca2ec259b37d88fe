package utils

import lordeno.response.json.TicketingResponseData

/**
 * Optional context values sent along with a ticketing request, kept as one JSON object whose
 * entries are read through jsonDataAsMap.
 */
class ContextOptionalParams(data: String? = null) : TicketingResponseData(data)
