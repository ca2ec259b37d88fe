package group.flowbird.mpp.model.card

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView

import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.model.models.CardFormRespModel
import group.flowbird.mpp.payments.DataProcessJSI
import group.flowbird.mpp.reimpl.SerializablePair
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import okhttp3.OkHttpClient

/**
 * Contract each payment service provider implements so the card registration screen can drive its
 * web form, intercept requests and read the result.
 */
interface PaymentProvider {
    companion object {
        /**
         * Keys looked up in the payment data map passed to init.
         */
        const val PAYMENT_DATA_ORDER_ID = "ifknown_order_id"
        const val PAYMENT_DATA_PRODUCT = "ifknown_product"

        // Initial request parameters
        const val TOKEN = "token"
        const val ACCEPT_URL = "acceptUrl"
        const val ERROR_URL = "errorUrl"

        // Verification response parameters
        const val TOKEN_KEY = "payment_token"
        const val CARD_TYPE_KEY = "card_type"
        const val CARD_NUMBER_KEY = "card_number"
        /**
         * Holds the same string as TOKEN_KEY, so both names read the same parameter from a
         * verification response.
         */
        const val SUBSCRIPTION_ID_KEY = "payment_token"
        const val EXPIRY_DATE_KEY = "expiryDate"
    }

    /* Called to generate the Url and/or fill some properties with config values. */
    @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class, UnsupportedEncodingException::class, IOException::class)
    fun init(paymentData: Map<String, String>?, isUpdate:Boolean,ctx: Context)

    /* Depending on type of Payment Service Provider, some informations ca be sent as param ('initParam')
     or as body content (POST request) */
    val initialParamsAsBody: Boolean
    /**
     * Nullable, so callers must handle a provider that has no id.
     */
    val id: String?
    fun showCardForm(response: CardFormRespModel? =null,webView: WebView)

    /**
     * Called when a URL relative to the callback following the registration / update payment method is reached.
     */
    fun verifyUrl(url: String): Boolean

    /**
     * Called when add card (jfkslf/addcards) has been requested by the client
     */
    fun addCard(strCardType: String?)

    /**
     * Called when add card request (jfkslf/addcards) returns control
     * considers the request has been aborted if the provider does not offer this type of call
     * otherwise, checks from 'data' that the adding was successful (but backend might refuse to add the card anyway)
     */
    fun isCardAddingSuccessfull(data: String?):Boolean

    /**
     * Called before the device sends a request (through http or https) to the Payment Service Provider.
     * Serves to modify the request if necessary for a particular Payment Service Provider
     */
    @Throws(MalformedURLException::class, IOException::class)
    fun webViewRequestInterception(view: WebView?, request: WebResourceRequest?, jsi: DataProcessJSI?,httpClient: OkHttpClient): Boolean


    /**
     * HTTP method used to load the card form; SimplePayProvider always answers POST.
     */
    val word: CreditCardRegistrationFragment.HttpMethod
    fun getCardTypeByKey(nameKey: String?): CardType?
    val defaultCurrency:String
    val merchantId: String
    val successUrl: String
    val errorUrl: String
    val creationFormUrl: String?

    val updateFormUrl: String?
    val cards: List<CardType>
    /**
     * Extra request parameters exposed as SerializablePair so they can be carried as serializable
     * values.
     */
    val params: Collection<SerializablePair>
    val dataCheckUrl: String?
    val isSpecial: Boolean
    val accessToken: String?
    val salt: String?
    @get:Throws(UnsupportedEncodingException::class)
    val initCardFormData: Any

    // set chosen card by customer in pdp
    fun setChosenCard(cardType: CardType?)
    /**
     * SimplePayProvider implements this as a no-op, so callers cannot rely on it clearing state.
     */
    fun flush()
    /**
     * Nullable, unlike isCertificatePinningActive below; a null value means the provider gives no
     * answer.
     */
    val certificatePinningActive: Boolean?

    fun parseQuery(url: String?, callback: CardRegistrationCallback? = null): Map<String, String>?

    fun cardTypeFromString(strCardType: String?): CardType?

    fun hasCardSelection():Boolean

    val isCertificatePinningActive:Boolean

    /**
     * Converts an expiry date to the format the provider's request expects; SimplePayProvider
     * returns it unchanged, including null.
     */
    fun getRequestFormatedExpiryDate(expiryDate: String?):String?

    interface CardRegistrationCallback {
        // Receives the parsed card data once registration succeeds; onError receives the failure
        // instead.
        fun onCardRegistered(cardData: Map<String, String>)
        fun onError(e: ParkeonApiError)
    }
}
