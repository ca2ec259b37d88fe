/*
 * Declares a local categories store keyed by an optional operator ID, where reads and writes both
 * deliver CachedData through a callback instead of a return value.
 */
package lordeno.domain.datasource.local

import lordeno.domain.cache.CachedData
import lordeno.response.model.CategoriesData

interface LocalCategoriesDataSource {

    fun getCategories(
        operatorId: String?,
        result: (CachedData<CategoriesData>) -> Unit
    )

    fun putCategories(
        operatorId: String?,
        categories: CategoriesData,
        result: (CachedData<CategoriesData>) -> Unit
    )
}
