/*
 * Holds a tariff type count and a flag for null or empty parking items.
 */
package group.flowbird.mpp.viewModel.parkingmap

data class ParkingItemsInfo(val tariffTypeCount: Int, val isParkingItemsNullOrEmpty: Boolean)
