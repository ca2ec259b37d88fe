/*
 * Caches data block info keyed by product code, product operator id and data block status, and
 * wraps entries in CachedData.
 */
package lordeno.domain.cache.datablock

import lordeno.domain.cache.CachedData
import lordeno.response.model.datablock.DataBlockContent
import lordeno.response.model.datablock.DataBlockInfo

interface DataBlockInfoDAO {
    fun put(
        productCode: String?,
        productOperatorId: String?,
        dataBlockStatus: DataBlockContent.DataBlockStatus,
        dataBlockInfo: DataBlockInfo,
    ): CachedData<DataBlockInfo>

    /**
     * Takes the same three keys as put; the key strings may be null, but the status may not.
     */
    fun get(
        productCode: String?,
        productOperatorId: String?,
        dataBlockStatus: DataBlockContent.DataBlockStatus,
    ): CachedData<DataBlockInfo>
}
