/*
 * Hosts the flow that registers or edits a payment card: the companion builds launch intents whose
 * extras carry the card action, an optional payment system name, a payment means uid and an
 * AddingWithPaymentData parcel. onCreate starts loadPaymentMethods, which fetches the customer's
 * payment methods and only then calls requestPsp. requestPsp settles on a PSP reference, fetches
 * that service provider and opens the matching fragment. paymentMethod and creditCardAction are
 * written by loadPaymentMethods and read afterwards by requestPsp and openRegistrationFragment, so
 * that order of calls must be kept.
 */
package group.flowbird.mpp.activities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.fragments.ChooseCardTypeFragment
import group.flowbird.mpp.fragments.creditCard.CreditCardFragment
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationSPFragment
import group.flowbird.mpp.fragments.creditCard.PCardRegistrationFragment
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.card.PCardProvider
import group.flowbird.mpp.model.card.PaymentProviderFactory
import group.flowbird.mpp.model.card.SimplePayProvider
import group.flowbird.mpp.model.customer.CardPayment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.viewInitializers.PaymentMeansViewInitializer
import kotlinx.coroutines.launch

class CreditCardRegistrationActivity : AuthenticatedActivity(), CardRegistrationNavigation {

    /**
     * Looked up by the payment means uid extra once the payment method list has loaded; for EDIT
     * its pspId becomes the PSP reference, and its uid is forwarded to the fragment.
     */
    private var paymentMethod: PaymentMethodModel? = null
    /**
     * Decoded from the "card_action" ordinal extra in loadPaymentMethods; it stays null until
     * then.
     */
    private var creditCardAction: CreditCardAction? = null

    override fun goToCardRegistration(bundle: Bundle?) =
        goToFragment(CreditCardRegistrationFragment::class.java.canonicalName, bundle)

