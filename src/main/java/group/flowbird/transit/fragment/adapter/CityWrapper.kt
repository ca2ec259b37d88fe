/*
 * Wraps a city name as a recycler item whose contents match another CityWrapper with the same
 * name.
 */
package group.flowbird.transit.fragment.adapter

import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment

data class CityWrapper(val city: String) : AbstractRecyclerViewFragment.RecyclerItemEntity {
    override fun <T> contentsTheSame(newItem: T): Boolean {
        return city == (newItem as CityWrapper).city
    }
}
