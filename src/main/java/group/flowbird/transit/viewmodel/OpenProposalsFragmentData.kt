package group.flowbird.transit.viewmodel

import lordeno.response.model.MainCategory
import group.flowbird.transit.fragment.OpenProposalData

/**
 * This holds data required to replace the visible fragment by the ProposalsFragment
 */
data class OpenProposalsFragmentData(
    val mainCategory: MainCategory?,
    val defaultCategory: String?,
    val specificProposal: OpenProposalData? = null,
    val isReplace: Boolean = false
) : OpenFragmentData()
