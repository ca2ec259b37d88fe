/*
 * Registers or edits a bank card through a payment provider's web form shown in a WebView, then
 * hands the resulting token, card type, number and expiry to updateCustomerPaymentMean. initViews
 * fills the form URL and parameters (getPaymentFormUrl, initPaymentDataParams), loads the form
 * and, in some countries, lays a cover over it that the user's checkbox choices remove. Card data
 * comes back by one of two paths: onCardAddingSuccessfull scrapes returned HTML for hidden form
 * fields, while onSuccessWebViewUrlHandled lets the provider parse the result URL and passes the
 * map to registerCardData. cardSubmitted guards the HTML path against a second submission, and
 * country, loaded in the background, feeds the help dialog's privacy link.
 */
package group.flowbird.mpp.fragments.creditCard

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.databinding.CardRegistrationBinding
import group.flowbird.mpp.dialogs.PaymentGuidingDialog
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.enumeration.CyberSourceCardType
import group.flowbird.mpp.listeners.OnWebViewItemClickListener
import group.flowbird.mpp.model.card.PaymentProvider
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.payments.DataProcessJSI
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.CreditCardFragmentSetter

import java.util.StringTokenizer

import kotlinx.coroutines.launch

class CreditCardRegistrationFragment : CreditCardFragment() {
    /**
     * Filled only by fetchFavouriteCountry once its request succeeds; stays null until then, so
     * the help dialog's link does nothing before that.
     */
    private var country: Country? = null
    private val logTAG = CreditCardRegistrationFragment::class.java.name

    enum class HttpMethod {
        GET, POST
    }

    @Volatile
    private var cardSubmitted = false

    // Checks whether the HTML fragment contains an element with the given id
    private fun containsFormField(idName: String, data: String?): Boolean {
        if (data == null) return false
        // \D{1,2} allows one or two non-digit characters around the name, such as a quote or an
        // escaped quote, so id=\"req_card_type\" matches. Because at most two characters may come
        // before the name, "payment_token" does not match id=\"req_payment_token\".
        val pattern = "id=\\D{1,2}$idName\\D{1,2}".toRegex()
        return pattern.containsMatchIn(data)
    }

    // Extracts the value attribute of an HTML form element
    private fun parseCardField(element: String): String? {
        var elementValue: String? = null
        // Splits the element on spaces into attribute parts; if several parts contain "value", the
        // last one wins.
        val token = element.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (formPart in token) {
            if (formPart.contains("value")) {
                // Skips "=" plus the following character, and drops the final character. For the
                // part value=\"4111\" this yields "4111\, which the replace below reduces to 4111.
                elementValue = formPart.substring(formPart.indexOf("=") + 2, formPart.length - 1)
            }
        }
        // Removes every remaining double quote and backslash; a null result means no part of the
        // element contained "value".
        return elementValue?.replace(Regex("(\"|\\\\)"), "")
    }

