/*
 * Stores data block info as rows in a SQLDelight database, matched by product code, product
 * operator and status name. Get reads at most one row and wraps it with its stored update time
 * turned back into epoch seconds. Put first looks the row up, then updates it or inserts a new one
 * stamped with the current time as ISO text. It then reads the row back, so the returned data and
 * timestamp reflect what the database holds.
 */
package lordeno.data.cache.datablock

import lordeno.data.DataBaseCachedTicketingResponse
import lordeno.data.time.KotlinCurrentTimeProvider
import lordeno.data.time.KotlinTimeConverter
import lordeno.domain.cache.CachedData
import lordeno.domain.cache.datablock.DataBlockInfoDAO
import lordeno.domain.time.CurrentTimeProvider
import lordeno.domain.time.TimeConverter
import lordeno.response.model.datablock.DataBlockContent
import lordeno.response.model.datablock.DataBlockInfo

import group.flowbird.ticketing.kotlin.library.TicketingKotlinSDKDatabase

// SqlDelight-backed DataBlockInfo cache adapter.
// Converts ISO timestamps to epoch seconds and serializes/deserializes the JSON payload.
internal class SqlDelightDataBlockInfoDAO(
    private val database: TicketingKotlinSDKDatabase,
    private val currentTimeProvider: CurrentTimeProvider = KotlinCurrentTimeProvider(),
    private val timeConverter: TimeConverter = KotlinTimeConverter()
) : DataBlockInfoDAO {

    override fun get(
        productCode: String?,
        productOperatorId: String?,
        dataBlockStatus: DataBlockContent.DataBlockStatus
    ): CachedData<DataBlockInfo> {
        // executeAsOneOrNull returns null when no row matches and throws if the query yields more
        // than one row.
        val row = database.dataBlockInfoQueries.getDataBlockInfo(
            productCode,
            productOperatorId,
            dataBlockStatus.name
        ).executeAsOneOrNull()

        return row?.let {
            DataBaseCachedTicketingResponse<DataBlockInfo>(
                timeConverter.isoStringToEpochSeconds(it.last_update_iso_string)
            ).apply {
                put(DataBlockInfo(it.data_block_info))
            }
        } ?: DataBaseCachedTicketingResponse<DataBlockInfo>(-1L).apply {
            put(null)
        }
    }

    override fun put(
        productCode: String?,
        productOperatorId: String?,
        dataBlockStatus: DataBlockContent.DataBlockStatus,
        dataBlockInfo: DataBlockInfo
    ): CachedData<DataBlockInfo> {
        val queries = database.dataBlockInfoQueries
        // Unlike the in-memory cache, null or empty identifiers and an empty JSON payload go
        // straight to the queries.
        val existing = queries.getDataBlockInfo(
            productCode,
            productOperatorId,
            dataBlockStatus.name
        ).executeAsOneOrNull()

        // Update the row if it already exists, insert it otherwise.
        if (existing != null) {
            queries.update(
                dataBlockInfo.jsonDataAsString,
                timeConverter.epochSecondsToIsoString(currentTimeProvider.currentEpochSeconds),
                productCode,
                productOperatorId,
                dataBlockStatus.name
            )
        } else {
            queries.insert(
                productCode,
                productOperatorId,
                dataBlockStatus.name,
                timeConverter.epochSecondsToIsoString(currentTimeProvider.currentEpochSeconds),
                dataBlockInfo.jsonDataAsString
            )
        }

        // The read-back rebuilds DataBlockInfo from the stored JSON string, not from the passed
        // object. Its timestamp has gone through epoch seconds to ISO text and back.
        val row = queries.getDataBlockInfo(
            productCode,
            productOperatorId,
            dataBlockStatus.name
        ).executeAsOneOrNull()

        return row?.let {
            DataBaseCachedTicketingResponse<DataBlockInfo>(
                timeConverter.isoStringToEpochSeconds(it.last_update_iso_string)
            ).apply {
                put(DataBlockInfo(it.data_block_info))
            }
        } ?: DataBaseCachedTicketingResponse<DataBlockInfo>(currentTimeProvider.currentEpochSeconds).apply {
            put(dataBlockInfo)
        }
    }
}
