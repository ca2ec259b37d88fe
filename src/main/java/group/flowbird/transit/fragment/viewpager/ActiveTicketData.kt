/*
 * Pairs a bought product and its remaining time as in-progress ticket view data using the active
 * ticket layout.
 */
package group.flowbird.transit.fragment.viewpager

import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.R

data class ActiveTicketData(val boughtProduct: BoughtProduct, val remainingTime: Int, override val layout: Int = R.layout.transit_active_ticket): InProgressTicketViewData(layout)
