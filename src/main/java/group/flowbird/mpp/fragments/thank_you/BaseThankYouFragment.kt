/*
 * Runs the welcome screen shown after an account is set up, choosing a header, a pay-parking
 * message and the main button's label and action from the current customer and a PSP count that
 * subclasses supply. onViewCreated applies the white-branding setter, then setupContentTexts,
 * which calls updatePayParkingText, which calls setupAddCardButton, which ends with
 * setupSkipButton; the skip button depends on the label set just before it. Card registration runs
 * through an activity-result launcher, and a successful result shows a popup whose OK button opens
 * home. A payment-type selection notification either opens card registration for the chosen PSP or
 * goes home.
 */
package group.flowbird.mpp.fragments.thank_you

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.PaymentTypeListFragment
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.fragments.payment.BasePaymentTypeListFragment
import group.flowbird.mpp.databinding.ThankYouPrivateBinding
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.models.PaymentTypeSelectionData
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BaseThankYouFragmentSetter

abstract class BaseThankYouFragment : ScreenTrackAbstractFragment() {

    /**
     * Number of payment service providers available: above 1 opens the payment type list, and 0
     * means no payment methods, which hides the pay-parking text.
     */
    protected abstract val pspCount: Int
    /**
     * When null, the personal header leaves tvYouHaveAccess1 as the layout defines it.
     */
    protected abstract val confirmationEmailLabel: String?