    override fun onCardAddingSuccessfull(cardData: String?) {
        super.onCardAddingSuccessfull(cardData)

        // Null data or an earlier successful submission ends the call; super still runs either
        // way.
        if (cardSubmitted||cardData == null) return
        BkLog.d(javaClass.simpleName, cardData)
        if (!TextUtils.isEmpty(cardData)) {
            if (cardData.contains("payment_token")) {
                // StringTokenizer treats each character of "/>" as a separate delimiter, so the
                // HTML is cut at every '/' and '>' into roughly one tag per token.
                val stringTokenizer = StringTokenizer(cardData, "/>" )
                var expiryDate: String? = null
                var cardNumber: String? = null
                var cardTypeCode: String? = null
                var token: String? = null
                while (stringTokenizer.hasMoreElements()) {
                    val element = (stringTokenizer.nextElement() as String).trim { it <= ' ' }
                    when {
                        containsFormField("payment_token", element) || containsFormField("req_payment_token", element) ->
                            token = parseCardField(element)
                        containsFormField("req_card_type", element) ->
                            cardTypeCode = parseCardField(element)
                        containsFormField("req_card_number", element) ->
                            cardNumber = parseCardField(element)
                        containsFormField("req_card_expiry_date", element) ->
                            expiryDate = parseCardField(element)
                    }
                }

                // Expiry date is optional here; token, number and card type code are all required,
                // otherwise the failure is reported and the user gets a back-press message.
                if (token == null || cardNumber == null || cardTypeCode == null) {
                    CrashlyticsManager.report("Issue while parsing CyberSource data ; it may not be working anymore")
                    screenManager?.displayBackPressedMessage(R.string.parkings_create_ticket_confirmation_unknown_alias_message_text)
                } else {
                    // Marked as submitted before the card type lookup, so an unknown type code
                    // still blocks further submissions and sends nothing.
                    cardSubmitted = true
                    val cardCodeBO = CyberSourceCardType.valueOfCode(cardTypeCode)?.cardCodeBO
                    if (cardCodeBO != null) {
                        updateCustomerPaymentMean(
                            token, cardCodeBO, cardNumber, paymentProvider?.getRequestFormatedExpiryDate(expiryDate)
                        )
                    }
                }
            }
        }
    }

    override fun getJavaScriptInterface(): DataProcessJSI? {
        return javaScriptInterface
    }

    override fun getLogTAG(): String {
        return logTAG
    }

    override fun getPaymentFormUrl(): String? {
        // EDIT loads the provider's update form; every other action, including null, loads the
        // creation form.
        val paymentFormUrl = when (creditCardAction) {
            CreditCardAction.EDIT -> {
                paymentProvider?.updateFormUrl
            }
            else -> {
                paymentProvider?.creationFormUrl
            }
        }

        return paymentFormUrl?.let {
            // Ensures exactly one trailing slash is added when missing, e.g. …/form becomes
            // …/form/; a null URL stays null.
            if (!paymentFormUrl.endsWith("/")) "$paymentFormUrl/" else paymentFormUrl
        }
    }

    override fun onCardDataProcessed(webView: WebView, url: String) {
        super.onCardDataProcessed(webView, url)
        // Clearing the WebView's back/forward list before reloading keeps back navigation from
        // returning to the processed page.
        webView.clearHistory()
        loadCardDataForm(webView, false)
    }

    private var javaScriptInterface: DataProcessJSI? = null

    override fun initPaymentDataParams(): HashMap<String, String>? {
        val params = HashMap<String, String>()
        // Without a context an empty map is returned, so the form loads with no parameters.
        val fragment = context ?: return params
        val apiUrl = fragment.getString(R.string.apiUrl)
        // Provider-supplied success and error URLs take precedence; otherwise both are built from
        // the API base URL plus a fixed path resource.
        params["acceptUrl"] = paymentProvider?.successUrl
            ?: (apiUrl + fragment.getString(R.string.paymentRedirectionUrl))
        params["errorUrl"] = paymentProvider?.errorUrl
            ?: (apiUrl + fragment.getString(R.string.paymentErrorUrl))
        // An existing saved card sends its token under both "token" and "payment_token". Only when
        // there is no saved token does the card creation token fill "token" alone.
        savedPaymentMethod?.data?.token?.let {
            params["token"] = it
            params["payment_token"] = it
        } ?: run {
            addWithPaymentData?.cardCreationToken?.let {
                params["token"] = it
            }
        }

        // Optional values passed in the fragment arguments are forwarded unchanged to the form.
        arguments?.getString("ifknown_product")?.let { token ->
            params["ifknown_product"] = token
        }
        arguments?.getString("ifknown_order_id")?.let { token ->
            params["ifknown_order_id"] = token
        }

        return params
    }

