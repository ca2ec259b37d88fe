/*
 * Wraps a Station as a recycler item so that two wrappers count as having the same contents when
 * their station ids match.
 */
package group.flowbird.transit.fragment.adapter

import lordeno.response.model.Station
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment

data class StationWrapper(
    val station: Station
) : AbstractRecyclerViewFragment.RecyclerItemEntity {
    @Suppress("UNCHECKED_CAST")
    override fun <W> contentsTheSame(newItem: W): Boolean {
        // The unchecked cast means this must only be compared with another StationWrapper.
        return station.id == (newItem as StationWrapper).station.id
    }
}
