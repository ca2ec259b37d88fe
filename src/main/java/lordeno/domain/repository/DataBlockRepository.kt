/*
 * Declares a repository that looks up DataBlockInfo for a bought product and hands it to a
 * callback as a TicketingResult, whose type pairs the info with GetProposalInfoError.
 */
package lordeno.domain.repository

import lordeno.domain.TicketingResult
import lordeno.response.error.GetProposalInfoError
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockInfo

interface DataBlockRepository {

    /**
     * Method to return information about the given bought product.
     */
    fun getProposalInfo(
        boughtProduct: BoughtProduct,
        result: (TicketingResult<DataBlockInfo, GetProposalInfoError>) -> Unit
    )

}
