/*
 * Serves proposal info for a bought product from the local data source alone. It adapts the
 * source's cached-data callback to the repository's result callback. DataBlockInfoCallback wraps
 * the caller's callback. It turns a cached value into Success and an absent one into
 * FunctionalError.
 */
package lordeno.data.repository

import lordeno.domain.FunctionalError
import lordeno.domain.Success
import lordeno.domain.TicketingResult
import lordeno.domain.cache.CachedData
import lordeno.domain.datasource.local.LocalDataBlockDataSource
import lordeno.domain.repository.DataBlockRepository
import lordeno.response.error.GetProposalInfoError
import lordeno.response.error.ProposalInfoNotStoredInDBError
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockInfo

class LocalOnlyDataBlockRepository(private val localDataSource: LocalDataBlockDataSource) : DataBlockRepository {

    private class DataBlockInfoCallback(private val result: ((TicketingResult<DataBlockInfo, GetProposalInfoError>) -> Unit)) {
        fun onCachedDataReceived(cachedData: CachedData<DataBlockInfo>) {
            // An empty cache entry is reported as ProposalInfoNotStoredInDBError inside a
            // TicketingResult, so the caller handles a missing record through the same callback as
            // a found one.
            val dataBlockInfo = cachedData.get()
            val ticketingResult: TicketingResult<DataBlockInfo, GetProposalInfoError> =
                if (dataBlockInfo != null) Success(dataBlockInfo) else FunctionalError(
                    error = ProposalInfoNotStoredInDBError()
                )
            result(ticketingResult)
        }
    }

    override fun getProposalInfo(
        boughtProduct: BoughtProduct,
        result: (TicketingResult<DataBlockInfo, GetProposalInfoError>) -> Unit,
    ) {
        // The bound reference ties a fresh wrapper to this call's result callback, so concurrent
        // requests do not share state.
        localDataSource.getProposalInfo(boughtProduct, DataBlockInfoCallback(result)::onCachedDataReceived)
    }
}