    override fun initViews() {
        super.initViews()
        val activity = activity ?: return
        CreditCardFragmentSetter().setParams(binding, uiParams)
        // The form starts loading before the cover and checkboxes are configured, so it can load
        // while hidden under the cover.
        loadCardDataForm(configureWebView())

        val binding = binding as CardRegistrationBinding

        binding.underSlideView.setPadding(0, 0, 0, 0)

        repository.accountRepository.legalEntity?.currency?.let {
            val amountFormatter = CurrencyAmountFormatter(it, false)
            // Inserts the legal entity's bank card validation amount, formatted in its currency,
            // into the translated checkbox text; skipped when there is no currency.
            val checkboxText = String.format(
                getTranslatedString(R.string.account_setup_payment_method_bank_card_grant_checkbox_text),
                amountFormatter.getFormattedAmount(repository.accountRepository.legalEntity?.bankCardValidationAmount?: ""))
            binding.bankCardGrantCheckBox.text = checkboxText
        }

        val saveCardText = getTranslatedString(R.string.account_setup_payment_method_bank_card_save_checkbox_text) +
                           "\n" +
                           getTranslatedString(R.string.parkings_payment_new_card_keep_information_invite_text_label)
        binding.saveMyBankCardCheckBox.text = saveCardText

        when {
            // Post-payment countries without a saved card show both checkboxes, and the cover
            // stays until both are ticked. This branch is tested first, so it takes precedence
            // over the saving-only case.
            MigrationUtils.isPostPaymentCountry(activity) && savedPaymentMethod == null ->  {
                binding.apply {
                    titleTextView.visibility = View.VISIBLE
                    bankCardGrantCheckBox.visibility = View.VISIBLE
                    saveMyBankCardLayout.visibility = View.VISIBLE
                    optionsPanelHeaderTextView.visibility = View.VISIBLE
                    paymentFormCoverLayout.visibility = View.VISIBLE

                    val checkedChangeListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
                        updateCoverForBankCardGrant(this, button, isChecked)
                    }

                    bankCardGrantCheckBox.setOnCheckedChangeListener(checkedChangeListener)
                    saveMyBankCardCheckBox.setOnCheckedChangeListener(checkedChangeListener)

                    (binding.underSlideView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                    (binding.paymentFormCoverLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
                    fetchFavouriteCountry()
                }
            }
            // Saving-only case: one checkbox, and the cover goes away as soon as it is ticked.
            // When neither branch applies, no cover or checkboxes are shown.
            isSavingFunctionalityNeeded() && savedPaymentMethod == null -> {
                binding.apply {
                    paymentFormCoverLayout.visibility = View.VISIBLE
                    saveMyBankCardLayout.visibility = View.VISIBLE
                    saveMyBankCardCheckBox.setOnCheckedChangeListener { button, isChecked ->
                        updateCoverForSaveCard(this, button, isChecked)
                    }
                    fetchFavouriteCountry()
                }
            }
        }
        // Setting a click listener, even a null one, makes the view clickable, so the cover
        // absorbs taps meant for the web form beneath it.
        binding.paymentFormCoverLayout.setOnClickListener(null)
        binding.helpButton.setOnClickListener { view ->
            showPaymentGuidingDialog(activity, this, view)
        }
    }

    private fun updateCoverForBankCardGrant(binding: CardRegistrationBinding, button: CompoundButton, isChecked: Boolean) {
        // Reads both boxes rather than the changed button, so the shared listener gives the same
        // result whichever box fires: grant ticked and save unticked keeps the cover visible.
        binding.paymentFormCoverLayout.visibility =
            if (binding.bankCardGrantCheckBox.isChecked && binding.saveMyBankCardCheckBox.isChecked) View.GONE else View.VISIBLE
    }

    private fun updateCoverForSaveCard(binding: CardRegistrationBinding, button: CompoundButton, isChecked: Boolean) {
        binding.paymentFormCoverLayout.visibility = if (binding.saveMyBankCardCheckBox.isChecked) View.GONE else View.VISIBLE
    }

    private fun showPaymentGuidingDialog(activity: FragmentActivity, fragment: CreditCardRegistrationFragment, view: View) {
        val paymentGuidingDialog = PaymentGuidingDialog(activity, fragment.uiParams)
        paymentGuidingDialog.setTextMessage(paymentGuidingDialog.getTranslatedString(R.string.my_account_payments_save_banking_card_help_icon_text))
        paymentGuidingDialog.setLinkText(R.string.my_account_more_legal_references_privacy_notice_item_text)
        paymentGuidingDialog.setOnLinkClickListener {
            // Opens the favourite country's personal data policy URL; if the country has not
            // loaded or has no policy, the click does nothing.
            fragment.country?.personalDataPolicy?.let {
                OnWebViewItemClickListener.Builder(activity)
                    .setUrl(it)
                    .build()
                    .onClick()
            }
        }
        paymentGuidingDialog.show()
    }

    private fun fetchFavouriteCountry() {
        // Only runs when the current customer has a favourite country code. The request runs in
        // the fragment's lifecycle scope, which is cancelled when the fragment is destroyed.
        repository.accountRepository.currentCustomer?.favouriteCountryCode?.let { countryCode ->
            lifecycleScope.launch {
                when (val result = BaseRepository.safeApiCall { Rest.getCountry(countryCode) }) {
                    is HttpResult.Success -> {
                        // A success with no data leaves country unchanged; errors go to the shared
                        // error handling.
                        result.data?.let { country = it }
                    }
                    is HttpResult.Error -> {
                        onUnSuccessResponse(result.parkeonApiError)
                    }
                }
            }
        }
    }

    override fun onSuccessWebViewUrlHandled(url: String) {
        val activity = activity ?: return
        with(binding as CardRegistrationBinding) {
            when {
                // If a post-payment country's user finished the form without ticking the grant box
                // and has no saved card, the result is dropped. After the alert, the form is shown
                // and reloaded so the card must be entered again.
                MigrationUtils.isPostPaymentCountry(activity) && !bankCardGrantCheckBox.isChecked && savedPaymentMethod == null -> {
                    (activity as AbstractActivity).displayAlertDialog(R.string.my_account_payment_checkbox_not_ticked_popup_body_text, null, null, null) { _, _ ->
                        hideProgressDialog()
                        paymentWebView.visibility = View.VISIBLE
                        loadCardDataForm(configureWebView())
                    }
                }
                else -> {
                    // The provider may deliver card data through the callback, or return it
                    // directly; a non-null return value is also passed to registerCardData.
                    paymentProvider?.parseQuery(url, object: PaymentProvider.CardRegistrationCallback {
                        override fun onCardRegistered(cardData: Map<String, String>) {
                            registerCardData(cardData)
                        }

                        override fun onError(e: ParkeonApiError) {
                            screenManager?.displayBackPressedMessage(e.messageId)
                        }
                    })?.let(::registerCardData)
                }
            }
        }
    }

    override fun onUserAuthenticatedOnResume() {
        // Nothing to do here
    }

    private fun registerCardData(cardData: Map<String, String>) {
        // Reads the provider's result keys; card_type is mapped to a card type by the provider,
        // whose cardCodeBO must be non-null.
        val token = cardData["payment_token"]
        val cardType = paymentProvider?.getCardTypeByKey(cardData["card_type"])
        val expiryDate = cardData["expiryDate"]
        val cardNumber = cardData["card_number"]
        val cardCodeBO = cardType?.cardCodeBO
        // Expiry date is optional; missing token, number or back-office card code shows the
        // unrecognized-provider error instead of updating the payment mean.
        if (token == null || cardNumber == null || cardCodeBO == null) {
            displayMessage(R.string.general_payment_error_unrecognized_provider)
        } else {
            updateCustomerPaymentMean(token, cardCodeBO, cardNumber, paymentProvider?.getRequestFormatedExpiryDate(expiryDate))
        }
    }
}
