package group.flowbird.transit.fragment

import java.io.Serializable

/**
 * Serializable holder for an open proposal's operator id and code.
 */
data class OpenProposalData(val operatorId: String, val code: String): Serializable {
}
