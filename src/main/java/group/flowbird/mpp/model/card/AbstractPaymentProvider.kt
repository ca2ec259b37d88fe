/*
 * Base for payment service providers. The init block runs first: it injects the repository and UI
 * params manager through the root component and reads the UI params. The secondary constructor
 * then copies identifiers, form URLs, currency, key and token from a PaymentServiceProvider
 * record, and builds the success and error callback URLs from string resources. Subclasses fill
 * paramList, which initCardFormData turns into a URL-encoded form body. They may also override the
 * expiry format, WebView interception and form display, which do nothing here.
 */
package group.flowbird.mpp.model.card

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.annotation.RequiresApi

import com.google.gson.annotations.Expose

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.model.models.CardFormRespModel
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.payments.DataProcessJSI
import group.flowbird.mpp.reimpl.SerializablePair
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import okhttp3.OkHttpClient

/**
 * Abstract PSP Model
 */
abstract class AbstractPaymentProvider : PaymentProvider {

    /**
     * These are assigned only in initUrls; reading errorUrl or successUrl before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callbackUrlSuccess: String
    private lateinit var callbackUrlError: String

    @Expose
    @Inject
    @Transient
    protected lateinit var repository : FlowbirdRepository

    @Inject
    @Transient
    protected lateinit var uiParamsManager: DynamicUiParamsManager

    @Transient
    protected val uiParams: UiParams

    final override val id: String
    final override val merchantId: String
    override val cards = mutableListOf<CardType>()

    private var providerCreationFormUrl: String? = null
    override val creationFormUrl: String?
        get() = providerCreationFormUrl

    private var providerUpdateFormUrl: String? = null
    override val updateFormUrl: String?
        get() = providerUpdateFormUrl
    override val dataCheckUrl: String? = null
    final override val defaultCurrency: String
    final override val salt: String?
    final override val accessToken: String?
    final override val certificatePinningActive: Boolean
    override val initialParamsAsBody: Boolean = false
    protected val paramList = mutableListOf<SerializablePair>()

    /**
     * Pattern used to parse incoming expiry dates; subclasses override it when their provider
     * formats dates differently from yyyy-MM.
     */
    open val pspSpecificExpiryDateFormat: String = BO_EXPIRY_DATE_FORMAT

    init {
        // Requires rootComponent to be set; otherwise uiParamsManager stays uninitialized and the
        // next line throws.
        ApplicationParkeon.rootComponent?.inject(this)
        // The UI params manager is only available once injection has run
        uiParams = uiParamsManager.retrieveUiParams()
    }

    constructor(context: Context, providerData: PaymentServiceProvider) {
        id = providerData.psp
        merchantId = providerData.merchantId
        providerCreationFormUrl = providerData.tokenCreationFormUrl
        providerUpdateFormUrl = providerData.tokenUpdateFormUrl
        defaultCurrency = providerData.defaultCurrency
        salt = providerData.shaInKey
        accessToken = providerData.accessToken
        certificatePinningActive = providerData.certificatePinningActive ?: false
        initUrls(context)
    }

    override fun addCard(strCardType: String?) {
        // When cardTypeFromString returns null nothing is added; the list does not reject
        // duplicates.
        cardTypeFromString(strCardType)?.let { cardType -> cards.add(cardType) }
    }

    override fun isCardAddingSuccessfull(data: String?): Boolean {
        return false
    }

    override val isCertificatePinningActive: Boolean get() = certificatePinningActive

    override val errorUrl: String get() = callbackUrlError

    override val successUrl: String get() = callbackUrlSuccess

    /**
     * Returns a copy, so callers cannot modify paramList through it.
     */
    override val params: Collection<SerializablePair> get() = paramList.toList()

    @get:Throws(UnsupportedEncodingException::class)
    override val initCardFormData: Any get() {
        // Pairs with a null or empty name or a null value are skipped. For example, (ref, "a b")
        // and (lang, fr) give ref=a+b&lang=fr.
        val sb = StringBuilder()
        paramList.forEach {
            val name = it.first
            val value = it.second
            if (!name.isNullOrEmpty() && value != null) {
                sb.append(URLEncoder.encode(name, "UTF-8")).append("=").append(URLEncoder.encode(value, "UTF-8")).append("&")
            }
        }

        // Drops the trailing ampersand left by the last appended pair; an empty or fully skipped
        // list yields an empty string.
        if (sb.isNotEmpty()) {
            sb.delete(sb.length - 1, sb.length)
        }

        return sb.toString()
    }

    protected fun getParamByName(name: String): SerializablePair? = paramList.find { it.first == name }

    protected fun getParamValueByName(name: String): String? = getParamByName(name)?.second

    @SuppressLint("SimpleDateFormat")
    override fun getRequestFormatedExpiryDate(expiryDate: String?): String? {
        var date: String? = null
        expiryDate?.let {
            try {
                // Parsing uses the default locale while formatting uses English, which only
                // matters for patterns with textual month names.
                val expirationDate = SimpleDateFormat(pspSpecificExpiryDateFormat).parse(it)
                date = SimpleDateFormat(BO_EXPIRY_DATE_FORMAT, Locale.ENGLISH).format(expirationDate)
            } catch (ex: ParseException) {
                ex.printStackTrace()
            }
        }
        return date
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Throws(MalformedURLException::class, IOException::class)
    override fun webViewRequestInterception(view: WebView?, request: WebResourceRequest?, jsi: DataProcessJSI?, httpClient: OkHttpClient): Boolean = false

    override fun showCardForm(response: CardFormRespModel?, webView: WebView) = Unit

    protected fun initUrls(context: Context) {
        context.getString(R.string.apiUrl).also {
            // Both callback URLs are the API base URL from resources with a path suffix appended.
            callbackUrlSuccess = it + context.getString(R.string.paymentRedirectionUrl)
            callbackUrlError = it + context.getString(R.string.paymentErrorUrl)
        }
    }

    fun setCardTypesAccepted(cardTypesAccepted: List<String>) {
        // Each name goes through addCard, so names that do not map to a CardType are skipped.
        cardTypesAccepted.forEach { this.addCard(it) }
    }

    companion object {
        const val EMAIL_DUMMY = "emailNotRequired@mail.com"
        const val BO_EXPIRY_DATE_FORMAT = "yyyy-MM"
    }
}
