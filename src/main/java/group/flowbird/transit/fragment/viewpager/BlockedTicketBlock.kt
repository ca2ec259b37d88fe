/*
 * Wraps a bought product as an inactive ticket, using the transit_inactive_ticket layout by
 * default.
 */
package group.flowbird.transit.fragment.viewpager

import lordeno.response.model.datablock.BoughtProduct

import group.flowbird.mpp.R

data class BlockedTicketBlock(
    val ticketData: BoughtProduct,
    val layout: Int = R.layout.transit_inactive_ticket,
) : InactiveBoughtProduct(ticketData, layout)
