/*
 * Builds the signed query parameters for a hosted card-registration page, and reads the card
 * details back from the redirect URL. The constructor seeds paramList with the store-permanently
 * flag. init clears the list through flush, appends the account, token, order id, brand, language,
 * return URLs and an optional template, then calls sign, which sorts the pairs by key and appends
 * a SHA-1 signature. setChosenCard must be called before init for the brand to be filled in.
 * parseQuery handles the return path: it copies whichever of the new or old key names the URL
 * carries into a map with fixed keys.
 */
package group.flowbird.mpp.model.card

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import group.flowbird.mpp.R
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.enumeration.OgoneCreditCardType
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.reimpl.SerializablePair
import group.flowbird.mpp.utils.BkLog
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.HashMap
import java.util.Locale

class OgoneProvider(context: Context, paymentServiceProvider: PaymentServiceProvider) :
    AbstractPaymentProvider(context, paymentServiceProvider) {

    /**
     * Set by setChosenCard and read only by init, where its cardCodePSP becomes the Card.Brand
     * value, or null when no card was chosen.
     */
    private var chosenCard: CardType? = null

    /**
     * Expiry dates for this provider are a two-digit month followed by a two-digit year.
     */
    override val pspSpecificExpiryDateFormat = "MMyy"

    init {
        initParameters()
    }

    override val word: CreditCardRegistrationFragment.HttpMethod
        get() = CreditCardRegistrationFragment.HttpMethod.GET

    override val isSpecial: Boolean
        get() = false

    override fun verifyUrl(url: String): Boolean = false

    @Throws(IOException::class)
    private fun generateRandomToken(): String? {
        // With no current customer the login is empty, so the token rests only on the date text.
        val customer = repository.accountRepository.currentCustomer
        val login: String = customer?.login ?: ""
        // Date's toString output only changes once a second, so two calls for the same login
        // within one second give the same token.
        return getMD5(login + Date())
    }

    @Throws(IOException::class)
    private fun getMD5(md5: String): String? {
        // Returns the lowercase hex MD5 of the input's UTF-8 bytes, or null when the platform has
        // no MD5.
        try {
            val md = MessageDigest.getInstance("MD5")
            val bytes = md.digest(md5.toByteArray())
            @Suppress("GDXJ")
            return bytes.joinToString("") {
                // Adding 0x100 forces three hex digits and substring(1, 3) keeps the last two, so
                // each byte gives two zero-padded digits; for example 0x0A becomes 0x10A, text
                // "10a", kept as "0a".
                Integer.toHexString((0xFF and it.toInt()) + 0x100).substring(1, 3)
            }
        } catch (e: NoSuchAlgorithmException) {

        }

        return null
    }

    @Throws(IOException::class)
    private fun getToken(paymentData: Map<String, String>?): String? {
        var token: String? = null
        paymentData?.let {
            token = paymentData["token"]
        }
        // A token found in paymentData is reused. A missing map or missing key falls back to a
        // generated token, which may itself be null.
        if (token == null) {
            token = generateRandomToken()
        }
        return token
    }

    private fun initParameters() {
        // Seeded at construction and again after every flush, so it is in the list whenever sign
        // runs.
        paramList.add(SerializablePair(QUERY_CARD_ALIAS_STORE, "Y"))
    }

    @Throws(IOException::class)
    private fun sign() {
        // Sorting by key before digesting makes the signature independent of insertion order; keys
        // are compared case-sensitively here but upper-cased in the digest.
        paramList.sortWith(Comparator { lhs, rhs -> (lhs.first as String).compareTo(rhs.first as String) })
        val toDigest = StringBuilder()
        for (p in params) {
            // TextUtils.isEmpty is true for null, so an unchosen brand or a missing return URL
            // adds nothing to the digest; each kept entry contributes KEY=value followed by salt,
            // e.g. ALIAS.STOREPERMANENTLY=Y plus the salt.
            if (!TextUtils.isEmpty(p.second)) {
                val key = (p.first as String).uppercase(Locale.ROOT)
                toDigest.append(key + "=" + p.second + salt)
            }
        }

        // If SHA-1 is unavailable the failure is logged and reported, and no signature pair is
        // added.
        val md = try {
            MessageDigest.getInstance("SHA-1") ?: return
        } catch (e: NoSuchAlgorithmException) {
            BkLog.d("Ogone Provider", "This device has no encryption ?")
            CrashlyticsManager.report("No SHA-1 at disposal on this device ?")
            return
        }

        val bytes = md.digest(toDigest.toString().toByteArray())
        @Suppress("GDXJ")
        val signature = bytes.joinToString("") {
            "%02X".format(it)
        }

        // Appended after sorting and digesting, so the signature is the last pair and is not part
        // of its own digest.
        paramList.add(SerializablePair(SHA_SIGN_KEY, signature))
    }

    /**
     * Reads the language value from string resources, so it follows the locale that the resources
     * resolve for the given context.
     */
    private fun specificTreatmentForCatalan(context: Context): String =
        context.getString(R.string.general_locale_psp_ogone)

    /**
     * Clearing and re-seeding lets init rebuild the list without pairs left over from an earlier
     * run.
     */
    override fun flush() {
        paramList.clear()
        initParameters()
    }

    /**
     * Looks the card up by enum name, unlike cardTypeFromString, which matches the PSP code.
     */
    override fun getCardTypeByKey(nameKey: String?): CardType? =
        OgoneCreditCardType.valueOfName(nameKey)

    @Throws(IOException::class)
    override fun init(paymentData: Map<String, String>?, isUpdate: Boolean, ctx: Context) {
        // Starts again from the store-permanently flag, as after construction or flush.
        flush()
        paramList.add(SerializablePair(QUERY_ACCOUNT_PSP_ID, merchantId))
        val token = getToken(paymentData)
        if (token != null) {
            paramList.add(SerializablePair(QUERY_CARD_ALIAS_KEY, token))
        }
        // The order id is the current time in milliseconds, so calls made in different
        // milliseconds get different ids.
        paramList.add(SerializablePair(QUERY_CARD_ALIAS_ORDER_ID, Date().time.toString()))
        paramList.add(SerializablePair(QUERY_CARD_TYPE_KEY, chosenCard?.cardCodePSP))
        paramList.add(
            SerializablePair(
                QUERY_LAYOUT_LANGUAGE,
                specificTreatmentForCatalan(ctx)
            )
        )
        paramList.add(SerializablePair(QUERY_PARAMS_URL_ACCEPT, paymentData?.get("acceptUrl")))
        paramList.add(SerializablePair(QUERY_PARAMS_URL_ERROR, paymentData?.get("errorUrl")))
        // The template pair is added only when the UI parameters name one.
        uiParams.ogoneCreditCardFormLayoutTemplateName?.let { ogoneTemplate ->
            paramList.add(
                SerializablePair(
                    QUERY_LAYOUT_TEMPLATE,
                    ogoneTemplate
                )
            )
        }
        // Must run last, because pairs added after it would be missing from the signature.
        sign()
    }

    override fun parseQuery(
        url: String?,
        callback: PaymentProvider.CardRegistrationCallback?
    ): Map<String, String>? {
        val queryInfos = HashMap<String, String>()
        val parsedUrl = Uri.parse(url)

        // Each field is read under its dotted key first, then under the older short key. Fields
        // with neither are left out, so the map may be empty but is never null; for example, a URL
        // carrying only Alias and ED yields payment_token and expiryDate.
        val token = parsedUrl.getQueryParameter(QUERY_CARD_ALIAS_KEY)
            ?: parsedUrl.getQueryParameter(QUERY_CARD_ALIAS_OLD)

        token?.let { queryInfos["payment_token"] = it }
        val cardNumber = parsedUrl.getQueryParameter(QUERY_CARD_NUMBER_KEY)
            ?: parsedUrl.getQueryParameter(QUERY_CARD_NUMBER_OLD)

        cardNumber?.let { queryInfos["card_number"] = it }
        val cardType =
            parsedUrl.getQueryParameter(QUERY_CARD_TYPE_KEY)
                ?: parsedUrl.getQueryParameter(QUERY_CARD_TYPE_OLD)

        cardType?.let { queryInfos["card_type"] = it }
        val expiryDate = parsedUrl.getQueryParameter(QUERY_EXPIRY_DATE_KEY)
            ?: parsedUrl.getQueryParameter(QUERY_EXPIRY_DATE_OLD)
        expiryDate?.let { queryInfos["expiryDate"] = it }

        return queryInfos
    }

    override fun setChosenCard(cardType: CardType?) {
        chosenCard = cardType
    }

    override fun cardTypeFromString(strCardType: String?): OgoneCreditCardType? = OgoneCreditCardType.valueOfCode(strCardType)

    override fun hasCardSelection(): Boolean = true

    companion object {
        /**
         * Format templates, each with one %s slot.
         */
        const val ACCEPT_URL_3DSECURE = "http://psp.example/payment/cc3dsecure/accept/%s/europe"
        const val DECLINE_URL_3DSECURE = "http://psp.example/payment/cc3dsecure/decline/%s/europe"
        const val EXCEPTION_URL_3DSECURE =
            "http://psp.example/payment/cc3dsecure/exception/%s/europe"

        private const val serialVersionUID = -8844488174157381744L

        private const val QUERY_ACCOUNT_PSP_ID = "Account.PSPID"
        private const val QUERY_CARD_ALIAS_KEY = "Alias.AliasId"
        private const val QUERY_CARD_ALIAS_ORDER_ID = "Alias.OrderId"
        private const val QUERY_CARD_ALIAS_STORE = "Alias.StorePermanently"
        private const val QUERY_CARD_NUMBER_KEY = "Card.CardNumber"
        private const val QUERY_CARD_TYPE_KEY = "Card.Brand"
        private const val QUERY_EXPIRY_DATE_KEY = "Card.ExpiryDate"
        private const val QUERY_LAYOUT_LANGUAGE = "Layout.Language"
        private const val QUERY_LAYOUT_TEMPLATE = "Layout.TemplateName"
        private const val QUERY_PARAMS_URL_ACCEPT = "Parameters.AcceptUrl"
        private const val QUERY_PARAMS_URL_ERROR = "Parameters.ExceptionUrl"

        /**
         * Older parameter names, read by parseQuery only when the dotted name is absent from the
         * URL.
         */
        private const val QUERY_CARD_ALIAS_OLD = "Alias"
        private const val QUERY_CARD_NUMBER_OLD = "CardNo"
        private const val QUERY_CARD_TYPE_OLD = "Brand"
        private const val QUERY_EXPIRY_DATE_OLD = "ED"

        /**
         * Key of the pair that sign appends with the hex signature.
         */
        private const val SHA_SIGN_KEY = "ShaSignature.ShaSign"
    }
}
