/*
 * Summarises the tariff count and emptiness of the parking items, plus the preselection outcome.
 */
package group.flowbird.mpp.fragments.parking

data class ParkingItemsInfo(
    val tariffTypeCount: Int,
    val isParkingItemsNullOrEmpty: Boolean,
    var preselectSucceed: Boolean = false
)
