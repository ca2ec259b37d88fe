/*
 * Shows a card taken from a third-party customer profile on the purchase screen, in place of
 * letting the user pick or add a payment method. fetchPaymentAccountToShow gets a media id from
 * the injected MediaHandler, asks the injected UI proxy for the customer profile, and turns it
 * into a model with buildCardPaymentMethod. Both failure callbacks report null. The click handlers
 * do nothing, and the purchase button goes ahead with a null payment method. Both injected fields
 * must be set before fetchPaymentAccountToShow runs.
 */
package group.flowbird.transit.delegate

import android.content.Intent
import androidx.fragment.app.Fragment
import lordeno.UI
import lordeno.response.model.Product
import lordeno.response.model.TypeProductParameter
import lordeno.response.model.options.CreditCardOption
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.transit.media.MediaHandler
import javax.inject.Inject

class ThirdPartyPurchaseViewBehavior(
    private val operatorId: String?,
    private val thirdPartyAdapterId: String?
) : PurchaseViewBehavior {

    /**
     * Both fields are lateinit and filled by injection, so reading either one before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mediaHandler: MediaHandler

    @Inject
    lateinit var proxy: UI

    override suspend fun fetchPaymentAccountToShow(
        selectedUid: String?,
        receivePaymentAccount: (PaymentMethodModel?) -> Unit,
        failure: (Throwable) -> Unit
    ) {
        // The profile lookup runs only inside the media-id callback, so nothing is reported until
        // a media id is delivered; selectedUid is not used.
        mediaHandler.getMediaId { mediaId ->

            val thirdPartyId = thirdPartyAdapterId ?: ""
            val operatorIds = operatorId ?: ""

            // getCustomerProfile takes one success callback and two failure callbacks. On success
            // the model can still be null when the profile has no parameters.
            proxy.getCustomerProfile(
                mediaId,
                thirdPartyId,
                operatorIds,
                { account ->
                    receivePaymentAccount.invoke(
                        buildCardPaymentMethod(account.profile)
                    )
                },
                {
                    // Profile lookup failed: no payment account to show
                    receivePaymentAccount.invoke(null)
                },
                {
                    // Technical error while fetching the profile: no payment account to show
                    receivePaymentAccount.invoke(null)
                }
            )

        }
    }

    /**
     * Returns null only when the profile has no parameters. Otherwise it always returns a
     * bank-card model, whose card fields stay null if no CARD parameter carries options.
     */
    private fun buildCardPaymentMethod(profile: Product): PaymentMethodModel? {
        if (profile.parametersWithValueOrDefault.isEmpty()) {
            return null
        }

        var cardLastNumber: String? = null
        var cardName: String? = null
        var cardExpiryDate: String? = null
        // Each CARD parameter with options overwrites the earlier values, so the last one wins.
        // Every other parameter type is ignored.
        profile.parametersWithValueOrDefault.forEach { parameter ->
            when (parameter.first.type) {
                TypeProductParameter.CARD -> {
                    val options = parameter.first.getOptions {
                        CreditCardOption(it)
                    }
                    // When getOptions yields null, that parameter leaves the three card values
                    // unchanged.
                    if (options != null) {
                        with(options) {
                            cardLastNumber = cardLastDigits
                            cardExpiryDate = this.cardExpiryDate
                            cardName = this.cardName
                        }
                    }
                }
                else -> {}
            }
        }

        val paymentMethodData = PaymentMethodData(
            maskedPANNumber = cardLastNumber,
            cardType = cardName,
            isAutoRechargeable = false,
            isDeletable = false,
            expiryDate = cardExpiryDate
        )

        return PaymentMethodModel(
            null,
            PaymentMethodType.BANK_CARD.toString(),
            null,
            true,
            null,
            "",
            paymentMethodData
        )
    }

    override fun onEmptyCardViewLayoutClicked(fragment: Fragment) {}

    override fun onPaymentMethodViewClicked(fragment: Fragment) {
    }

    override fun onPurchaseButtonClicked(
        fragment: Fragment,
        proceedPaymentAction: (PaymentMethodModel?) -> Unit

    ) {
        // The purchase always proceeds with no payment method attached.
        proceedPaymentAction.invoke(null)
    }

    override fun onCardCreatedOrPickedActivityResult(
        data: Intent?,
        customerId: String,
        accountPaymentList: MutableList<PaymentMethodModel>?
    ): PaymentMethodModel? {
        // Results from the card-creation or card-picker screens are ignored, and no model is ever
        // selected from them.
        return null
    }

}
