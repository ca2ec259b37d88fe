/*
 * Reads its setup from the fragment arguments: the action, the payment service provider, an
 * optional chosen card brand, the uid of a card being edited and order data. The provider object
 * is built lazily from these and drives the WebView. configureWebView installs the
 * SecureWebViewClient and the subclass's JavaScript bridge, then loadCardDataForm initialises the
 * provider with the subclass's parameters and sends the form as a POST or as a query string. Once
 * a subclass has a token, updateCustomerPaymentMean builds the payment method and either returns
 * it unsaved or saves it first, finishing the activity with it under KEY_PAYMENT_METHOD_RESULT.
 */
package group.flowbird.mpp.fragments.creditCard

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AddingWithPaymentData
import group.flowbird.mpp.databinding.CardRegistrationBinding
import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.interfaces.BankingCardWebViewClient
import group.flowbird.mpp.model.card.PaymentProvider
import group.flowbird.mpp.model.card.PaymentProviderFactory
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.payments.DataProcessJSI
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.pinning.SecureWebViewClient
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * Registers a bank card in the web form of the payment service provider. Subclasses build the form
 * request and read the card data back; the card is then saved to the customer's payment methods
 * and the activity finishes with it.
 */
abstract class CreditCardFragment : ScreenTrackAbstractFragment(), BankingCardWebViewClient.BankingCardProcessingListener {

    /**
     * Stored as the enum ordinal: a missing argument reads 0, and an ordinal out of range falls
     * back to ADDING; for example, ordinal 99 gives ADDING.
     */
    protected val creditCardAction: CreditCardAction
        get() = CreditCardAction.values().getOrElse(arguments?.getInt(KEY_CARD_ACTION, 0) ?: 0) { CreditCardAction.ADDING }

    private val paymentServiceProvider: PaymentServiceProvider?
        get() = arguments?.getParcelable(KEY_PAYMENT_SERVICE_PROVIDER)

    /**
     * Renames the JVM getter so it does not clash with the getPaymentProvider function below.
     */
    @get:JvmName("paymentProviderOrNull")
    protected val paymentProvider: PaymentProvider? by lazy {
        // lazy runs once, so a first read before the fragment is attached caches null for the
        // fragment's life.
        val context = context ?: return@lazy null
        // Built with the application context; without a provider argument the result is null.
        paymentServiceProvider?.let { PaymentProviderFactory.create(context.applicationContext, it) }?.apply {
            // The brand chosen on ChooseCardTypeFragment, for providers that ask for it.
            (arguments?.getSerializable(KEY_CHOSEN_CARD_TYPE) as? CardType)?.let { setChosenCard(it) }
        }
    }

    protected fun getPaymentProvider(): PaymentProvider? = paymentProvider

    /**
     * The card being edited, null while adding one.
     */
    protected val savedPaymentMethod: PaymentMethodModel?
        get() = arguments?.getString(KEY_PAYMENT_MEANS)?.let { uid ->
            repository.accountRepository.paymentMethods?.firstOrNull { it?.uid == uid }
        }

    protected val addWithPaymentData: AddingWithPaymentData?
        get() = arguments?.getParcelable(KEY_ADDING_WITH_PAYMENT_DATA)

    abstract fun getLogTAG(): String

    abstract fun getJavaScriptInterface(): DataProcessJSI?

    /**
     * The form parameters given to the payment provider; null when the provider needs none.
     */
    abstract fun initPaymentDataParams(): HashMap<String, String>?

    abstract fun onUserAuthenticatedOnResume()

    /**
     * Defaults to the provider's creation form address; it is null without a provider, and
     * formPostRequest then loads nothing.
     */
    open fun getPaymentFormUrl(): String? = paymentProvider?.creationFormUrl

    /**
     * False when the flag or the whole arguments bundle is missing.
     */
    protected fun isSavingFunctionalityNeeded(): Boolean =
        arguments?.getBoolean(KEY_SAVING_FUNCTIONALITY_NEEDED, false) ?: false

