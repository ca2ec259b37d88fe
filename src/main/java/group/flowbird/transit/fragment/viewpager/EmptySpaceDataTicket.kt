/*
 * Row data for an empty spacer entry that uses the empty-space layout by default.
 * BoughtProductDiffUtil matches it with any other non-active row.
 */
package group.flowbird.transit.fragment.viewpager

import androidx.compose.runtime.internal.StabilityInferred
import group.flowbird.mpp.R

@StabilityInferred(parameters = 1)
data class EmptySpaceDataTicket(
    val data: String? = null,
    override val layout: Int = R.layout.transit_in_progress_empty_space
) :
    InProgressTicketViewData(layout)
