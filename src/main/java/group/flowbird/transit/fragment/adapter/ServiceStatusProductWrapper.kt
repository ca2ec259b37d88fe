/*
 * Pairs a product with its service status for the recycler. Contents compare only the product code
 * and the operator id, so a change in status alone does not count as different contents.
 */
package group.flowbird.transit.fragment.adapter

import lordeno.response.model.Product

import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.transit.fragment.services.ServiceStatus

data class ServiceStatusProductWrapper (
    val serviceStatus: ServiceStatus,
    val product: Product
): AbstractRecyclerViewFragment.RecyclerItemEntity {
    override fun <T> contentsTheSame(newItem: T): Boolean {
        return product.code == (newItem as ServiceStatusProductWrapper).product.code &&
                product.operatorId == newItem.product.operatorId
    }
}
