/*
 * Fills one vehicle row with a car history entry. It shows the plate and the assigned date,
 * formatted by getCustomDateTypeOne with the row's context.
 */
package group.flowbird.mpp.fragments.tickets.history.ticketDetails

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.CarHistory
import group.flowbird.mpp.utils.getCustomDateTypeOne
import kotlinx.android.extensions.LayoutContainer

class CarUpdateViewHolder(view: View) : RecyclerView.ViewHolder(view), LayoutContainer {
    /**
     * Returning itemView lets LayoutContainer view lookups work within this row.
     */
    override val containerView: View
        get() = itemView

    /**
     * Both views are found once per holder, so bind can run again on a recycled row without
     * searching the layout.
     */
    private val plateText: TextView = itemView.findViewById(R.id.vehicle_plate_text)
    private val dateText: TextView = itemView.findViewById(R.id.date_text)

    fun bind(item: CarHistory) {
        plateText.text = item.car.plate
        dateText.text = item.assignedDate.getCustomDateTypeOne(context = itemView.context)
    }
}
