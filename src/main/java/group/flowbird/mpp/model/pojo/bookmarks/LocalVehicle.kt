/*
 * Plain immutable vehicle record: plate, country, id, optional label and category.
 */
package group.flowbird.mpp.model.pojo.bookmarks

data class LocalVehicle(
    val plate: String,
    val label: String?,
    val country: String,
    val id: Int,
    val category: String?
)
