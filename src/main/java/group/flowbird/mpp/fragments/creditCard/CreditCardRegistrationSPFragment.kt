/*
 * Registers a card through SimplePay inside a WebView. When the view is created, the provider is
 * initialised and a transaction is requested, and a valid reply stores its id and loads the card
 * form. The form is a bundled HTML template whose placeholders are filled from the provider,
 * translated strings and the current action. When the success URL is handled, the stored id is
 * used to fetch the transaction status, and a valid card is saved through
 * updateCustomerPaymentMean. transactionId is the shared state: the form URL and the status check
 * both stay inert until it is set.
 */
package group.flowbird.mpp.fragments.creditCard

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.enumeration.SimplePayCardType
import group.flowbird.mpp.model.card.SimplePayProvider
import group.flowbird.mpp.model.pojo.payment.simplePay.SimplePayTransaction
import group.flowbird.mpp.payments.DataProcessJSI
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.BkLog
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.HashMap

class CreditCardRegistrationSPFragment : CreditCardFragment() {

    private val logTag: String = CreditCardRegistrationSPFragment::class.java.name

    /**
     * Set only from a transaction with a valid result code in initSimplePayProvider, and otherwise
     * stays null.
     */
    private var transactionId: String? = null

    override fun getLogTAG(): String {
        return logTag
    }

    // Fills the placeholders of the SimplePay form template
    private fun fillFormTemplate(htmlFormString: String, transactionId: String): String {
        // Each placeholder is substituted only when present, and replace swaps every occurrence; a
        // provider without a success URL yields an empty shopperResultUrl.
        var htmlFormString = htmlFormString
        if (htmlFormString.contains("{host}")) {
            val host = creationFormHost()
            htmlFormString = htmlFormString.replace("{host}", host)
        }
        if (htmlFormString.contains("{checkoutId}")) {
            htmlFormString = htmlFormString.replace("{checkoutId}", transactionId)
        }
        if (htmlFormString.contains("{shopperResultUrl}")) {
            val successUrl = getPaymentProvider()?.successUrl ?: ""
            htmlFormString = htmlFormString.replace("{shopperResultUrl}", successUrl)
        }
        if (htmlFormString.contains("{data-brands}")) {
            val dataBrands = dataBrands()
            htmlFormString = htmlFormString.replace("{data-brands}", dataBrands)
        }
        if (htmlFormString.contains("{locale}")) {
            val dataBrands = getTranslatedString(R.string.general_locale_psp_simplepay)
            htmlFormString = htmlFormString.replace("{locale}", dataBrands)
        }
        if (htmlFormString.contains("{baseWebUrl}")) {
            val dataBrands = getString(R.string.webSiteBaseUrl)
            htmlFormString = htmlFormString.replace("{baseWebUrl}", dataBrands)
        }
        if (htmlFormString.contains("{target}")) {
            val target = "parkdetroit"
            htmlFormString = htmlFormString.replace("{target}", target)
        }

        var buttonLabel: String? = null
        var onReadyFuncBody: String? = null
        // Only EDIT and GET_UNSAVED_PAYMENT_METHOD get a label; for any other action both
        // {button_label} and {onReadyFuncBody} are left in the HTML untouched.
        when (creditCardAction) {
            CreditCardAction.EDIT -> {
                buttonLabel = getTranslatedString(R.string.psp_form_payment_button_label)
            }
            CreditCardAction.GET_UNSAVED_PAYMENT_METHOD -> {
                buttonLabel = getTranslatedString(R.string.general_confirm)
            }
            else -> {
            }
        }

        // Both placeholders must be present; if only one is, neither is replaced.
        if (buttonLabel != null && htmlFormString.contains("{onReadyFuncBody}") && htmlFormString.contains(
                "{button_label}"
            )
        ) {

            // The injected script changes the first pay button's innerHTML to
            // window.overrideSimplePayButtonLabel. It does nothing when no such element exists or
            // that global is falsy.
            onReadyFuncBody =
                "        var elements = document.getElementsByClassName('wpwl-button wpwl-button-pay');\n" +
                        "        if (elements.length && window.overrideSimplePayButtonLabel) {\n" +
                        "            if (elements[0].innerHTML != window.overrideSimplePayButtonLabel) {\n" +
                        "                elements[0].innerHTML = window.overrideSimplePayButtonLabel;\n" +
                        "            }\n" +
                        "        }\n"

            htmlFormString = htmlFormString.replace(
                "{button_label}", buttonLabel
            ).replace("{onReadyFuncBody}", onReadyFuncBody)
        }
        return htmlFormString
    }

    /**
     * Joins the provider's card display names with single spaces, so cards named VISA and MASTER
     * give "VISA MASTER". The result is an empty string when there is no provider or no cards.
     */
    private fun dataBrands(): String {
        val dataBrandsBuilder = StringBuilder()

        val psp = getPaymentProvider()

        if (psp != null) {
            for (pt in psp.cards) {
                if (dataBrandsBuilder.length > 0) {
                    dataBrandsBuilder.append(" ")
                }
                dataBrandsBuilder.append(pt.displayName)
            }
        }
        return dataBrandsBuilder.toString()
    }

