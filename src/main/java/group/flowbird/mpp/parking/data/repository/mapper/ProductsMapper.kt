/*
 * Copies a remote product into Product field by field, filling in defaults only for the tax
 * fields.
 */
package group.flowbird.mpp.parking.data.repository.mapper

import group.flowbird.mpp.parking.data.dataSource.remote.allOptions.ProductsRemote
import group.flowbird.mpp.parking.data.repository.model.Product
import javax.inject.Inject

internal class ProductsMapper @Inject constructor() {
    /**
     * A missing taxAmount becomes "0". taxRate is parsed as a Float, so "5.5" gives 5.5f, while an
     * absent or non-numeric value such as "abc" gives null.
     */
    fun map(data: ProductsRemote): Product {
        return Product(
            productName = data.productName,
            productLabel = data.productLabel,
            duration = data.duration,
            amount = data.amount,
            taxAmount = data.taxAmount ?: "0",
            taxRate = data.taxRate?.toFloatOrNull(),
            currency = data.currency,
            timezone = data.timezone,
            startTime = data.startTime,
            endTime = data.endTime,
        )
    }
}
