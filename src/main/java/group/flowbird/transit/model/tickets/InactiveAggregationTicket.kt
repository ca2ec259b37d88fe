/*
 * Serializable inactive aggregation ticket; its list of data block summaries is non-null but may
 * be empty.
 */
package group.flowbird.transit.model.tickets

import java.io.Serializable

data class InactiveAggregationTicket(
    val label: String?,
    val image: String?,
    val description: String?,
    val dataBlocksWithInfo: List<DataBlockShortInfo>
) : Serializable