    @Throws(IOException::class) private fun loadFormTemplate(): String {

        // Without an activity the template is an empty string, which fillFormTemplate returns
        // unchanged.
        val asset = activity ?: return ""
        try {
            val `is` = asset.assets.open("simplepayform.html")

            // The whole asset is read in one call into a buffer sized by available(), then decoded
            // as UTF-8.
            val buffer = ByteArray(`is`.available())
            `is`.read(buffer)
            `is`.close()

            return String(buffer, StandardCharsets.UTF_8)
        } catch (ex: IOException) {
            // The IOException is rethrown unchecked, so it reaches the caller of
            // getPaymentFormUrl.
            throw RuntimeException(ex)
        }
    }


    private fun creationFormHost(): String {
        var host = "https://test.simplepays.com"
        try {
            host = URL(getPaymentProvider()?.creationFormUrl).host
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        return host
    }

    private var javaScriptInterface: DataProcessJSI? = null

    override fun getJavaScriptInterface(): DataProcessJSI? {
        return javaScriptInterface
    }

    override fun getPaymentFormUrl(): String? {
            // Returns null until a valid transaction id has been received.
            if (transactionId == null) return null
            val tmp = loadFormTemplate()
            return fillFormTemplate(
                tmp,
                transactionId!!
            )
        }

    override fun formPostRequest(webView: WebView, url: String?, formData: ByteArray?) {
        // The url argument is loaded as inline HTML text, not fetched, and formData is ignored; a
        // null url loads an empty page.
        webView.loadData(url ?: "", "text/html", "UTF-8")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSimplePayProvider()
    }

    private fun initSimplePayProvider() {
        try {
            // A provider that is not a SimplePayProvider leaves the fragment without a form and
            // without an error message.
            val psp: SimplePayProvider? = getPaymentProvider() as? SimplePayProvider
            if (psp != null) {

                val activity = (this.activity as AbstractActivity?) ?: return

                psp.init(null, false, activity)

                // The first lambda performs the request and the second handles its result. A null
                // or invalid transaction leaves no form loaded and shows no message.
                processResponse<SimplePayTransaction>({
                    val formCreationUrl = psp.creationFormUrl
                    Rest.requestSimplePayTransaction(formCreationUrl, psp.tokenParameters)
                }, { transaction: SimplePayTransaction? ->
                    if (transaction != null) {
                        if (transaction.isTransactionValid(transaction.result.code)) {
                            transactionId = transaction.id
                            loadCardDataForm(configureWebView())
                        }
                    }
                })
            }
        } catch (e: Exception) {
            // Catches exceptions thrown synchronously within this setup; they are logged, reported
            // and shown as a general payment error.
            reportSigningError(e)
        }
    }


    private fun reportSigningError(e: Exception) {
        BkLog.e(getLogTAG(), "Issue while signing data", e)
        CrashlyticsManager.report(e)
        displayMessage(R.string.my_account_payment_psp_general_error_message_text)
    }

    /**
     * No extra payment data parameters are supplied for this provider.
     */
    override fun initPaymentDataParams(): HashMap<String, String>? {
        return null
    }

    /**
     * Only the options panel is set up here; the form loads later, once the transaction arrives.
     */
    override fun initViews() {
        initOptionsPanel()
    }

    override fun onUserAuthenticatedOnResume() {
    }

    override fun onSuccessWebViewUrlHandled(url: String) {
        val psp: SimplePayProvider? = getPaymentProvider() as SimplePayProvider?

        val transactionId: String? = transactionId
        if (psp != null && transactionId != null) {
            processResponse<SimplePayTransaction>({
                val formCreationUrl = psp.creationFormUrl
                Rest.requestSimplePayTransactionStatus(
                    formCreationUrl,
                    transactionId,
                    psp.tokenParameters
                )
            }, { transaction: SimplePayTransaction? ->

                if (transaction != null && transaction.isTransactionValid(transaction.result.code)) {
                    val card = transaction.card
                    if (card != null) {
                        val pspId = transaction.id

                        // A brand that SimplePayCardType does not recognise is stored with the
                        // code "INVALID".
                        val code = SimplePayCardType.valueOfCode(
                            transaction.paymentBrand
                        )?.cardCodeBO ?: "INVALID"

                        updateCustomerPaymentMean(
                            pspId,
                            code,
                            card.maskedPAN(transaction.paymentBrand),
                            card.expiryYear + "-" + card.expiryMonth
                        )
                    }
                } else {
                    // A null or invalid status shows the API error, while a valid transaction
                    // without card data does nothing.
                    screenManager?.displayBackPressedMessage(R.string.general_api_error_message_text)
                }
            })
        }
    }
}
