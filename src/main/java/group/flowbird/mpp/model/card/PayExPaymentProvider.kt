/*
 * Registers a payment card through a PayEx verification payment shown in a WebView. init builds
 * the request body from the signed-in customer and stores it in initialData, which
 * initCardFormData returns. showCardForm keeps the verify response and loads its
 * "view-verification" link into an HTML template. parseQuery then uses that response's payment id
 * to poll the state in the background and, once it is Ready, fetches the card token data. The
 * expected call order is init, showCardForm, then parseQuery, because each step reads state left
 * by the one before.
 */
package group.flowbird.mpp.model.card

import android.content.Context
import android.webkit.WebView

import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.models.CardFormPrice
import group.flowbird.mpp.model.models.CardFormRespModel
import group.flowbird.mpp.model.models.PayExCardHolder
import group.flowbird.mpp.model.models.PayExCreditCardData
import group.flowbird.mpp.model.models.PayExPayeeInfo
import group.flowbird.mpp.model.models.PayExPaymentData
import group.flowbird.mpp.model.models.PayExPaymentReqModel
import group.flowbird.mpp.model.models.PayExPaymentUrls
import group.flowbird.mpp.model.models.PayExPaymentVerifyRespModel
import group.flowbird.mpp.model.models.PayExRiskIndicator
import group.flowbird.mpp.model.models.PayExShippingAddress
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.HashSHA256Salt
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayExPaymentProvider(context: Context, paymentServiceProvider: PaymentServiceProvider) : AbstractPaymentProvider(context, paymentServiceProvider) {

    /**
     * Latest verify response. showCardForm stores it, and parseQuery replaces it with each status
     * body, which may be null.
     */
    private var paymentVarifyResponse: PayExPaymentVerifyRespModel? = null
    private lateinit var initialData: PayExPaymentReqModel
    /**
     * Taken from the "ifknown_order_id" entry of the payment data; it feeds both the payee
     * reference and the payee info.
     */
    private var orderId: String? = null

    /**
     * Url used to check data
     *
     */
    override val dataCheckUrl: String = context.getString(R.string.apiUrl) + PAYEX_PAYMENT_URL_PATH

    override val isSpecial: Boolean
        get() = false

    /**
     * Expiry dates in this format have a two-digit month, a slash and a four-digit year.
     */
    override val pspSpecificExpiryDateFormat: String = "MM/yyyy"

    override val word: CreditCardRegistrationFragment.HttpMethod
        get() = CreditCardRegistrationFragment.HttpMethod.POST

    private val baseUrl: String
        get() {
            val url = creationFormUrl
            return if (url?.endsWith("/") == true) url else "$url/"
        }

    /**
     * The salt is the current time in milliseconds, so two calls with the same order id give
     * different references; a null order id is hashed as an empty string.
     */
    private fun getPayeeRef(orderId: String?): String {
        val hashSHA256Salt = HashSHA256Salt()
        val encodeBase64: String? = hashSHA256Salt.getEncodeBase64(orderId ?: "", Date().time.toString().toByteArray())
        // Removes every character that is not a word character or hyphen, such as '+', '/' and '='
        // from Base64 output; a null encoding yields an empty reference.
        var payeeRef = encodeBase64?.replace("[^\\w\\-]*".toRegex(), "") ?: ""
        // Keeps the last 50 characters, so a 60-character value keeps characters 10 to 59.
        if (payeeRef.length > 50) {
            payeeRef = payeeRef.substring(payeeRef.length - 50)
        }
        return payeeRef
    }

    /**
     * When the service provide initial parameters as json body
     *
     * @return always true
     */
    override val initialParamsAsBody: Boolean = true

    /**
     * Without a current customer only paramList and orderId change, and initialData stays as
     * before; if it was never set, reading initCardFormData throws.
     */
    override fun init(paymentData: Map<String, String>?, isUpdate: Boolean, ctx: Context) {
        paramList.clear()
        orderId = paymentData?.get("ifknown_order_id")

        val customer: CustomerModel? = repository.accountRepository.currentCustomer
        if (customer != null) {
            // Removes parentheses and prefixes "+", so "(46)701234" becomes "+46701234"; other
            // characters such as spaces are kept.
            val phoneLabel = customer.phone?.let { "+" + Regex("(\\(|\\))").replace(it, "") }

            // Language Code
            val langStr = DynamicViewUtils.getTranslatedText(ctx, R.string.general_locale_psp_payex).toString()
            // A translation shorter than three characters gets an upper-case copy appended, so
            // "sv" becomes "sv-SV"; longer values such as "sv-SE" pass through unchanged.
            var langCode = langStr
            if (langStr.length < 3) {
                langCode += "-" + langStr.uppercase(Locale.ROOT)
            }

            // A verify operation with authorization intent, zero amounts and all card types. The
            // URLs hold the website host plus the success, error and data-check URLs.
            initialData = PayExPaymentReqModel(
                PayExPaymentData(
                    PayExPaymentReqModel.PayExOperationType.VERIFY.toString(),
                    PayExPaymentReqModel.PayExIntent.AUTHORIZATION.toString(),
                    null,
                    defaultCurrency,
                    arrayOf(CardFormPrice(PayExPaymentReqModel.PayExOperationCardType.ALL.toString(), 0,0 )),
                    PayExPaymentReqModel.PayExOperationCardType.ALL.toString(),
                    0,
                    0,
                    "Betala P payment verification", /* Item description */
                    customer.login,
                    true,
                    false,
                    "Android/WebView",
                    langCode,
                    PayExPaymentUrls(
                        arrayListOf("https://" + ctx.getString(R.string.webSiteBaseUrl)),
                        successUrl,
                        errorUrl,
                        dataCheckUrl,
                        null, null, null
                    ),
                    PayExPayeeInfo(merchantId, getPayeeRef(orderId), ctx.getString(R.string.general_app_name), paymentData?.get("ifknown_product"), orderId, null),
                    null,
                    PayExCardHolder(
                        customer.firstName,
                        customer.lastName,
                        customer.email,
                        phoneLabel,
                        phoneLabel,
                        null,
                        PayExShippingAddress(
                            null,
                            null,
                            customer.email,
                            phoneLabel,
                            null,
                            null,
                            null,
                            null,
                            customer.favouriteCountryCode
                        )
                    ),
                    PayExRiskIndicator(
                        customer.email,
                        PayExPaymentReqModel.DeliveryTimeFrame.ELECTRONIC_DELIVERY.toString(),
                        SimpleDateFormat(ORDER_DATE_FORMAT).format(Date()),
                        PayExPaymentReqModel.PreOrderPurchaseIndicator.AVAILABLE.toString(),
                        PayExPaymentReqModel.ShipIndicator.BILLING_ADDRESS.toString(),
                        false,
                        PayExPaymentReqModel.ReOrderPurchaseIndicator.FIRST_TIME.toString(),
                        null
                    )
                ),
                PayExCreditCardData(false, false, false, false)
            )
        }
    }

    /**
     * A non-null response must be a PayExPaymentVerifyRespModel or the cast throws; a null
     * response reuses the stored one.
     */
    override fun showCardForm(response: CardFormRespModel?, webView: WebView) {
        if (response != null) {
            paymentVarifyResponse = response as PayExPaymentVerifyRespModel
        }
        // Without a "view-verification" operation or its href, the method returns and the WebView
        // is left untouched.
        val openCardForm = paymentVarifyResponse?.operations?.firstOrNull { it.rel == "view-verification" } ?: return
        val cardFormHref = openCardForm.href ?: return
        val htmlCode = webView.resources.openRawResource(R.raw.pay_ex_card_form).bufferedReader().use { it.readText() }
        val styleCode = webView.resources.openRawResource(R.raw.pay_ex_card_form_css_script).bufferedReader().use { it.readText() }

        // The HTML template's placeholders are filled in order with the form id, the verification
        // href and the CSS template, which itself gets the same form id.
        val formattedHtml = String.format(
            htmlCode,
            CARD_FORM_ID,
            cardFormHref,
            String.format(styleCode, CARD_FORM_ID)
        )
        webView.loadDataWithBaseURL(
            null,
            formattedHtml,
            "text/html",
            Charsets.UTF_8.name(),
            null
        )
    }

    /**
     * The url argument is not read and the result is always null. The outcome arrives later
     * through the callback, and if no payment id is stored nothing is called.
     */
    override fun parseQuery(url: String?, callback: PaymentProvider.CardRegistrationCallback?): Map<String, String>? {

        // Make request in order to know if card insertion is done
        paymentVarifyResponse?.payment?.id?.let { paymentId ->
            val serverURL = URL(baseUrl)

            // Runs on a background dispatcher. Any exception, including a null accessToken, is
            // passed to onError by the handler.
            GlobalScope.launch(CoroutineExceptionHandler { _, ex ->
                callback?.onError(ParkeonApiError(ex))
            }) {
                val respCheck = Rest.getPayExVerificationState(baseUrl, accessToken!!, paymentId.replace(serverURL.path, ""))
                paymentVarifyResponse = respCheck.body()
                if (respCheck.isSuccessful) {
                    // States are compared ignoring case. When the state is Ready but there is no
                    // "paid-payment" operation, no callback is made.
                    if ("Ready".equals(paymentVarifyResponse?.payment?.state, true)) {
                        paymentVarifyResponse?.operations?.firstOrNull { op ->op.rel == JSON_DATA_KEY_REGISTERED_CARD_DATA }?.href?.let { cardInfoHref ->
                            val respCardInfo = Rest.getPayExCardData("$cardInfoHref/", accessToken)
                            if (respCardInfo.isSuccessful) {
                                // If the body has no paid section, the map stays empty but
                                // onCardRegistered is still called.
                                val resultMap = HashMap<String, String?>()
                                respCardInfo.body()?.paid?.let { paid ->
                                    val paymentToken = paid.tokens.firstOrNull { "payment".equals(it.type, true) }
                                    resultMap["payment_token"] = paymentToken?.token
                                    resultMap["card_number"] = paid.detail.maskedPan
                                    resultMap["card_type"] = paid.detail.cardBrand
                                    resultMap["expiryDate"] = paymentToken?.expiryDate
                                }
                                // Only the success callback is switched to the main thread; the
                                // error callbacks below run on the background coroutine.
                                withContext(Dispatchers.Main) {
                                    callback?.onCardRegistered(resultMap as Map<String, String>)
                                }
                            } else {
                                callback?.onError(ParkeonApiError(respCardInfo))
                            }
                        }
                    } else if ("Failed".equals(paymentVarifyResponse?.payment?.state, true)) {
                        // A Failed state is reported with the max-attempts message and the HTTP
                        // code of the status request.
                        callback?.onError(ParkeonApiError(paymentVarifyResponse?.payment?.state!!,respCheck.code(), R.string.parking_payment_payex_max_attempts_reached_error_message))
                    } else {
                        // Any other state, for example one still pending, is reported as an error
                        // built from the status response.
                        callback?.onError(ParkeonApiError(respCheck))
                    }
                } else {
                    callback?.onError(ParkeonApiError(respCheck))
                }
            }
        }
        return null
    }

    /**
     * This method and getCardTypeByKey both resolve the string through PayExCardType.valueOfCode.
     */
    override fun cardTypeFromString(strCardType: String?): PayExCardType? {
        return PayExCardType.valueOfCode(strCardType)
    }

    override fun getCardTypeByKey(nameKey: String?): PayExCardType? {
        return PayExCardType.valueOfCode(nameKey)
    }

    override fun flush() {
    }

    override fun setChosenCard(cardType: CardType?) {
    }

    /**
     * No card-type selection step exists in this flow, so the chosen card passed to setChosenCard
     * is ignored.
     */
    override fun hasCardSelection(): Boolean {
        return false
    }

    /**
     * Returns false for every URL.
     */
    override fun verifyUrl(url: String): Boolean {
        return false
    }

    /**
     * Reading this before init has run with a customer throws, because initialData is lateinit.
     */
    override val initCardFormData: PayExPaymentReqModel
        get() = initialData

    companion object {
        /**
         * Formats the risk-indicator order date as eight digits: year, month, day.
         */
        private const val ORDER_DATE_FORMAT = "yyyyMMdd"
        private const val PAYEX_PAYMENT_URL_PATH = "paymentUrl_payEx"
        private const val CARD_FORM_ID = "swedbank-pay-seamless-view-page"
        private const val JSON_DATA_KEY_CARD_FORM = "view-verification"
        private const val JSON_DATA_KEY_CREDIT_CARD  = "creditCard"
        private const val JSON_DATA_KEY_PAYMENT = "payment"
        private const val JSON_DATA_KEY_REGISTERED_CARD_DATA = "paid-payment"
    }

}
