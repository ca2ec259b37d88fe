/*
 * Stores and retrieves cached category data keyed by an operator id that may be null.
 */
package lordeno.domain.cache

import lordeno.response.model.CategoriesData

interface CategoriesDAO {
    fun put(
        operatorId: String?,
        categories: CategoriesData,
    ): CachedData<CategoriesData>

    fun get(operatorId: String?): CachedData<CategoriesData>
}
