package lordeno.domain.repository

import lordeno.domain.TicketingResult
import lordeno.response.error.GetCategoriesError
import lordeno.response.model.CategoriesData

interface CategoriesRepository {

    /**
     * Method to get a list of categories.
     * You can also pass operatorID to pass the operator information.
     * The parameter noCache allows to distinguish whether we get the categories from cache or execute a request to get the newest ones.
     */
    fun getCategories(
        operatorId: String?,
        noCache: Boolean = false,
        result: (TicketingResult<CategoriesData, GetCategoriesError>) -> Unit
    )
}
