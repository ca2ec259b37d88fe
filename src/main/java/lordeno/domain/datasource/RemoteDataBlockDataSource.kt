/*
 * Fetches data block info for a bought product through one callback. The outcome is a
 * TicketingResult whose functional error type is GetProposalInfoError.
 */
package lordeno.domain.datasource

import lordeno.domain.TicketingResult
import lordeno.response.error.GetProposalInfoError
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockInfo

interface RemoteDataBlockDataSource {
    fun getProposalInfo(
        boughtProduct: BoughtProduct,
        result: (
        TicketingResult<DataBlockInfo, GetProposalInfoError>
        ) -> Unit,
    )
}
