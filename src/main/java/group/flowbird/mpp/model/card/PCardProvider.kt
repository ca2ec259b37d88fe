/*
 * Payment provider that keeps no state and builds no parameters: init, flush and setChosenCard do
 * nothing, parseQuery returns null, and the method it reports is POST.
 */
package group.flowbird.mpp.model.card

import android.content.Context
import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.enumeration.PCardType
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider

class PCardProvider(context: Context, paymentServiceProvider: PaymentServiceProvider) :
    AbstractPaymentProvider(context, paymentServiceProvider) {
        
    override val word: CreditCardRegistrationFragment.HttpMethod
        get() = CreditCardRegistrationFragment.HttpMethod.POST

    override val isSpecial: Boolean
        get() = false

    override fun verifyUrl(url: String): Boolean = false

    override fun flush() {
    }

    /**
     * Both this lookup and cardTypeFromString match the PSP code through PCardType.valueOfCode,
     * not the enum name.
     */
    override fun getCardTypeByKey(nameKey: String?): CardType? = PCardType.valueOfCode(nameKey)

    override fun init(paymentData: Map<String, String>?, isUpdate: Boolean, ctx: Context) {
    }

    override fun parseQuery(
        url: String?,
        callback: PaymentProvider.CardRegistrationCallback?
    ): Map<String, String>? {
       return null
    }

    override fun setChosenCard(cardType: CardType?) {
    }

    override fun cardTypeFromString(strCardType: String?): PCardType? {
       return PCardType.valueOfCode(strCardType)
    }

    /**
     * Reports that no card choice is offered, in line with setChosenCard ignoring its argument.
     */
    override fun hasCardSelection(): Boolean = false
}
