/*
 * Immutable, serializable pair of a label and an address.
 */
package group.flowbird.mpp.model.pojo.fine

import java.io.Serializable

data class ParkingPlace(
    val label: String,
    val address: String,
) : Serializable
