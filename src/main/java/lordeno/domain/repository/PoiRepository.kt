/*
 * Declares a repository for the current terminal's PoiConfig, which it delivers through a callback
 * as a TicketingResult typed with GetPoiConfigError.
 */
package lordeno.domain.repository

import lordeno.domain.TicketingResult
import lordeno.response.error.GetPoiConfigError
import lordeno.response.model.poi.PoiConfig

interface PoiRepository {

    /**
     * Retrieves information about current poiTerminal
     */
    fun getPoiConfig(result: (TicketingResult<PoiConfig, GetPoiConfigError>) -> Unit)

}
