/*
 * Loads proposals for a basket, either filtered by a product list or by main category and category
 * name. It also updates a single proposal. Loading uses separate success and error callbacks.
 * Updating reports a TicketingResult with UpdateProposalError.
 */
package lordeno.domain.datasource

import lordeno.domain.TicketingResult
import lordeno.response.ErrorMsg
import lordeno.response.error.UpdateProposalError
import lordeno.response.model.Basket
import lordeno.response.model.Product
import lordeno.response.model.ProductsData

interface ProposalDataSource {
    fun getProposals(
        basket: Basket,
        filterProducts: List<Product>?,
        operatorId: String?,
        success: (ProductsData) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Unlike the two loaders, this takes no basket or operator id.
     */
    fun updateProposal(
        product: Product,
        result: (
        TicketingResult<Product, UpdateProposalError>
        ) -> Unit
    )

    fun getProposalsByCategory(
        basket: Basket,
        mainCategoryName: String,
        categoryName: String,
        operatorId: String?,
        success: (ProductsData) -> Unit,
        error: (ErrorMsg) -> Unit
    )
}
