/*
 * Turns a PaymentServiceProvider configuration into a ready provider. The create method picks the
 * implementation from the psp name. It then applies the configured chosen card and the accepted
 * card types before returning the provider as a PaymentProvider.
 */
package group.flowbird.mpp.model.card

import android.content.Context

import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider

object PaymentProviderFactory {

    private fun getPaymentProvider (
        appContext: Context,
        paymentServiceProvider: PaymentServiceProvider
    ): AbstractPaymentProvider {
        // Matching is exact and case-sensitive, so a differently cased name such as "Ogone"
        // reaches the fallback branch; "ePurse" and "servipark" share one implementation.
        return when (paymentServiceProvider.psp) {
            "simplepay" -> SimplePayProvider(appContext, paymentServiceProvider)
            "ePurse", "servipark" -> PCardProvider(appContext, paymentServiceProvider)
            "ogone" -> OgoneProvider(appContext, paymentServiceProvider)
            "payex" -> PayExPaymentProvider(appContext, paymentServiceProvider)
            "cybersource" -> CyberSourceProvider(appContext, paymentServiceProvider)
            // Unknown providers fall back to Ogone
            else -> OgoneProvider(appContext, paymentServiceProvider)
        }
    }

    /**
     * Builds the right provider
     */
    fun create(
        appContext: Context,
        paymentServiceProvider: PaymentServiceProvider
    ):PaymentProvider {
        val paymentProvider = getPaymentProvider(appContext, paymentServiceProvider)
        // The chosen card is set only when a card type string is configured; if getCardTypeByKey
        // finds no match, setChosenCard receives null.
        paymentServiceProvider.chosenCardTypeStr?.let {
            paymentProvider.setChosenCard(paymentProvider.getCardTypeByKey(it))
        }
        // Cards accepted for the current order take priority; the provider-wide list is used only
        // when the order gives none.
        paymentProvider.setCardTypesAccepted( paymentServiceProvider.acceptedCardsFromOrder ?: paymentServiceProvider.cardTypeAccepted)
        return paymentProvider
    }
}
