/*
 * Builds argument bundles for authorization screens from a service list and hands each one to a
 * callback. authorizationBundleCreator walks the list once. Products with an authorization layout
 * or of type TRANSFER go to serviceAuthorization, and SPORTALLIANCE layoutType products go to
 * ssoAuthorization. All others are skipped.
 */
package group.flowbird.transit.utils

import android.os.Bundle
import lordeno.response.model.LayoutType
import lordeno.response.model.Product

private fun createBundle(canonicalName: String?, pickedProduct: Product?): Bundle {
    val bundle = Bundle()
    // canonical_name is left out when null, while picked_product is always written, possibly as
    // null.
    if (canonicalName != null) bundle.putString("canonical_name", canonicalName)
    bundle.putString("picked_product", pickedProduct?.getJsonDataAsString())
    return bundle
}

fun authorizationBundleCreator(
    pickedProduct: Product? = null,
    serviceList: List<Product>,
    canonicalName: String? = null,
    serviceAuthorization: (Bundle) -> Unit,
    ssoAuthorization: (Bundle) -> Unit
) {
    // Later steps search these subscription products by operatorId; the first match becomes
    // register_service, or it is null if there is none.
    val subsProducts = serviceList.filter { it.layout == LayoutType.SUBSCRIPTION }
    serviceList.forEach { product ->
        if (product.layout == LayoutType.AUTHORIZATION || product.type == "TRANSFER") {
            val bundle = createBundle(canonicalName, pickedProduct)
            bundle.putString("product", product.getJsonDataAsString())
            val regService =
                subsProducts.find { it.operatorId == product.operatorId }
                    ?.getJsonDataAsString()
            bundle.putString("register_service", regService)
            serviceAuthorization.invoke(bundle)
        } else if (product.layoutType == "SPORTALLIANCE") {
            val bundle = createBundle(canonicalName, pickedProduct)
            bundle.putString("product", product.getJsonDataAsString())
            ssoAuthorization.invoke(bundle)
        }
    }
}
