/*
 * Builds the signed form parameters for registering or updating a card with the payment provider.
 * `init` fills `paramList` with, in order, merchant credentials, a transaction id and UTC
 * timestamp, the transaction type, order data, billing data with fallback defaults, and redirect
 * URLs. It then signs the fields listed under `signed_field_names` with HMAC-SHA256 and appends
 * the result. The transaction UUID and reference number are drawn at construction and redrawn only
 * by `flush`. After submission, `verifyUrl` recognises the provider's pages and
 * `isCardAddingSuccessfull` looks for a payment token in the returned data.
 */
package group.flowbird.mpp.model.card

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.enumeration.CyberSourceCardType
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.reimpl.SerializablePair
import group.flowbird.mpp.translation.model.DynamicViewUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class CyberSourceProvider(context: Context, paymentServiceProvider: PaymentServiceProvider) :
    AbstractPaymentProvider(context, paymentServiceProvider) {

    /**
     * Copied once from the `PaymentServiceProvider`, and any of them may be null. A null
     * `secretKey` makes `sign` return null, so the signature pair then carries a null value.
     */
    private val accessKey: String?
    private val profileId: String?
    private val secretKey: String?

    private var transactionUuid: String
    /**
     * Milliseconds since the epoch as decimal text. Together with `transactionUuid`, it stays
     * fixed across `init` calls until `flush` redraws both.
     */
    private var referenceNumber: String

    /**
     * A zero-padded two-digit month, a hyphen, then the four-digit year.
     */
    override val pspSpecificExpiryDateFormat: String = "MM-yyyy"

    /**
     * Gives each new provider its own transaction identifiers before any `init` call.
     */
    init {
        transactionUuid = UUID.randomUUID().toString()
        referenceNumber = Date().time.toString()

        accessKey = paymentServiceProvider.accessKey
        profileId = paymentServiceProvider.profileId
        secretKey = paymentServiceProvider.secretKey
    }

    /**
     * No card choice is offered in the app for this provider, which is why `setChosenCard` does
     * nothing.
     */
    override fun hasCardSelection(): Boolean {
        return false
    }

    override val isSpecial: Boolean get() {
        return true
    }

    /**
     * The registration form is submitted as a POST.
     */
    override val word: CreditCardRegistrationFragment.HttpMethod get() {
        return CreditCardRegistrationFragment.HttpMethod.POST
    }

    override fun setChosenCard(cardType: CardType?) {
    }

    /**
     * Looks up by display name, while `cardTypeFromString` looks up by code.
     */
    override fun getCardTypeByKey(nameKey: String?): CyberSourceCardType? {
        return CyberSourceCardType.valueOfDisplayName(nameKey)
    }

    /**
     * Leaves the provider with no parameters, so `init` must run again before the next submission.
     * The fresh UUID and reference number keep the next attempt from reusing the previous
     * identifiers.
     */
    override fun flush() {
        paramList.clear()
        transactionUuid = UUID.randomUUID().toString()
        referenceNumber = Date().time.toString()
    }

    private fun commaSeparate(dataToSign: List<String>): String {
       return dataToSign.joinToString(",")
    }

    /**
     * Timestamp with a literal `T` and `Z`. `Locale.US` keeps ASCII digits whatever the device
     * locale, and setting UTC makes the trailing `Z` accurate.
     */
    private fun generateUTCDateTime(): String? {
        val utcTime: String
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        val currentTimeZone = TimeZone.getTimeZone("UTC")
        sdf.timeZone = currentTimeZone // Set UTC time zone
        utcTime = sdf.format(Date())
        return utcTime
    }

    /**
     * Uses the dynamic translation for the locale resource, falling back to the string bundled in
     * the app.
     */
    private fun getLocaleCybersource(ctx: Context): String {
        return DynamicViewUtils.getTranslatedText(
            ctx,
            R.string.general_locale_psp_cybersource,
            ctx.getString(R.string.general_locale_psp_cybersource)
        ).toString()
    }

    /***
     * Populates fields to be signed if there are signed fields
     */
    private fun populateSignFields(): String? {

        // Reads the comma-separated name list that `init` stored in `paramList`. Without that
        // entry there is nothing to sign and no signature is added.
        val signFieldNames = super.getParamValueByName(SIGNED_FIELDS) ?: return null

        val signFieldNamesArray =
            signFieldNames.split(",").toTypedArray() //splitearra con todo lo que esta en signFieldNames
        val signFieldsKeyValues: MutableList<String> = ArrayList()

        // Output follows the order of the name list, not the order of `paramList`. For example,
        // names "a,b" with a=1 and b absent give "a=1". Any name whose lookup yields null is
        // skipped.
        for (fieldName in signFieldNamesArray) {
            val fieldValue = super.getParamValueByName(fieldName)
            if (fieldValue != null) {
                signFieldsKeyValues.add("$fieldName=$fieldValue")
            }
        }
        return commaSeparate(signFieldsKeyValues)
    }

    /**
     * The key is the UTF-8 bytes of `secretKey`. The 32-byte HMAC-SHA256 result becomes 44 Base64
     * characters, and `NO_WRAP` keeps line breaks out of the form value.
     */
    private fun sign(data: String): String? {
        if (this.secretKey != null) {
            val key = SecretKeySpec(this.secretKey.toByteArray(), HMAC_SHA256_ALGORITHM)
            val mac = Mac.getInstance(HMAC_SHA256_ALGORITHM)
            mac.init(key)
            val rawHmac = mac.doFinal(data.toByteArray())
            return android.util.Base64.encodeToString(rawHmac, android.util.Base64.NO_WRAP)
        }

        return null
    }

    /**
     * Initializes the request parameters
     *
     * @param isUpdate defines if it's card registration or update
     */
    override fun init(paymentData: Map<String, String>?, isUpdate: Boolean, ctx: Context) {

        // A current customer is required: it is dereferenced with `!!` below, which throws if none
        // is set.
        val currentCustomer: CustomerModel? = repository.accountRepository.currentCustomer

        // Clearing first keeps repeated `init` calls from duplicating keys.
        this.paramList.clear()

        //Merchant provided
        this.paramList.add(SerializablePair(ACCESS_KEY, accessKey))
        this.paramList.add(SerializablePair(PROFILE_ID, profileId))
        // Reused until `flush`, so a second `init` without `flush` resends the same UUID and
        // reference number with a new `signed_date_time`.
        this.paramList.add(SerializablePair(TRANSACTION_UUID, transactionUuid))

        //Input Device Data Fields
        val signedDateTime = generateUTCDateTime()
        this.paramList.add(SerializablePair(SIGNED_DATE_TIME, signedDateTime))
        this.paramList.add(SerializablePair(LOCALE, getLocaleCybersource(ctx)))

        //Transaction Data Fields
        if (isUpdate) {
            // Update mode sends `payment_token` from `paymentData` (null when it is missing) and
            // includes it in the signed list. `allow_payment_token_update` is declared unsigned.
            this.paramList.add(SerializablePair(TRANSACTION_TYPE_KEY, TRANSACTION_UPDATE_TYPE))
            val paymentToken = paymentData?.get("payment_token")
            this.paramList.add(SerializablePair("payment_token", paymentToken))
            this.paramList.add(SerializablePair(SIGNED_FIELDS, SIGNED_FIELDS_UPDATE))
            this.paramList.add(SerializablePair(UNSIGNED_FIELD_NAMES, UNSIGNED_FIELDS_UPDATE))
            this.paramList.add(SerializablePair(PAYMENT_UPDATE_TOKEN, "true"))
        } else {
            // Create mode declares an empty unsigned list.
            this.paramList.add(SerializablePair(TRANSACTION_TYPE_KEY, TRANSACTION_CREATE_TYPE))

            this.paramList.add(SerializablePair(SIGNED_FIELDS, SIGNED_FIELDS_CREATE))
            this.paramList.add(SerializablePair(UNSIGNED_FIELD_NAMES, UNSIGNED_FIELDS_CREATE))
        }

        //Order Data Fields
        this.paramList.add(SerializablePair(REFERENCE_NUMBER, referenceNumber))
        this.paramList.add(SerializablePair(CURRENCY, defaultCurrency))

        //Payer Data Fields
        val billToFirstNamefinal =
            if (TextUtils.isEmpty(currentCustomer!!.firstName)) DEFAULT_FORENAME else currentCustomer.firstName
        // Each billing value below that is empty is replaced by a fixed default, so the signed
        // billing fields are never empty when the signature is computed.
        this.paramList.add(SerializablePair(BILL_TO_FORENAME, billToFirstNamefinal))
        val billToLastNamefinal =
            if (TextUtils.isEmpty(currentCustomer.lastName)) DEFAULT_SURNAME else currentCustomer.lastName
        this.paramList.add(SerializablePair(BILL_TO_SURNAME, billToLastNamefinal))
        val email =
            if (uiParams.isEmailVisibilityEnabled) currentCustomer.email else "emailNotRequired@mail.com"
        // The customer's email is sent only when the UI shows the email field; otherwise a fixed
        // placeholder is sent.
        this.paramList.add(SerializablePair(BILL_TO_EMAIL, email))
        val billToAddressLinefinal =
            if (TextUtils.isEmpty(currentCustomer.streetNumber) && TextUtils.isEmpty(
                    currentCustomer.street
                )
            )
                // The default is used only when both `streetNumber` and `street` are empty.
                DEFAULT_ADDRESS_LINE1 else (currentCustomer.streetNumber
                    .toString() + currentCustomer.street)
        this.paramList.add(SerializablePair(BILL_TO_ADDRESS_LINE_1, billToAddressLinefinal))
        val billToAddressCityfinal =
            if (TextUtils.isEmpty(currentCustomer.cityOfResidence)) DEFAULT_ADRESS_CITY else currentCustomer.cityOfResidence
        this.paramList.add(SerializablePair(BILL_TO_ADDRESS_CITY, billToAddressCityfinal))
        // A null state falls back to the default; otherwise its two-letter abbreviation is sent.
        val uscypto = currentCustomer.stateOfResidence
        val billToAddressStatefinal =
            if (uscypto == null) DEFAULT_ADDRESS_STATE else uscypto.twoLettersAbbreviation
        this.paramList.add(SerializablePair(BILL_TO_ADDRESS_STATE, billToAddressStatefinal))
        val billToAddressCountryfinal =
            if (TextUtils.isEmpty(currentCustomer.countryOfResidence)) DEFAULT_ADDRESS_COUNTRY else currentCustomer.countryOfResidence
        this.paramList.add(SerializablePair(BILL_TO_ADDRESS_COUNTRY, billToAddressCountryfinal))
        val billToPostalCodefinal =
            if (TextUtils.isEmpty(currentCustomer.postalCode)) DEFAULT_POSTAL_CODE else currentCustomer.postalCode
        this.paramList.add(SerializablePair(BILL_TO_ADDRESS_POSTAL_CODE, billToPostalCodefinal))
        val consumerId =
            if (currentCustomer.login.length > 30) currentCustomer.login
                .substring(0, 30) else currentCustomer.login
        // Logins longer than 30 characters are cut to their first 30; a 42-character login sends
        // characters 0 to 29.
        this.paramList.add(SerializablePair(CONSUMER_ID, consumerId))

        //Custom fields. Override pages
        val urlAcceptChecked: String? = paymentData?.get("acceptUrl")
        // Receipt and cancel redirect URLs come from the `acceptUrl` and `errorUrl` entries. They
        // are null when `paymentData` is null or lacks the key.
        this.paramList.add(SerializablePair(OVERRIDE_CUSTOM_RECEIPT_PAGE, urlAcceptChecked));
        val urlErrorChecked: String? = paymentData?.get("errorUrl")
        this.paramList.add(SerializablePair(OVERRIDE_CUSTOM_CANCEL_PAGE, urlErrorChecked));

        //Signature
        val data = populateSignFields()
        // Signing must come after every signed pair is added, because `populateSignFields` reads
        // the values back from `paramList`. The signature itself is not in either name list.
        if (data != null) {
            val signature = sign(data)
            this.paramList.add(SerializablePair(SIGNATURE_FIELD, signature))
        }

        // Runs last, once the parameter list is complete.
        this.initUrls(ctx)
    }

    override fun isCardAddingSuccessfull(data: String?): Boolean {

        // Matches anywhere in the data: "id=", one to six non-digit characters, "payment_token",
        // then one or two non-digit characters. For example, `id="payment_token"` matches with one
        // quote on each side.
        return !(data.isNullOrEmpty()) && CARD_TOKEN_REGEX.containsMatchIn(data)
    }

    override fun parseQuery(
        url: String?,
        callback: PaymentProvider.CardRegistrationCallback?
    ): Map<String, String>? {
        // Always returns null; the result is judged through `isCardAddingSuccessfull` instead.
        return null
    }

    override fun verifyUrl(url: String): Boolean {
        // Case-sensitive substring checks: the URL needs the provider keyword plus either a
        // "/checkout" or a "/review" path segment.
        return url.contains("cybersource") && (url.contains("/checkout") || url.contains(
            "/review"
        ))
    }

    /**
     * Looks up by code, unlike `getCardTypeByKey`.
     */
    override fun cardTypeFromString(strCardType: String?): CyberSourceCardType? {
        return CyberSourceCardType.valueOfCode(strCardType)
    }

    companion object {
        //Authenticated parameters
        private const val ACCESS_KEY = "access_key"
        private const val PROFILE_ID = "profile_id"
        private const val TRANSACTION_UUID = "transaction_uuid"
        /**
         * Its own name appears in both signed lists, so the list of signed names is itself covered
         * by the signature.
         */
        private const val SIGNED_FIELDS = "signed_field_names"
        private const val UNSIGNED_FIELD_NAMES = "unsigned_field_names"


        //Input Device Data fields
        private const val SIGNED_DATE_TIME = "signed_date_time"
        private const val LOCALE = "locale"

        //Transaction Data fields
        private const val TRANSACTION_TYPE_KEY = "transaction_type"
        private const val TRANSACTION_CREATE_TYPE = "create_payment_token"
        private const val TRANSACTION_UPDATE_TYPE = "update_payment_token"
        private const val PAYMENT_UPDATE_TOKEN = "allow_payment_token_update"


        //Order data
        private const val REFERENCE_NUMBER = "reference_number"
        private const val CURRENCY = "currency"

        //Payer data
        private const val BILL_TO_FORENAME = "bill_to_forename"
        private const val BILL_TO_SURNAME = "bill_to_surname"
        private const val BILL_TO_EMAIL = "bill_to_email"
        private const val BILL_TO_ADDRESS_LINE_1 = "bill_to_address_line1"
        private const val BILL_TO_ADDRESS_CITY = "bill_to_address_city"
        private const val BILL_TO_ADDRESS_STATE = "bill_to_address_state"
        private const val BILL_TO_ADDRESS_COUNTRY = "bill_to_address_country"
        private const val BILL_TO_ADDRESS_POSTAL_CODE = "bill_to_address_postal_code"
        private const val CONSUMER_ID = "consumer_id"

        //Custom fields
        private const val OVERRIDE_CUSTOM_RECEIPT_PAGE = "override_custom_receipt_page"
        private const val OVERRIDE_CUSTOM_CANCEL_PAGE = "override_custom_cancel_page"


        //Signature
        private const val SIGNATURE_FIELD = "signature"

        //Signature fields create
        private const val SIGNED_FIELDS_CREATE =
            "${ACCESS_KEY},${PROFILE_ID},${TRANSACTION_UUID},${SIGNED_FIELDS},${UNSIGNED_FIELD_NAMES}" +
                    ",$SIGNED_DATE_TIME,$LOCALE,$TRANSACTION_TYPE_KEY,${REFERENCE_NUMBER},${CURRENCY}" +
                    ",$BILL_TO_FORENAME,$BILL_TO_SURNAME,$BILL_TO_EMAIL,$BILL_TO_ADDRESS_LINE_1,${BILL_TO_ADDRESS_CITY}" +
                    ",${BILL_TO_ADDRESS_STATE},${BILL_TO_ADDRESS_COUNTRY},${BILL_TO_ADDRESS_POSTAL_CODE},${CONSUMER_ID}" +
                    ",${OVERRIDE_CUSTOM_RECEIPT_PAGE},${OVERRIDE_CUSTOM_CANCEL_PAGE}"
        /**
         * The create list names 21 fields, which are exactly the pairs `init` adds in create mode
         * other than the signature.
         */
        private const val UNSIGNED_FIELDS_CREATE = ""

        //Signature fields update
        private const val SIGNED_FIELDS_UPDATE =
            "${ACCESS_KEY},${PROFILE_ID},${TRANSACTION_UUID},${SIGNED_FIELDS},${UNSIGNED_FIELD_NAMES}" +
                    ",$SIGNED_DATE_TIME,$LOCALE,$TRANSACTION_TYPE_KEY,${REFERENCE_NUMBER},${CURRENCY}" +
                    ",$BILL_TO_FORENAME,$BILL_TO_SURNAME,$BILL_TO_EMAIL,$BILL_TO_ADDRESS_LINE_1,${BILL_TO_ADDRESS_CITY}" +
                    ",${BILL_TO_ADDRESS_STATE},${BILL_TO_ADDRESS_COUNTRY},${BILL_TO_ADDRESS_POSTAL_CODE},${CONSUMER_ID}" +
                    ",${OVERRIDE_CUSTOM_RECEIPT_PAGE},${OVERRIDE_CUSTOM_CANCEL_PAGE},payment_token"
        /**
         * The update list adds `payment_token` for 22 signed names, and
         * `allow_payment_token_update` is the only unsigned field.
         */
        private const val UNSIGNED_FIELDS_UPDATE = "${PAYMENT_UPDATE_TOKEN}"


        //Signature algorithm
        private const val HMAC_SHA256_ALGORITHM = "HmacSHA256"

        //Default values for fields
        private const val DEFAULT_ADDRESS_LINE1 = "1295 Charleston Rd"
        /**
         * Fallback billing values used by `init` when the matching customer field is empty or
         * null.
         */
        private const val DEFAULT_ADDRESS_STATE = "CA"
        private const val DEFAULT_ADDRESS_COUNTRY = "US"
        private const val DEFAULT_ADRESS_CITY = "Mountain View"
        private const val DEFAULT_POSTAL_CODE = "94043"
        private const val DEFAULT_FORENAME = "noreal"
        private const val DEFAULT_SURNAME = "name"
        /**
         * Used by `isCardAddingSuccessfull` to detect a returned payment token.
         */
        private val CARD_TOKEN_REGEX = "id=\\D{1,6}payment_token\\D{1,2}".toRegex()
    }
}
