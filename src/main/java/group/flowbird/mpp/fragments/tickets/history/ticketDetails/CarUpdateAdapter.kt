/*
 * Shows a fixed list of car history entries in a RecyclerView, with one
 * item_vehicle_ticket_details row per entry whose data is filled in by CarUpdateViewHolder.bind.
 */
package group.flowbird.mpp.fragments.tickets.history.ticketDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.CarHistory

class CarUpdateAdapter(private val cars: List<CarHistory>) :
    RecyclerView.Adapter<CarUpdateViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CarUpdateViewHolder(
        LayoutInflater.from(parent.context)
                .inflate(R.layout.item_vehicle_ticket_details, parent, false))

    /**
     * The count comes from the list given at construction, and nothing in this class changes that
     * list or notifies of changes.
     */
    override fun getItemCount() = cars.size

    override fun onBindViewHolder(holder: CarUpdateViewHolder, position: Int) =
        holder.bind(cars[position])
}
