/*
 * Header data variant that carries only a product state, as a ProposalHeaderData subtype.
 */
package group.flowbird.transit.views

data class DefaultProposalHeader(
    val productState: ProductState
) : ProposalHeaderData()
