/*
 * Tells header rows from item rows, each with a numeric value.
 */
package group.flowbird.mpp.model.productOrder

enum class ProductOrderType(val value: Int) {
    TYPE_HEADER(0),
    TYPE_ITEM(1)

}
