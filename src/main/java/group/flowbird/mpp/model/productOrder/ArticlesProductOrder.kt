/*
 * Pairs the codesServiceActive flag with a nullable list of order articles.
 */
package group.flowbird.mpp.model.productOrder

data class ArticlesProductOrder(
    val codesServiceActive: Boolean,
    val articles: List<ProductOrderModel>?
)
