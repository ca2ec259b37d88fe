/*
 * Carries EV charging price figures as text; every field may be null except parkingPriceType.
 */
package group.flowbird.mpp.model.ev

data class ChargingTariffs(
    val chargingTariff: String?,
    val evAmount: String?,
    val parkingPrice: String?,
    val parkingPriceType: String,
    val serviceFee: String?,
    val totalAmount: String?,
    val currencyCode: String?,
)
