/*
 * Contract for showing a price with its label and icon. The Int overload defaults its currency
 * locale to Locale.FRANCE.
 */
package group.flowbird.transit.component

import lordeno.response.model.datablock.BoughtProduct

import java.util.Locale

interface PriceInformation {
    fun getIcon(): Int
    fun getPriceTranslation(): String
    fun getPrice(formattedPrice: String?, priceInInt: String?, currency: String?): String
    fun getPrice(boughtProduct: BoughtProduct): String
    fun getPrice(price: Int, currency: Locale = Locale.FRANCE): String
}
