/*
 * Holds one Product in LiveData, so observers receive each product passed to setProduct.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData

import lordeno.response.model.Product

class ParkingAccountDetailsViewModel : BaseViewModel() {

    val productLiveData = MutableLiveData<Product>()

    fun setProduct(product: Product) {
        productLiveData.value = product
    }
}
