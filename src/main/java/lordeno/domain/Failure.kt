/*
 * Result variant for a technical failure, carrying the error instead of data.
 */
package lordeno.domain

import lordeno.domain.error.TicketingTechnicalError

class Failure<T, R>(val technicalError: TicketingTechnicalError) :
    TicketingResult<T, R>()
