/*
 * Formats prices for the confirmation screen and supplies its label and icon, all read through the
 * injected Application. Price strings go to validatePrice, and integer amounts go to ParkeonUtils
 * with a currency taken from a Locale.
 */
package group.flowbird.transit.component

import android.app.Application

import lordeno.response.model.datablock.BoughtProduct

import group.flowbird.mpp.R
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.transit.utils.validatePrice

import java.util.Currency
import java.util.Locale

import javax.inject.Inject

class ConfirmationPriceInformation @Inject constructor(
    private val application: Application
) : PriceInformation {
    override fun getPrice(boughtProduct: BoughtProduct): String {
        // The let block runs even when the data block chain is null, so each field then reaches
        // getPrice as null.
        boughtProduct.dataBlock?.dataBlockContent?.dataBlockData.let { data ->
            return getPrice(
                formattedPrice = data?.formattedPrice,
                priceInInt = data?.price,
                currency = data?.currency
            )
        }
    }

    override fun getPriceTranslation(): String =
        application.getString(R.string.transit_cart_price_screen_label)

    override fun getPrice(formattedPrice: String?, priceInInt: String?, currency: String?): String =
        formattedPrice.validatePrice(application, priceInInt, currency)

    /**
     * Currency.getInstance needs a Locale with a supported country or it throws
     * IllegalArgumentException; without an argument the interface default Locale.FRANCE applies,
     * giving EUR.
     */
    override fun getPrice(price: Int, currency: Locale): String =
        ParkeonUtils.getFormattedOrFreeAmount(
            application,
            price,
            Currency.getInstance(currency)
        )

    override fun getIcon(): Int = R.drawable.ic_dialog_wallet
}
