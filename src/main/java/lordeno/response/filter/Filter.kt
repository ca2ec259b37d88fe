package lordeno.response.filter

import lordeno.response.model.BoughtProductsData
import lordeno.response.model.datablock.BoughtProduct

/**
 * A null customer id returns the same list unfiltered; otherwise a new filtered list.
 */
fun List<BoughtProduct>.filterBoughtProductsByCustomerId(customerId:String?):List<BoughtProduct> {
    return customerId?.let {id ->
        this.filter {it.checkCustomerId(id)}
    } ?: this
}

/**
 * Mutates the receiver and returns it, so callers holding the object see the filtered list.
 */
fun BoughtProductsData.filterBoughtProductsDataByCustomerId(customerId:String?):BoughtProductsData {
    if (customerId == null) return this
    boughtProducts =
        boughtProducts.filter { it.checkCustomerId(customerId) }
    return this
}

// A product passes when it has no customer id, belongs to the given customer, or is an ABT product
fun BoughtProduct.checkCustomerId(customerId: String):Boolean {
    if (this.customerId.isNullOrBlank() || this.customerId == customerId || dataBlock?.dataBlockContent?.dataBlockData?.isAbt == true) {
        return true
    }
    return false
}
