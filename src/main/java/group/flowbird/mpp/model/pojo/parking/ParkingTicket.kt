package group.flowbird.mpp.model.pojo.parking

import group.flowbird.mpp.enumeration.ProductType

/**
 * Returns the first ProductType whose type equals xmlName exactly, case-sensitive, scanning in
 * declaration order; throws IllegalArgumentException when none matches, including for an empty
 * name.
 */
fun getParkingTicketType(xmlName: String): ProductType {
    var productType: ProductType? = null
    val values = ProductType.values()
    var index = 0
    val length = values.size
    while (true) {
        if (index >= length) {
            break
        }
        val type = values[index]
        if (type.type == xmlName) {
            productType = type
            break
        }
        index++
    }
    if (productType == null) {
        throw IllegalArgumentException("Unknown ticket type name: $xmlName")
    }
    return productType
}