    private val cardRegistrationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            onCardRegistrationResult(result)
        }

    /**
     * Used as the start button's action for business customers who already have payment methods.
     */
    protected fun trackParkingRedirect() {
        trackEvent(
            getString(R.string.stats_category_feature),
            getString(R.string.stats_action_redirect),
            getString(R.string.stats_label_parking),
        )
        openHome()
    }

    private fun onSkip() {
        trackSkipClick()
        openHome()
    }

    private fun openCardRegistration(paymentMethodTypeName: String? = null) {
        trackAddCardClick()
        // Does nothing while the fragment is detached from an activity.
        activity?.let {
            // paymentSystemName is the pspId from a payment-type notification, or null when
            // reached through openPaymentTypes.
            cardRegistrationLauncher.launch(CreditCardRegistrationActivity.getIntent(it, CreditCardAction.ADDING, paymentSystemName = paymentMethodTypeName))
        }
    }

    private fun openHome() {
        activity?.let {
            // NEW_TASK with CLEAR_TASK leaves MainActivity as the only activity, so Back cannot
            // return to this screen.
            val welcomeIntent =
                Intent(it, MainActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
            it.startActivity(welcomeIntent)
        }
    }

    private fun trackAddCardClick() {
        trackEvent(
            getString(R.string.stats_category_feature),
            getString(R.string.stats_action_request),
            getString(R.string.stats_label_add_credit_card),
        )
        val firebaseParams =
            bundleOf(
                getString(R.string.firebase_analytics_param_category) to getString(R.string.firebase_analytics_categpry_user),
                getString(R.string.firebase_analytics_param_action) to getString(R.string.firebase_analytics_action_add_card),
            )
        trackEvent(
            getString(R.string.firebase_analytics_action_welcome_screen_action),
            firebaseParams,
        )
    }

    private fun trackSkipClick() {
        // The campaign user type is recorded only for PERSONAL and BUSINESS; a null customer or
        // category skips it.
        repository.accountRepository.currentCustomer?.category?.let {
            when (it) {
                CustomerCategory.PERSONAL, CustomerCategory.BUSINESS -> {
                    trackCampaignUserType(getString(R.string.stats_screen_welcome_message), it)
                }
                else -> {}
            }
        }
        // A skip is logged with the same redirect/parking event that trackParkingRedirect sends.
        trackEvent(
            getString(R.string.stats_category_feature),
            getString(R.string.stats_action_redirect),
            getString(R.string.stats_label_parking),
        )
        val firebaseParams =
            bundleOf(
                getString(R.string.firebase_analytics_param_category) to getString(R.string.firebase_analytics_categpry_user),
                getString(R.string.firebase_analytics_param_action) to getString(R.string.firebase_analytics_action_skip),
            )
        trackEvent(
            getString(R.string.firebase_analytics_action_welcome_screen_action),
            firebaseParams,
        )
    }

    /**
     * Header views change only while a context exists, but the pay text, the add-card button and
     * the skip button are set up on every call.
     */
    private fun setupContentTexts() {

        fun displayDefaultBusinessHeader() {
            requireBinding().tvYouHaveAccess1.text = getTranslatedString(R.string.thanks_other_services)
            requireBinding().tvYouHaveAccess1.visibility = View.VISIBLE
            requireBinding().ivParking.setImageDrawable(
                AppCompatResources.getDrawable(
                    context!!,
                    R.drawable.parking_business,
                ),
            )
        }

        fun displayDefaultPersonalHeader() {

            confirmationEmailLabel?.let {
                requireBinding().tvYouHaveAccess1.text = it
                requireBinding().tvYouHaveAccess1.visibility = View.VISIBLE
            }
            requireBinding().tvYouHaveAccess2.text = getTranslatedString(R.string.thanks_other_services)
            requireBinding().ivParking.setImageDrawable(
                AppCompatResources.getDrawable(
                    context!!,
                    R.drawable.parking,
                ),
            )
        }

        // Travel card holders get this header whatever their customer category.
        fun displayTravelcardHeader() {
            requireBinding().thankYouTitle.visibility = View.GONE
            requireBinding().thankYouMessage.text = getTranslatedString(R.string.account_created_message_title)

            requireBinding().tvYouHaveAccess1.text = getTranslatedString(R.string.travelcard_account_succesfully_created_message_body)
            requireBinding().tvYouHaveAccess1.visibility = View.VISIBLE
        }

        // Other categories or a missing customer keep the layout's default header.
        fun setupHeadTextsWithoutTravelcard() {
            when (repository.accountRepository.currentCustomer?.customerCategory) {
                CustomerCategory.PERSONAL -> {
                    displayDefaultPersonalHeader()
                }
                CustomerCategory.BUSINESS -> displayDefaultBusinessHeader()
                else -> {}
            }
        }

        // Header texts are only set while the fragment is attached to a context
        if (context != null) {
            if (hasTravelCard()) {
                displayTravelcardHeader()
            } else {
                setupHeadTextsWithoutTravelcard()
            }
        }

        // Runs outside the context check, so the buttons are wired even when the header is
        // skipped.
        updatePayParkingText()
    }

    private fun onCardRegistrationResult(result: ActivityResult) {
        // A cancelled or any other non-OK result leaves the user on this screen.
        if (result.resultCode == Activity.RESULT_OK) {
            context?.let {
                val popup = Popup(it, uiParams)
                popup.setMessage(R.string.my_account_payment_credit_card_added_message)
                popup.setPositiveButton(R.string.general_ok) { dialog, which -> onPopupOkClick(dialog, which) }
                displayDialog(popup)
            }
        }
    }

    private fun onPopupOkClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        dialog.dismiss()

        openHome()
    }

    protected fun requireBinding(): ThankYouPrivateBinding {
        // The cast holds because initViewBinding always inflates ThankYouPrivateBinding.
        return binding as ThankYouPrivateBinding
    }

    private fun openPaymentTypes() {
        // For example, a pspCount of 2 replaces this fragment with the payment type list in
        // add-and-edit mode, while 1 or 0 goes straight to card registration.
        if (pspCount > 1) {
            screenManager?.goToFragment(
                PaymentTypeListFragment::class.java.canonicalName,
                BasePaymentTypeListFragment.createArguments(PaymentMethodInteractionMode.ADD_N_EDIT, null),
                replace = true,
            )
        } else openCardRegistration()
    }

    private fun setupAddCardButton() {
        with(requireBinding().addCardButton) {
            // The branches are checked in order, so the no-pay-button flag or an AfterPay-only
            // customer gets "get started" even when payment methods exist.
            val (titleRes, clickListener) =
                when {
                    uiParams.isWelcomeScreenNoPayButtonEnabled || isAfterPayOnly() -> {
                        R.string.get_started_button to (::openHome)
                    }
                    hasPaymentMethods() -> {
                        // With payment methods, business customers get a start button that goes to
                        // parking; every other category, including null, opens payment types.
                        when (repository.accountRepository.currentCustomer?.customerCategory) {
                            CustomerCategory.BUSINESS -> R.string.general_start to (::trackParkingRedirect)
                            else -> R.string.account_setup_payment_method_title_text to (
                                ::openPaymentTypes
                            )
                        }
                    }
                    else -> R.string.account_setup_payment_method_title_text to (::openPaymentTypes)
                }
            setText(getTranslatedString(titleRes))
            setOnClickListener { clickListener() }
        }
        // Must run after setText, because the skip button's visibility is read from this button's
        // label.
        setupSkipButton()
    }

    private fun updatePayParkingText() {
        val payParkingTextView = requireBinding().tvPayYourParking
        // For example, with the flag off and pspCount 1 the text is shown; with pspCount 0 it is
        // hidden, and any text is left unset.
        val shouldDisplayPaymentCard = !uiParams.isWelcomeScreenNoPayButtonEnabled && hasPaymentMethods()

        if (shouldDisplayPaymentCard) {
            // Categories other than PERSONAL and BUSINESS make the text visible without changing
            // what it says.
            when(repository.accountRepository.currentCustomer?.customerCategory) {
                CustomerCategory.PERSONAL -> payParkingTextView.text = getTranslatedString(R.string.welcome_priate_customer_add_card_message)
                CustomerCategory.BUSINESS -> payParkingTextView.text = getTranslatedString(R.string.thanks_pay_simply)
                else -> {}
            }
        }

        payParkingTextView.visibility = if (shouldDisplayPaymentCard) View.VISIBLE else View.GONE

        setupAddCardButton()
    }

    private fun setupSkipButton() {
        val skipButton = requireBinding().skipButton
        skipButton.visibility =
            if (requireBinding().addCardButton.text == getTranslatedString(R.string.account_setup_payment_method_title_text)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        skipButton.setOnClickListener { onSkip() }
    }

    private fun isAfterPayOnly(): Boolean {
        // True only for a single reference equal to "afterPay"; a null customer or null list gives
        // false.
        return repository.accountRepository.currentCustomer?.run {
            defaultPspReference?.run {
                size == 1 && first() == "afterPay"
            }
        } ?: false
    }

    private fun hasPaymentMethods(): Boolean {
        return pspCount > 0
    }

    /**
     * True when the current customer has a travel card value that is neither null nor blank.
     */
    private fun hasTravelCard(): Boolean = repository.accountRepository.currentCustomer?.travelCard.isNotNullOrBlank()

    override fun onNotification(
        notificationId: Int,
        notificationData: Any?,
    ) {
        super.onNotification(notificationId, notificationData)
        // Other notifications, or data of another type, are handled by the superclass only.
        if (notificationId == NotificationCenter.ON_ADD_PAYMENT_TYPE_SELECTED && notificationData is PaymentTypeSelectionData) {
            when (notificationData.paymentType) {
                // Bank cards and PCARD go to card registration with the selected PSP id; any other
                // payment type goes home.
                PaymentMethodType.BANK_CARD, PaymentMethodType.PCARD -> {
                    openCardRegistration(notificationData.pspId)
                }
                else -> {
                    openHome()
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before setupContentTexts, so texts and visibilities set there are written after the
        // setter's values.
        BaseThankYouFragmentSetter().setParams(binding, uiParams)
        setupContentTexts()
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ThankYouPrivateBinding {
        // attachToParent is false so that the fragment framework attaches the returned root view
        // itself.
        return ThankYouPrivateBinding.inflate(inflater, container, false)
    }
}
