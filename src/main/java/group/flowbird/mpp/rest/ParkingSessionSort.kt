/*
 * Sort order; toString gives asc or desc as sent.
 */
package group.flowbird.mpp.rest

enum class ParkingSessionSort(val type: String) {
    ASCENDANT("asc"),
    DESCENDANT("desc");

    override fun toString() = type
}
