/*
 * Caches product proposal lists per basket and category, using an identifier built from the
 * basket's signature and media id plus the category names and operator. When that identifier
 * cannot be built, reads and writes bypass the DAO and report a default CachedTicketingResponse.
 */
package lordeno.data.datasource.local

import lordeno.data.cache.CachedTicketingResponse
import lordeno.domain.cache.CachedData
import lordeno.domain.cache.proposals.ProposalsDAO
import lordeno.domain.datasource.local.LocalProposalsDataSource
import lordeno.response.model.Basket
import lordeno.response.model.ProductsData

internal class LocalStorageProposalsDataSource(
    private val proposalsDao: ProposalsDAO
): LocalProposalsDataSource {

    override fun getProposalsListByCategory(
        basket: Basket,
        mainCategoryName: String,
        categoryName: String,
        operatorId: String?,
        result: (CachedData<ProductsData>) -> Unit
    ) {
        result.invoke(
            basket.createCacheIdentifier(mainCategoryName, categoryName, operatorId)?.let {
                proposalsDao.getProposalsListByCategory(proposalsCacheIdentifier = it)
            } ?: CachedTicketingResponse()
        )
    }

    override fun putProposalsListByCategory(
        basket: Basket,
        mainCategoryName: String,
        categoryName: String,
        operatorId: String?,
        productsData: ProductsData,
        result: (CachedData<ProductsData>) -> Unit
    ) {
        result.invoke(
            if (productsData.allProducts.isNotEmpty() && productsData.errors.isEmpty())
                basket.createCacheIdentifier(mainCategoryName, categoryName, operatorId)?.let {
                    proposalsDao.putProposalsListByCategory(proposalsCacheIdentifier = it, productsData)
                } ?: CachedTicketingResponse()
            else CachedTicketingResponse()
        )
    }

    /**
     * Clearing is passed to the DAO.
     */
    override fun clear() { proposalsDao.clear() }
}
