/*
 * Product that also holds referenced products under the refs key, read back as Product wrappers
 * and written through setList.
 */
package lordeno.response.model.product

import lordeno.response.model.Product

class CombinedProduct(jsonData: String? = null) : Product(jsonData) {
    fun getReferenceProducts(): List<Product> {
        return getList("refs") { Product(it) }
    }

    fun setReferenceProducts(products:List<Product>){
        setList("refs",products)
    }
}
