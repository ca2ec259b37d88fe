/*
 * Card-registration provider whose registration form uses GET and offers no card selection. After
 * the redirect, parseQuery reads the return URL's query. When status is success and a sessionId is
 * present, it fetches the saved card through Rest and flattens its tokenization output into a map
 * of payment fields. API errors go to onError. Card-type lookups go through the nested enum, and
 * unknown codes or names mostly fall back to VISA.
 */
package group.flowbird.mpp.model.card

import android.content.Context

import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

import java.net.URI
import java.util.Locale

import org.apache.http.client.utils.URLEncodedUtils

class EagleProvider(
    context: Context,
    val paymentServiceProvider: PaymentServiceProvider
) : AbstractPaymentProvider(context, paymentServiceProvider) {

    override fun init(paymentData: Map<String, String>?, isUpdate: Boolean, ctx: Context) {}
    override fun getInitCardFormData(): Any? = null
    override val word: CreditCardRegistrationFragment.HttpMethod get() = CreditCardRegistrationFragment.HttpMethod.GET
    override fun hasCardSelection(): Boolean = false
    /**
     * valueOfBOCode returns null for a null, empty or unmatched code, so those cases become VISA.
     */
    override fun cardTypeFromString(strCardType: String): CardType = EagleCardType.valueOfBOCode(strCardType) ?: EagleCardType.VISA

    /**
     * A name matching no constant, ignoring case, falls back to VISA.
     */
    override fun getCardTypeByKey(nameKey: String): CardType =
        EagleCardType.values().firstOrNull { it.name.equals(nameKey, true) } ?: EagleCardType.VISA

    override val isSpecial: Boolean
        get() = false
    override fun setChosenCard(cardType: CardType?) {}
    override fun verifyUrl(url: String): Boolean = false
    override fun flush() {}

    override suspend fun parseQuery(url: String?, onError: (ParkeonApiError) -> Unit): Map<String, String>? {
        // associate keeps the last value when a parameter name repeats.
        val parameters = URLEncodedUtils.parse(URI(url), "UTF-8").associate { it.name to it.value }
        // The comparison is case-sensitive, so "SUCCESS" counts as failure.
        val status = parameters["status"] == "success"
        val sessionId = parameters["sessionId"]
        if(status && sessionId != null) {
            // safeApiCall wraps the outcome in HttpResult, and both of its cases are handled
            // below.
            when (val result = BaseRepository.safeApiCall { Rest.getSavedEagleCard(sessionId, paymentServiceProvider) }) {
                is HttpResult.Success -> {
                    // This is null if data or any nested step is null. Masks are rewritten, so
                    // "****1234" becomes "XXXX1234", and the expiry keeps only digits, dropping
                    // any slash.
                    val url = result.data?.accountVerificationResult?.tokenizationOutput?.let { tkn ->
                        mapOf(
                            "payment_token" to tkn.token,
                            "card_type" to tkn.brand,
                            "card_number" to tkn.maskedCardNumber.replace('*', 'X'),
                            "expiryDate" to tkn.expiryDate.filter { it.isDigit() },
                            "card_holder_name" to tkn.cardHolderName
                        )
                    }
                    return url
                }
                is HttpResult.Error -> {
                    // The error reaches the caller through onError, and null signals that no card
                    // data is available.
                    onError(result.parkeonApiError)
                    return null
                }
            }
        } else {
            // A non-success status or a missing sessionId returns null without calling onError.
            return null
        }
    }

    enum class EagleCardType(
        override val displayName: String,
        override val cardCodePSP: String,
        override val cardCodeBO: String
    ) : CardType {
        VISA("VISA", "visa", "visa"),
        MASTERCARD("MASTER", "mastercard", "mastercard"),
        AMEX("AMEX", "amex", "amex"),
        /**
         * Lookups by the code "maestro" resolve to DISCOVER.
         */
        DISCOVER("MAESTRO", "maestro", "maestro"),
        PAYPAL("PAYPAL", "paypal", "paypal");

        companion object : CardType.CardTypeInitializer<EagleCardType> {
            override fun valueOfBOCode(cardCode: String?): EagleCardType? {
                cardCode?.takeIf { c -> c.isNotEmpty() }?.let {
                    for (mCardType in values()) {
                        // Both codes are compared ignoring case, and the first constant in
                        // declaration order wins.
                        if (mCardType.cardCodeBO.equals(it, true) || mCardType.cardCodePSP.equals(cardCode, true)) {
                            return mCardType
                        }
                    }
                }

                return null
            }

            /**
             * PSP codes need no separate table because valueOfBOCode already checks cardCodePSP.
             */
            override fun valueOfPspCode(cardCode: String?): EagleCardType? = valueOfBOCode(cardCode)

            /**
             * Enum valueOf throws IllegalArgumentException for unknown names, unlike
             * getCardTypeByKey, which falls back to VISA. Null input returns null.
             */
            override fun valueOfName(typeName: String?): EagleCardType? =
                typeName?.let { EagleCardType.valueOf(typeName.uppercase(Locale.getDefault())) }
        }
    }
}
