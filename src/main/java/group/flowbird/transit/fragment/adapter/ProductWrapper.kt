/*
 * Wraps a product as a recycler item. Two items have the same contents when both the product code
 * and the operator id match; other fields are ignored.
 */
package group.flowbird.transit.fragment.adapter

import lordeno.response.model.Product

import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment

data class ProductWrapper(val product: Product): AbstractRecyclerViewFragment.RecyclerItemEntity {
    override fun <T> contentsTheSame(newItem: T): Boolean {
        return product.code == (newItem as ProductWrapper).product.code &&
                product.operatorId == newItem.product.operatorId
    }
}
