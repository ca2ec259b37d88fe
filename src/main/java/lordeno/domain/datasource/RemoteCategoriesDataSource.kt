/*
 * Fetches categories for an optional operator id and reports a TicketingResult that uses
 * GetCategoriesError.
 */
package lordeno.domain.datasource

import lordeno.domain.TicketingResult
import lordeno.response.error.GetCategoriesError
import lordeno.response.model.CategoriesData

interface RemoteCategoriesDataSource {
    fun getCategories(
        operatorId: String?,
        result: (
        TicketingResult<CategoriesData, GetCategoriesError>
        ) -> Unit,
    )
}
