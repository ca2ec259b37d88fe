/*
 * Fetches the POI configuration and reports it, or GetPoiConfigError, as a TicketingResult
 * callback.
 */
package lordeno.domain.datasource

import lordeno.domain.TicketingResult
import lordeno.response.error.GetPoiConfigError
import lordeno.response.model.poi.PoiConfig

interface PoiDataSource {
    fun getPoiConfig(result: (TicketingResult<PoiConfig, GetPoiConfigError>) -> Unit)
}
