/*
 * One car among the search fields: a plate plus an optional label.
 */
package group.flowbird.mpp.model.pojo.searchFields

data class Car(
    val label: String?,
    val plate: String
)
