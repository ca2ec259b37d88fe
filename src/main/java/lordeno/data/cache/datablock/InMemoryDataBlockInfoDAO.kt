/*
 * Caches data block info in a map owned by a singleton, under a string key built from product
 * code, product operator and status. When no key can be built, get and put both return a
 * CachedTicketingResponse with nothing put into it. Put also refuses to store a block whose parsed
 * JSON map is empty, and in that case it leaves any earlier entry for the key untouched. Only put
 * adds entries, and only clear removes them.
 */
package lordeno.data.cache.datablock

import lordeno.data.cache.CachedTicketingResponse
import lordeno.domain.cache.CachedData
import lordeno.domain.cache.datablock.DataBlockInfoDAO
import lordeno.response.model.datablock.DataBlockContent
import lordeno.response.model.datablock.DataBlockInfo

internal object InMemoryDataBlockInfoDAO : DataBlockInfoDAO {

    private val responsesByKey = mutableMapOf<String, CachedTicketingResponse<DataBlockInfo>>()

    private fun buildCacheKey(
        productCode: String?,
        productOperatorId: String?,
        dataBlockStatus: DataBlockContent.DataBlockStatus
    ): String? {

        // Either identifier being null or empty makes the key null, so such requests never touch
        // the map.
        if (productCode.isNullOrEmpty() || productOperatorId.isNullOrEmpty()) {
            return null
        }
        // Example: code "A1", operator "7" and a status whose name is OPEN give the key
        // "A1&7&OPEN".
        return "${productCode}&${productOperatorId}&${dataBlockStatus.name}"
    }

    override fun get(
        productCode: String?,
        productOperatorId: String?,
        dataBlockStatus: DataBlockContent.DataBlockStatus
    ): CachedData<DataBlockInfo> {
        val key = buildCacheKey(productCode, productOperatorId, dataBlockStatus)
            ?: return CachedTicketingResponse()

        return responsesByKey[key] ?: CachedTicketingResponse()
    }

    override fun put(
        productCode: String?,
        productOperatorId: String?,
        dataBlockStatus: DataBlockContent.DataBlockStatus,
        dataBlockInfo: DataBlockInfo
    ): CachedData<DataBlockInfo> {

        val key = buildCacheKey(productCode, productOperatorId, dataBlockStatus)
            ?: return CachedTicketingResponse()

        // An empty payload is neither cached nor used to evict an existing entry. The caller just
        // gets an unfilled wrapper back.
        if (dataBlockInfo.jsonDataAsMap.isEmpty()) {
            return CachedTicketingResponse()
        }

        val cachedResponse = CachedTicketingResponse<DataBlockInfo>().apply {
            put(data = dataBlockInfo)
        }

        responsesByKey[key] = cachedResponse
        return cachedResponse
    }

    internal fun clear() {
        responsesByKey.clear()
    }

    internal fun getSize(): Int {
        return responsesByKey.size
    }
}
