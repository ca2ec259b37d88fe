/*
 * Exposes a categories DAO through callbacks, keyed by an optional operator id. Both methods hand
 * the DAO's CachedData straight to the callback.
 */
package lordeno.data.datasource.local

import lordeno.domain.cache.CachedData
import lordeno.domain.cache.CategoriesDAO
import lordeno.domain.datasource.local.LocalCategoriesDataSource
import lordeno.response.model.CategoriesData

class LocalStorageCategoriesDataSource(
    private val categoriesDao: CategoriesDAO
): LocalCategoriesDataSource {

    override fun getCategories(
        operatorId: String?,
        result: (CachedData<CategoriesData>) -> Unit
    ) {
        result.invoke(categoriesDao.get(operatorId))
    }

    override fun putCategories(
        operatorId: String?,
        categories: CategoriesData,
        result: (CachedData<CategoriesData>) -> Unit
    ) {
        // No check is made on the categories before storing; any value goes to the DAO.
        result.invoke(categoriesDao.put(operatorId, categories))
    }

}
