/*
 * Builds the parameters for a SimplePay card registration form, which is sent with POST. init must
 * run before the parameters are read: it rebuilds tokenParametersMap from the configured channel,
 * the access token and the current customer's profile. tokenParameters then exposes a copy of that
 * map. Card types are resolved through SimplePayCardType codes, while card selection, URL
 * verification and query parsing are not supported here and return false, return null or do
 * nothing.
 */
package group.flowbird.mpp.model.card

import android.content.Context

import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.enumeration.SimplePayCardType
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider

class SimplePayProvider(context: Context, paymentServiceProvider: PaymentServiceProvider) :
    AbstractPaymentProvider(context, paymentServiceProvider) {

    companion object {
        // Default request parameters
        private const val CONSTANT_PAYMENT_TYPE = true
        const val TRANSACTION_CHANNEL = "entityId"
        const val ACCESS_TOKEN = "accessToken"
        private const val CREATE_REGISTRATION = "createRegistration"
        private const val CONTACT_EMAIL = "customer.email"
        private const val NAME_GIVEN = "customer.givenName"
        private const val NAME_FAMILY = "customer.surname"
        private const val ADDRESS_STREET = "billing.street1"
        private const val ADDRESS_ZIP = "billing.postcode"
        private const val ADDRESS_CITY = "billing.city"
        private const val ADDRESS_STATE = "billing.state"
        private const val ADDRESS_COUNTRY = "billing.country"
        private const val DEFAULT_EMAIL = "customer@mail.example"
        private const val DEFAULT_FORENAME = "Alex"
        private const val DEFAULT_SURNAME = "Doe"
        private const val DEFAULT_ADDRESS_LINE1 = "1 Example Street"
        private const val DEFAULT_POSTAL_CODE = "12345"
        private const val DEFAULT_ADDRESS_CITY = "EXAMPLETOWN"
        private const val DEFAULT_ADDRESS_STATE = ""
    }

    /**
     * Filled only by init and kept private, so callers read it through tokenParameters.
     */
    private val tokenParametersMap: MutableMap<String, String> = mutableMapOf()
    /**
     * Returns a fresh copy on each read, so a later init does not change a map already handed out.
     */
    val tokenParameters: Map<String, String>
        get() = tokenParametersMap.toMap()


    override val word: CreditCardRegistrationFragment.HttpMethod
        get() = CreditCardRegistrationFragment.HttpMethod.POST

    /**
     * Construction throws NullPointerException when tokenOppUrl is null; the update URL has no
     * such requirement and may stay null.
     */
    override var creationFormUrl: String = paymentServiceProvider.tokenOppUrl!!
    override var updateFormUrl: String? = paymentServiceProvider.tokenOppUrl
    private var transactionChannel: String? = paymentServiceProvider.channel

    override fun init(paymentData: Map<String, String>?,isUpdate: Boolean,ctx: Context) {

        // Clearing first stops values from an earlier init, such as a previous customer's email,
        // surviving into this parameter set.
        tokenParametersMap.clear()
        // Add currently registered information
        transactionChannel?.let {
            tokenParametersMap[TRANSACTION_CHANNEL] = it
        }
        accessToken?.let {
            tokenParametersMap[ACCESS_TOKEN] = it
        }
        // Always sent as the string "true", whatever paymentData or isUpdate hold.
        tokenParametersMap[CREATE_REGISTRATION] = "true"
        // With no current customer, only the channel, the token and the registration flag are
        // sent.
        val customer = repository.accountRepository.getCurrentCustomer()
        if(customer != null){
            // Null or empty profile fields are skipped, so their keys are absent from the map
            // rather than blank.
            customer.firstName?.let { if (it.isNotEmpty()) tokenParametersMap[NAME_GIVEN] = it.toString() }
            customer.lastName?.let { if (it.isNotEmpty()) tokenParametersMap[NAME_FAMILY] = it.toString() }
            customer.streetNumber?.let { if (it.isNotEmpty()) tokenParametersMap[ADDRESS_STREET] = it.toString() }
            customer.postalCode?.let { if (it.isNotEmpty()) tokenParametersMap[ADDRESS_ZIP] = it.toString() }
            customer.cityOfResidence?.let { if (it.isNotEmpty()) tokenParametersMap[ADDRESS_CITY] = it.toString() }
            // Unlike the other fields, the state key is always written when a customer exists: a
            // null state or a null abbreviation gives "", and an abbreviation "CA" gives "CA".
            customer.stateOfResidence.let { tokenParametersMap[ADDRESS_STATE] = it?.twoLettersAbbreviation ?: "" }
            customer.countryOfResidence?.let { if (it.isNotEmpty()) tokenParametersMap[ADDRESS_COUNTRY] = it.toString() }
            customer.email?.let { if (it.isNotEmpty()) tokenParametersMap[CONTACT_EMAIL] = it.toString() }
        }
    }

    override val isSpecial:Boolean
        get() = false

    /**
     * Lookup by key and lookup by string behave the same here, because both go through
     * SimplePayCardType.valueOfCode.
     */
    override fun getCardTypeByKey(nameKey: String?): SimplePayCardType? {
        return cardTypeFromString(nameKey)
    }

    override fun flush() {}

    override fun setChosenCard(cardType: CardType?) {}

    /**
     * The expiry date is passed through unchanged, including null.
     */
    override fun getRequestFormatedExpiryDate(expiryDate: String?): String? {
        return expiryDate
    }

    override fun hasCardSelection():Boolean{
        return false
    }

    override fun cardTypeFromString(strCardType: String?): SimplePayCardType? {
        return SimplePayCardType.valueOfCode(strCardType)
    }

    /**
     * Returns false for every URL, so no callback URL is treated as completing registration.
     */
    override fun verifyUrl(url: String): Boolean { return false }

    override fun parseQuery(url: String?, callback: PaymentProvider.CardRegistrationCallback?): Map<String, String>? { return null }

}