    companion object {
        @JvmStatic
        fun getAddingWithPaymentDataIntent(
            intent: Intent? = null,
            activity: FragmentActivity,
            orderConfirmationPaymentMethods: List<PaymentMethodInterface>?,
            orderId: String? = null,
            productType: String? = null,
            isSavingFunctionsNeeded: Boolean = false,
        ): Intent {
            // When getIntent passes its own intent, the extras go onto that same object and
            // isSavingFunctionsNeeded here is not used; a new base intent is built only when none
            // is given.
            val actualIntent = intent ?: createBaseIntent(activity, isSavingFunctionsNeeded)
            // Takes the first method that maps to BANK_CARD, has status "missing_token" and lists
            // at least one accepted card type; a bank card with an empty accepted list is skipped.
            val cardCreationData =
                orderConfirmationPaymentMethods?.firstOrNull { paymentMethodsJson ->
                    (PaymentMethodType.findByPSP(paymentMethodsJson.psp) == PaymentMethodType.BANK_CARD && paymentMethodsJson.status == "missing_token" && !paymentMethodsJson.cardTypeAccepted.isNullOrEmpty())
                }
            val cardAcceptedFormattedNames: List<String>? =
                cardCreationData?.cardTypeAccepted?.let { getCardNames(it) }
            // The bundle is written even when nothing matched, in which case its token, PSP id and
            // card names are all null.
            putPaymentData(
                actualIntent,
                cardCreationData?.token,
                cardCreationData?.pspId,
                cardAcceptedFormattedNames,
                orderId,
                productType
            )

            return actualIntent
        }

        @JvmStatic
        private fun getCardNames(cardTypeAccepted: List<CardPayment>): List<String> {
            val listCardNames = ArrayList<String>()
            for (creditCard in cardTypeAccepted) {
                listCardNames.add(creditCard.cardName)
            }
            return listCardNames
        }

        @JvmStatic
        fun getIntent(
            activity: FragmentActivity,
            creditCardAction: CreditCardAction,
            orderConfirmationPaymentMethods: List<PaymentMethodInterface>? = null,
            paymentSystemName: String? = null,
            orderId: String? = null,
            productType: String? = null,
            isSavingFunctionsNeeded: Boolean = false
        ): Intent {
            val intent: Intent = createBaseIntent(activity, isSavingFunctionsNeeded)

            // Stored as the enum ordinal, which loadPaymentMethods maps back to a
            // CreditCardAction.
            intent.putExtra("card_action", creditCardAction.ordinal)
            if (paymentSystemName != null)
                intent.putExtra("paymentSystemName", paymentSystemName)
            // The returned intent is the same object as intent, so its return value can be
            // ignored.
            getAddingWithPaymentDataIntent(
                intent,
                activity,
                orderConfirmationPaymentMethods,
                orderId,
                productType
            )

            return intent
        }

        @JvmStatic
        fun getIntentForEdit(
            activity: FragmentActivity,
            paymentMethod: PaymentMethodModel,
            isSavingFunctionsNeeded: Boolean = false,
            orderId: String? = null,
        ): Intent {
            val intent: Intent = createBaseIntent(activity, isSavingFunctionsNeeded)

            // Read back in loadPaymentMethods to find the payment method being edited.
            intent.putExtra("com.parkeon-mpp.androidapp.payment_means", paymentMethod.uid)
            intent.putExtra("card_action", CreditCardAction.EDIT.ordinal)

            // Edit intents carry no token or payment system name, so requestPsp takes the PSP
            // reference from the stored method's pspId.
            putPaymentData(
                intent,
                orderId = orderId,
            )

            return intent
        }

        @JvmStatic
        fun putPaymentData(
            intent: Intent,
            cardCreationToken: String? = null,
            paymentSystemName: String? = null,
            acceptedCardTypeNames: List<String>? = null,
            orderId: String? = null,
            productType: String? = null
        ): Intent {
            // Stored as a Parcelable under the key that getAddingWithPaymentDataExtra and
            // openRegistrationFragment both use.
            return intent.putExtra(
                "adding_with_payment_data_bundle",
                AddingWithPaymentData(
                    cardCreationToken,
                    paymentSystemName,
                    acceptedCardTypeNames,
                    orderId,
                    productType
                )
            )
        }

        private fun createBaseIntent(context: Context, isSavingFunctionsNeeded: Boolean) =
            Intent(context, CreditCardRegistrationActivity::class.java).putExtra(
                "saving_functionality_needed",
                isSavingFunctionsNeeded
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets FLAG_SECURE before super.onCreate so that card entry screens are kept out of
        // screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        super.onCreate(savedInstanceState)
        // The job runs in lifecycleScope and is cancelled with the activity; the progress bar
        // follows the job's life.
        val job = lifecycleScope.launch { loadPaymentMethods() }
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    /**
     * If reading the parcel throws IllegalArgumentException, an error dialog finishes the activity
     * on dismiss, and null is returned so callers go on without the data.
     */
    private fun getAddingWithPaymentData(): AddingWithPaymentData? {
        return try {
            getAddingWithPaymentDataExtra()
        } catch (ex: IllegalArgumentException) {
            ParkeonUtils.createErrorDialog(
                this@CreditCardRegistrationActivity,
                getTranslatedText(R.string.general_network_error_message_text),
                DialogInterface.OnClickListener { _, _ -> finishActivityOnDismiss() },
                uiParams
            )
            null
        }
    }

    private suspend fun fetchPspReferenceJson(): JsonObject? {
        // The park facility config is parsed as an Int, and a successful body is cast to String
        // and parsed as a JSON object; any error gives null.
        return when (val result = BaseRepository.safeApiCall { Rest.getPspReference(BuildConfig.HARDCODED_PARK_FACILITY.toInt()) }) {
            is HttpResult.Success<*> -> JsonParser.parseString(result.data as String).asJsonObject
            is HttpResult.Error -> null
        }
    }

    /**
     * Works out the PSP reference from a fixed order of sources, then fetches the provider and
     * opens the registration fragment.
     */
    private fun requestPsp() {
        val job = lifecycleScope.launch {
            val refToDeploymentCountries =
                if (BuildConfig.HARDCODED_PARK_FACILITY != null) {
                    // The first entry's key is taken as the payment system name, and its
                    // "cardTypeAccepted" array as the list of accepted card types.
                    fetchPspReferenceJson().let { jsonObject ->
                        val keyPaymentSystem = jsonObject?.entrySet()?.firstOrNull()?.key
                        val acceptedCardTypes: List<String>? =
                            jsonObject?.get(keyPaymentSystem)?.asJsonObject?.get("cardTypeAccepted")?.asJsonArray?.map { it.asString }
                        // Both the key and its cardTypeAccepted array must be present when a
                        // hardcoded park facility is configured; otherwise no hardcoded-facility
                        // reference is used.
                        if (keyPaymentSystem != null && acceptedCardTypes != null)
                            Pair(keyPaymentSystem, acceptedCardTypes)
                        else null
                    }
                } else null

            // An explicit "paymentSystemName" extra takes precedence over the name inside the
            // AddingWithPaymentData bundle.
            var pspReference: String? =
                intent.getStringExtra("paymentSystemName")
                    ?: getAddingWithPaymentData()?.paymentSystemName

            when (creditCardAction) {
                // EDIT always replaces the reference with the stored method's pspId, even when the
                // extras supplied one.
                CreditCardAction.EDIT -> pspReference = paymentMethod?.data?.pspId
                CreditCardAction.ADDING,
                CreditCardAction.GET_UNSAVED_PAYMENT_METHOD -> if (pspReference == null) {
                    pspReference = getFavouriteDeploymentCountryPaymentSystemName()
                }

                else -> {}
            }

            // Last fallback: the key from the park facility reference, when one was fetched.
            if (pspReference == null) {
                pspReference =
                    refToDeploymentCountries?.first
            }

            // With no reference the flow cannot go on; the alert finishes the activity on dismiss
            // and is skipped if the activity is already finishing.
            if (pspReference == null) {
                if (!isFinishing) {
                    displayAlertDialog(
                        R.string.general_api_error_message_text,
                        clickListener = ::finishOnDismiss
                    )
                }
                return@launch
            }

            when (val result = BaseRepository.safeApiCall { Rest.getPaymentServiceProvider(pspReference) }) {
                is HttpResult.Success<*> -> {
                    val paymentServiceProvider = result.data as PaymentServiceProvider?
                    paymentServiceProvider?.let { it ->
                        it.acceptedCardsFromOrder = getAddingWithPaymentData()?.acceptedCardTypeNames
                        getAddingWithPaymentData()?.paymentSystemName = pspReference
                        // When the park facility reference supplied a card list, it replaces the
                        // provider's own accepted card types.
                        refToDeploymentCountries?.second?.let { cardTypeAccepted ->
                            it.cardTypeAccepted = cardTypeAccepted
                        }

                        openRegistrationFragment(
                            it,
                            getAddingWithPaymentData()
                        )
                    }
                }

                is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
            }
        }
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    private fun getAddingWithPaymentDataExtra(): AddingWithPaymentData? =
        intent.getParcelableExtra("adding_with_payment_data_bundle")

    private fun openRegistrationFragment(
        paymentServiceProvider: PaymentServiceProvider,
        addingWithPaymentData: AddingWithPaymentData?
    ) {
        // Card selection is checked first, so any provider that has card selection opens
        // ChooseCardTypeFragment, even a SimplePayProvider or PCardProvider.
        val paymentProvider = PaymentProviderFactory.create(this@CreditCardRegistrationActivity, paymentServiceProvider)
        val fragmentName: String =
            when {
                paymentProvider.hasCardSelection() -> ChooseCardTypeFragment::class.java.canonicalName
                paymentProvider is SimplePayProvider -> CreditCardRegistrationSPFragment::class.java.canonicalName
                paymentProvider is PCardProvider -> PCardRegistrationFragment::class.java.canonicalName
                else -> CreditCardRegistrationFragment::class.java.canonicalName
            }

        // Later puts overwrite earlier keys: all intent extras are copied in, then the payment
        // means uid and the parcel are written again, so the values resolved here replace the raw
        // extras.
        val arguments: Bundle =
            CreditCardFragment.getArguments(intent.getStringExtra("paymentSystemName"))
        arguments.putAll(intent.extras)
        arguments.putParcelable(
            "com.parkeon-mpp.androidapp.payment_srvice_provider",
            paymentServiceProvider
        )
        arguments.putString("com.parkeon-mpp.androidapp.payment_means", paymentMethod?.uid)
        arguments.putParcelable("adding_with_payment_data_bundle", addingWithPaymentData)
        goToFragment(fragmentName, arguments, true)
    }

    private suspend fun loadPaymentMethods() {

        // Without an intent nothing loads, and the job ends with no fragment shown.
        if (intent == null) return

        // An ordinal at or past the enum's size falls back to index 0; for example, 9 with four
        // values gives the first constant.
        val creditCardActionIndex = intent.getIntExtra("card_action", 0)
        creditCardAction =
            CreditCardAction.values()[if (creditCardActionIndex >= CreditCardAction.values().size) 0 else creditCardActionIndex]
        val paymentMeans = intent.getStringExtra("com.parkeon-mpp.androidapp.payment_means")

        // If no customer is logged in, this returns silently and no fragment or dialog is shown.
        val login = repository.accountRepository.currentCustomer?.login ?: return
        // Post-payment countries load their methods through the billing account endpoint instead
        // of the per-login one.
        val postPaymentCountry = MigrationUtils.isPostPaymentCountry(
            this@CreditCardRegistrationActivity
        )

        val paymentMethodList = BaseRepository.safeApiCall {
            if (postPaymentCountry) Rest.getPaymentMethodsForBillingAccount(
                login
            )
            else Rest.getPaymentMethodsSuspend(login)
        }
        when (paymentMethodList) {
            is HttpResult.Success<*> -> {
                // The list is cached in the account repository as an ArrayList before the payment
                // method being edited is looked up in it.
                repository.accountRepository.paymentMethods =
                    (paymentMethodList.data as List<PaymentMethodModel?>?)?.let { ArrayList(it) }
                paymentMethod = PaymentMeansViewInitializer.getPaymentMethod(
                    paymentMeans,
                    repository.accountRepository.paymentMethods
                )
                // Called only after the list has loaded, so an EDIT flow already has paymentMethod
                // when it reads its pspId.
                requestPsp()
            }

            is HttpResult.Error -> onUnSuccessResponse(paymentMethodList.parkeonApiError)
        }
    }

    /**
     * Used by the OnClickListener lambda when the parcel extra cannot be read.
     */
    private fun finishActivityOnDismiss() {
        finish()
    }

    /**
     * Matches the (DialogInterface, Int) signature, so it can be passed as a method reference to
     * displayAlertDialog.
     */
    private fun finishOnDismiss(di: DialogInterface, i: Int) = finish()

    /**
     * Uses the customer's favourite country code, or ParkeonUtils' code when the customer has
     * none, and returns the first of that country's default PSP references; an unknown country
     * gives null.
     */
    fun getFavouriteDeploymentCountryPaymentSystemName(): String? =
        TrademarkSingleton.getDeploymentCountry(repository.accountRepository.currentCustomer?.favouriteCountryCode
            ?: ParkeonUtils.getFavouriteCountryCode(this))?.defaultPSPReference?.first()
}
