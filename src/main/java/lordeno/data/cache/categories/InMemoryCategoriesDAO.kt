/*
 * Caches category data per operator in a map owned by a singleton. A null operatorId is turned
 * into a fixed placeholder key, so it gets its own slot. Each put overwrites that slot with a
 * freshly built wrapper, and clear and getSize are visible only inside the module.
 */
package lordeno.data.cache.categories

import lordeno.data.cache.CachedTicketingResponse
import lordeno.domain.cache.CachedData
import lordeno.domain.cache.CategoriesDAO
import lordeno.response.model.CategoriesData

internal object InMemoryCategoriesDAO : CategoriesDAO {

    private val responsesByOperatorId = mutableMapOf<String, CachedTicketingResponse<CategoriesData>>()
    /**
     * Maps null to the literal "None", so an operator whose id is actually "None" shares its slot
     * with the null case.
     */
    private fun toOperatorKey(operatorId: String?): String = operatorId ?: "None"

    override fun get(
        operatorId: String?
    ): CachedData<CategoriesData> {

        val operatorKey = toOperatorKey(operatorId)

        return responsesByOperatorId[operatorKey] ?: CachedTicketingResponse()
    }

    override fun put(
        operatorId: String?,
        categories: CategoriesData
    ): CachedData<CategoriesData> {

        val operatorKey = toOperatorKey(operatorId)

        val cachedResponse = CachedTicketingResponse<CategoriesData>().apply {
            put(data = categories)
        }

        responsesByOperatorId[operatorKey] = cachedResponse

        return responsesByOperatorId[operatorKey] ?: CachedTicketingResponse()
    }

    internal fun clear() {
        responsesByOperatorId.clear()
    }

    internal fun getSize(): Int {
        return responsesByOperatorId.size
    }
}
