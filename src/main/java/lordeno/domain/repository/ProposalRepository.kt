package lordeno.domain.repository

import lordeno.domain.TicketingResult
import lordeno.response.ErrorMsg
import lordeno.response.error.UpdateProposalError
import lordeno.response.model.Basket
import lordeno.response.model.Product
import lordeno.response.model.ProductsData

interface ProposalRepository {

    /**
     * Method for getting an array of proposals for given basket.
     * You can also pass operatorID to pass the operator information associated with the basket.
     */
    fun getProposals(
        basket: Basket,
        filterProducts: List<Product>?,
        operatorId: String?,
        success: (ProductsData) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Method for getting an array of proposals of mainCategoryName for given basket.
     * The parameter noCache allows to distinguish whether we get the proposals from cache or execute a request to get the newest ones.
     * You can also pass operatorID to pass the operator information associated with the basket.
     */
    fun getProposalsByCategory(
        basket: Basket,
        mainCategoryName: String,
        categoryName: String,
        operatorId: String?,
        noCache: Boolean = false,
        success: (ProductsData) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Updates the given product proposal.
     */
    fun updateProposal(
        product: Product,
        result: (TicketingResult<Product, UpdateProposalError>) -> Unit
    )

    /**
     * Clears proposal list cache from datasource
     */
    fun clearProposalsListCache()
}
