/*
 * Declares a local store of proposal lists keyed by basket, main category name, category name and
 * optional operator ID, where get and put both reply through a CachedData callback.
 */
package lordeno.domain.datasource.local

import lordeno.domain.cache.CachedData
import lordeno.response.model.Basket
import lordeno.response.model.ProductsData

interface LocalProposalsDataSource {

    fun getProposalsListByCategory(
        basket: Basket,
        mainCategoryName: String,
        categoryName: String,
        operatorId: String?,
        result: (CachedData<ProductsData>) -> Unit
    )

    fun putProposalsListByCategory(
        basket: Basket,
        mainCategoryName: String,
        categoryName: String,
        operatorId: String?,
        productsData: ProductsData,
        result: (CachedData<ProductsData>) -> Unit
    )

    /**
     * Takes no key or callback, unlike the get and put calls.
     */
    fun clear()
}
