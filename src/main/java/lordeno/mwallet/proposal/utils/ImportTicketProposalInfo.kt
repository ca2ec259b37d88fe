package lordeno.mwallet.proposal.utils

import lordeno.mwallet.group.MWalletGroups

/**
 * What the application gives to build the proposal of a ticket imported from a file: the texts of
 * the proposal and of its parameters, the operator and the base URL of its images.
 */
data class ImportTicketProposalInfo(
    val operatorId: String,
    val imageBaseUrl: String,
    val proposalLabel: String? = null,
    val descriptionBig: String? = null,
    val descriptionSmall: String? = null,
    val ticketNameParamLabel: String? = null,
    val ticketCategoryParamLabel: String? = null,
    val ticketGroupParamLabel: String? = null,
    val groupNames: MWalletGroups = MWalletGroups()
)
