/*
 * Holds product display fields; texts default to empty, image URL to null.
 */
package group.flowbird.transit.views

data class ProductState(
    val code: String? = "",
    val operatorId: String? = "",
    val title: String? = "",
    val descriptionText: String? = "",
    val imageUrl: String? = null
)
