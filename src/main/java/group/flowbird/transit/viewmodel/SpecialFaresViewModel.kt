/*
 * Handles picking a special-fare product. It remembers the product, creates a basket and then lets
 * CheckLinkedServiceForNextStep route to either proceedBuyingProduct or proceedServicesAction.
 * setProfiles wraps each profile string in a Product for profileLiveData. onCleared cancels the
 * checker.
 */
package group.flowbird.transit.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData

import lordeno.response.model.Product

import group.flowbird.transit.delegate.CheckLinkedServiceForNextStep

@StabilityInferred(parameters = 0)
class SpecialFaresViewModel() : CreateBasketViewModel() {
    var profile: Product? = null
        private set
    val proceedBuyingProduct = MutableLiveData<Product>()
    val proceedServicesAction = MutableLiveData<Pair<Product, List<Product>>>()
    val profileLiveData = MutableLiveData<List<Product>>()

    private var linkedServiceChecker = CheckLinkedServiceForNextStep(proxy)

    override fun onCleared() {
        super.onCleared()
        linkedServiceChecker.cancel()
    }

    fun productIsPicked(product: Product) {
        // The profile is set before basket creation, so it holds the pick even if the basket
        // callback never runs.
        profile = product
        createBasket {
            linkedServiceChecker.check(
                product,
                this@SpecialFaresViewModel,
                proceedProductOperation = proceedBuyingProduct::setValue,
                proceedServiceOperation = proceedServicesAction::setValue
            )
        }
    }

    fun setProfiles(profiles: Array<out String>?) {
        // A null array leaves profileLiveData untouched, while an empty array posts an empty list.
        if (profiles != null) {
            profileLiveData.value = profiles.map {
                Product(it)
            }
        }
    }
}