    protected val cardBinding: CardRegistrationBinding
        get() = binding as CardRegistrationBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        CardRegistrationBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar)?.let { (activity as? AbstractActivity)?.setDefaultToolbar(it, true) }
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Subclass work that needs a customer runs on every resume, and only while a customer is
        // held.
        if (repository.accountRepository.currentCustomer != null) onUserAuthenticatedOnResume()
    }

    /**
     * Sets the screen up; the default shows the title and the saving options when they apply.
     */
    open fun initViews() {
        cardBinding.cardRegistrationTitle.text = getTranslatedString(R.string.account_payment_credit_card)
        // initOptionsPanel checks the flag again and also hides the panel while a saved card is
        // edited.
        if (isSavingFunctionalityNeeded()) initOptionsPanel()
    }

    /**
     * Shows the panel with the option to keep the card for the next payments.
     */
    protected fun initOptionsPanel() {
        with(cardBinding) {
            // All three views follow one value: shown only when saving is wanted and no saved card
            // is being edited.
            optionsPanelLinearLayout.isVisible = isSavingFunctionalityNeeded() && savedPaymentMethod == null
            optionsPanelHeaderTextView.isVisible = optionsPanelLinearLayout.isVisible
            saveMyBankCardLayout.isVisible = optionsPanelLinearLayout.isVisible
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected fun configureWebView(): WebView {
        val webView: WebView = cardBinding.paymentWebView
        // JavaScript and DOM storage are turned on for the provider's page and for the bridge
        // added below.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        val provider = paymentProvider
        // Without a provider, no client is set here.
        if (provider != null) {
            webView.webViewClient = SecureWebViewClient(OkHttpClient(), provider, this, getJavaScriptInterface(), screenManager)
        }
        // The bridge is exposed to page scripts under the name Android.
        getJavaScriptInterface()?.let { webView.addJavascriptInterface(it, "Android") }
        webView.isVisible = true
        return webView
    }

    /**
     * Loads the card form of the provider; [isInit] first hands the form parameters to the
     * provider.
     */
    protected fun loadCardDataForm(webView: WebView, isInit: Boolean = true) {
        // Does nothing without a provider or a context.
        val provider = paymentProvider ?: return
        val context = context ?: return
        try {
            // init receives the parameters, whether this is an edit, and the context; a reload
            // with isInit false keeps the provider's earlier state.
            if (isInit) provider.init(initPaymentDataParams(), creditCardAction == CreditCardAction.EDIT, context)
            // Only string form data is sent, as UTF-8 bytes; any other type becomes null.
            val formData = (provider.initCardFormData as? String)?.toByteArray()
            // The dialog shown here is hidden by the web client callbacks below, or by
            // formPostRequest when the URL is null.
            displayProgressDialog()
            formPostRequest(webView, getPaymentFormUrl(), formData)
        } catch (e: Exception) {
            BkLog.e(getLogTAG(), "Issue while preparing the card form", e)
            hideProgressDialog()
            displayMessage(R.string.my_account_payment_psp_general_error_message_text)
        }
    }

    /**
     * Sends the form: a POST with [formData] when the provider posts, else a load of [url] with
     * [formData] as its query.
     */
    open fun formPostRequest(webView: WebView, url: String?, formData: ByteArray?) {
        if (url == null) {
            hideProgressDialog()
            return
        }
        // Example: a POST provider with form a=1 posts those bytes, a GET provider with the same
        // data loads url?a=1, and empty or null data loads the plain url.
        if (paymentProvider?.word == CreditCardRegistrationFragment.HttpMethod.POST && formData != null) {
            webView.postUrl(url, formData)
        } else {
            webView.loadUrl(if (formData == null || formData.isEmpty()) url else "$url?${String(formData)}")
        }
    }

    /**
     * Saves the card the provider registered and closes the screen with it.
     */
    protected fun updateCustomerPaymentMean(token: String, cardCodeBO: String, cardNumber: String, expiryDate: String?) {
        // Stops without a word when there is no provider or no logged-in customer.
        val provider = paymentProvider ?: return
        val customerId = repository.accountRepository.currentCustomer?.login ?: return
        // A PCardProvider gives a PCARD method; every other provider gives a bank card.
        val type = if (provider is group.flowbird.mpp.model.card.PCardProvider) PaymentMethodType.PCARD else PaymentMethodType.BANK_CARD
        val saved = savedPaymentMethod
        // An edit keeps the saved card's uid, label and default flag; a new card is the default
        // only when the customer has no payment methods yet.
        val paymentMethod = PaymentMethodModel(
            uid = saved?.uid,
            privateClass = type.clsValue,
            label = saved?.label,
            isDefault = saved?.isDefault ?: repository.accountRepository.paymentMethods.isNullOrEmpty(),
            customerId = customerId,
            data = PaymentMethodData(
                psp = paymentServiceProvider?.psp,
                token = token,
                cardType = cardCodeBO,
                maskedPANNumber = cardNumber,
                expiryDate = expiryDate
            ),
            orderId = addWithPaymentData?.orderId
        )

        // A card used only for the current payment is handed back without being saved.
        if (creditCardAction == CreditCardAction.GET_UNSAVED_PAYMENT_METHOD &&
            (binding as? CardRegistrationBinding)?.saveMyBankCardCheckBox?.isChecked != true
        ) {
            finishWithPaymentMethod(paymentMethod)
            return
        }
        displayProgressDialog()
        // Runs in the fragment's lifecycle scope; the method the server returns is preferred, and
        // the local one is used when the body is empty.
        lifecycleScope.launch {
            // safeApiCall wraps the call in an HttpResult, so failures arrive as Error and reach
            // onUnSuccessResponse.
            val result = BaseRepository.safeApiCall { Rest.createPaymentAccount(paymentMethod) }
            hideProgressDialog()
            when (result) {
                is HttpResult.Success -> finishWithPaymentMethod(result.data ?: paymentMethod)
                is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
            }
        }
    }

    private fun finishWithPaymentMethod(paymentMethod: PaymentMethodModel) {
        // Flushes the provider before the result is handed back.
        paymentProvider?.flush()
        activity?.apply {
            // Callers read the method from the RESULT_OK intent under KEY_PAYMENT_METHOD_RESULT.
            setResult(Activity.RESULT_OK, Intent().putExtra(KEY_PAYMENT_METHOD_RESULT, paymentMethod))
            finish()
        }
    }

    override fun getIntentForUri(uri: Uri): Intent? = Intent(Intent.ACTION_VIEW, uri)

    /**
     * Returns false instead of throwing when no app handles the intent.
     */
    override fun startActivityForUriIntent(intent: Intent): Boolean =
        try {
            startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }

    /**
     * These card callbacks only hide the progress dialog; being overrides, subclasses can override
     * them again to act on the card data.
     */
    override fun resetPageView() {
        hideProgressDialog()
    }

    override fun onCardDataProcessed(webView: WebView, url: String) {
        hideProgressDialog()
    }

    override fun onCardAddingSuccessfull(cardData: String?) {
        hideProgressDialog()
    }

    override fun onOnWebResourceBlocked(ex: Exception) {
        BkLog.e(getLogTAG(), "Web resource blocked", ex)
        hideProgressDialog()
        // Shows the general provider error through the screen manager's back-press message.
        screenManager?.displayBackPressedMessage(R.string.my_account_payment_psp_general_error_message_text)
    }

    /**
     * Intercepted responses are ignored here.
     */
    override fun onWebResourceLoaded(webView: WebView, url: String, interceptedResponse: WebResourceResponse) {}

    override fun onBankIdUrlLoad(url: String) {
        // The result is ignored, so a URL that no app can open does nothing.
        startActivityForUriIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Argument keys shared with the code that opens this screen and with the code that reads its
     * result.
     */
    companion object {
        private const val KEY_CARD_ACTION = "card_action"
        const val KEY_PAYMENT_SERVICE_PROVIDER = "com.parkeon-mpp.androidapp.payment_srvice_provider"
        const val KEY_CHOSEN_CARD_TYPE = "chosen_card_type"
        private const val KEY_PAYMENT_MEANS = "com.parkeon-mpp.androidapp.payment_means"
        private const val KEY_ADDING_WITH_PAYMENT_DATA = "adding_with_payment_data_bundle"
        private const val KEY_SAVING_FUNCTIONALITY_NEEDED = "saving_functionality_needed"
        const val KEY_PAYMENT_METHOD_RESULT = "chosen_payment_method"

        /**
         * The arguments of a card registration screen for the given payment system.
         */
        @JvmStatic
        fun getArguments(paymentSystemName: String?): Bundle = bundleOf("paymentSystemName" to paymentSystemName)
    }
}
