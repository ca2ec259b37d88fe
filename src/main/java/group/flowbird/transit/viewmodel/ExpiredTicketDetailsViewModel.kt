/*
 * Exposes the expired product given to setProduct through LiveData for observers.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import group.flowbird.transit.model.ExpiredProduct

class ExpiredTicketDetailsViewModel : BaseViewModel() {
    val expiredProductLiveData = MutableLiveData<ExpiredProduct>()

    fun setProduct(expiredProduct: ExpiredProduct){
        // Must run on the main thread; active observers are notified immediately.
        expiredProductLiveData.value = expiredProduct
    }
}
