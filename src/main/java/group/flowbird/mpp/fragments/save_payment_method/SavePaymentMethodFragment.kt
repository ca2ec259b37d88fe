/*
 * Shows a screen where the user confirms how a payment method is saved: default, business parking
 * use and an optional label. It is driven by the SavingScreenParameters passed in its arguments.
 * bindContent fills the views and wires the clicks. The OK click calls
 * viewModel.updatePaymentMethod, and the updatedPaymentMethodResult observer then refetches the
 * saved methods. It finds the one with the returned uid and passes it back to the activity as the
 * result before finishing. The info popup can request the privacy notice, and the privacyNotice
 * observer opens that page in a web view.
 */
package group.flowbird.mpp.fragments.save_payment_method

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.SavingScreenParameters
import group.flowbird.mpp.databinding.FragmentSavePaymentMethodBinding
import group.flowbird.mpp.listeners.OnWebViewItemClickListener
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.utils.getParcelableNotNull
import group.flowbird.mpp.views.ManagedAbstractFragment
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class SavePaymentMethodFragment : ManagedAbstractFragment() {

    interface DialogAction {
        fun onSave(savedPaymentMethod: PaymentMethodModel?)
        fun onCancel()
    }

    private val viewModel by viewModels<SavePaymentMethodViewModel> { viewModelFactory }

    /**
     * Read lazily on first use. requireArguments throws if the fragment was created without
     * arguments, so callers should build them with getArguments, which uses the same key.
     */
    private val savingParameters by lazy {
        requireArguments().getParcelableNotNull<SavingScreenParameters>("save_payment_method_data")
    }

    /**
     * Casts the base class binding, so it holds only while the view created by initViewBinding
     * exists.
     */
    private val savePaymentMethodBinding: FragmentSavePaymentMethodBinding
        get() = binding as FragmentSavePaymentMethodBinding

    companion object {
        fun getArguments(data: SavingScreenParameters): Bundle = bundleOf("save_payment_method_data" to data)
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSavePaymentMethodBinding.inflate(
            inflater
            , container
            , false
        )

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A detached fragment returns here, so no views are bound and no observers are registered.
        val context = this.context ?: return

        savePaymentMethodBinding.apply {
            bindContent()
            applyUiColors()

            viewModel.callError.observe(this@SavePaymentMethodFragment.viewLifecycleOwner) { res ->
                this@SavePaymentMethodFragment.displayFailResponseErrorMessage(res.messageId)
            }

            // A non-blank uid means the update produced a stored method. A blank one finishes the
            // activity with whatever result the OK click already set.
            viewModel.updatedPaymentMethodResult.observe(this@SavePaymentMethodFragment.viewLifecycleOwner) { res ->
                if (res.uid.isNotBlank()) {

                    // Reload the saved methods so the newly saved one can be returned to the caller
                    viewModel.fetchSavedPaymentMethods()
                    viewModel.savedPaymentMethods.observe(this@SavePaymentMethodFragment.viewLifecycleOwner) { res2 ->

                        hideProgressDialog()
                        // A null list or no uid match leaves the RESULT_OK set at the click, with
                        // no extra attached. The activity finishes either way.
                        val paymentMethodSaved = res2?.find { t -> t.uid == res.uid }

                        if (paymentMethodSaved != null) {
                            activity?.apply {
                                val returnIntent = Intent()
                                returnIntent.putExtra("paymentMethodSaved", paymentMethodSaved)
                                setResult(Activity.RESULT_OK, returnIntent)
                            }
                        }
                        activity?.finish()
                    }
                } else {
                    activity?.finish()
                }
            }

            viewModel.privacyNotice.observe(this@SavePaymentMethodFragment.viewLifecycleOwner) { country ->

                val personalDataPolicyUrl = if (country?.personalDataPolicy.isNullOrEmpty()) {
                    getString(R.string.help_data_privacy_title_url)
                } else {
                    country?.personalDataPolicy
                }

                OnWebViewItemClickListener
                    .Builder(context)
                    .setUrl(personalDataPolicyUrl ?: getString(R.string.help_data_privacy_title_url))
                    .build()
                    .onClick()
            }
        }
    }

    /**
     * Checkbox tints take three colours from uiParams, while the other views take one each.
     */
    private fun FragmentSavePaymentMethodBinding.applyUiColors() {
        mainIcon.applyColor(uiParams.primaryIcon100)
        primaryTitle.applyColor(uiParams.black100)
        secondaryTitle.applyColor(uiParams.black100)
        cardLabel.applyColor(uiParams.black100)
        saveCardCheckbox.applyColorOnCheckBox(uiParams.primary100, uiParams.black30, uiParams.black100)
        saveCardTitle.applyColor(uiParams.black100)
        saveCardDescription.applyColor(uiParams.black50)
        infoButton.applyColor(uiParams.secondaryIcon100)
        makeDefaultCheckbox.applyColorOnCheckBox(uiParams.primary100, uiParams.black30, uiParams.black100)
        useForBusinessParkingCheckbox.applyColorOnCheckBox(uiParams.primary100, uiParams.black30, uiParams.black100)
        okButton.root.applyColorOnButton(uiParams.primary100)
        okButton.root.applyTextColor(uiParams.primaryButton100)
        maybeNextTimeButton.applyColor(uiParams.black100)
    }

    @Suppress("CyclomaticComplexMethod")
    private fun FragmentSavePaymentMethodBinding.bindContent() {
        val context = this@SavePaymentMethodFragment.context ?: return

        primaryTitle.text = savingParameters.title
        secondaryTitle.text = savingParameters.description
        savingParameters.paymentMethodIconResId?.let {
            cardIcon.setImageDrawable(AppCompatResources.getDrawable(context, it))
        }
        // Visibility and initial state come straight from the parameters. Options set here are
        // checked before their listeners are attached below, so they don't trigger
        // enableForSaveCard.
        useForBusinessParkingCheckbox.isVisible = savingParameters.isUseForBusinessAvailable
        useForBusinessParkingCheckbox.isChecked = savingParameters.isUseForBusinessIsChecked
        cardLabel.text = savingParameters.paymentMethodTitle
        saveBankCardLayout.isVisible = savingParameters.isSavingAvailable
        labelTextInput.isVisible = savingParameters.isLabelAvailable
        okButton.root.apply {
            text = savingParameters.buttonLabel ?: getTranslatedString(R.string.general_ok)
            // When saving is offered, OK starts disabled and is enabled only by ticking
            // saveCardCheckbox. When saving isn't offered, OK is usable at once.
            isEnabled = !savingParameters.isSavingAvailable
            setOnClickListener {
                // Default is true only if the option is offered and ticked, so a hidden checkbox
                // can never make the method default. The same value is also passed to
                // updatePaymentMethod.
                savingParameters.paymentMethodModel.isDefault = savingParameters.isMakeDefaultAvailable && makeDefaultCheckbox.isChecked

                displayProgressDialog()

                viewModel.updatePaymentMethod(
                    savingParameters.paymentMethodModel,
                    savingParameters.isMakeDefaultAvailable && makeDefaultCheckbox.isChecked,
                    savingParameters.isUseForBusinessAvailable && useForBusinessParkingCheckbox.isChecked,
                    if (savingParameters.isLabelAvailable) labelTextInput.editText?.text?.toString() else null
                )

                // Set straight away, before the update completes. The updatedPaymentMethodResult
                // observer may later replace it with a result that carries the saved method.
                activity?.setResult(Activity.RESULT_OK)
            }
        }
        // Unchecking save clears both dependent options, and enableForSaveCard re-checks save when
        // either option is ticked. Together they keep the rule that a ticked option implies a
        // ticked save box. For example, ticking make default while save is off turns save on,
        // which enables OK.
        saveCardCheckbox.setOnCheckedChangeListener { _, isChecked ->
            okButton.root.isEnabled = isChecked
            if (!isChecked) {
                makeDefaultCheckbox.isChecked = false
                useForBusinessParkingCheckbox.isChecked = false
            }
        }
        infoButton.setOnClickListener {
            val popup = Popup(context, uiParams)
            popup.setPositiveButton(R.string.general_ok) { dialog, _ -> dialog.dismiss() }

                // The customer's favourite country is read at click time and may be null. The view
                // model answers through the privacyNotice observer.
                val country = repository.accountRepository.getCurrentCustomer()?.favouriteCountryCode
                popup.setNegativeButton(R.string.my_account_more_legal_references_privacy_notice_item_text) { _, _ ->
                    viewModel.getPrivacyNoticePage(country)
                }

            popup.setMessage(R.string.my_account_payments_save_banking_card_help_icon_text)
            popup.show()
        }
        // Cancelling finishes without calling the view model, so nothing is updated.
        maybeNextTimeButton.setOnClickListener {
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
        }

        // Shared by both option checkboxes. It only checks save and never unchecks it.
        val enableForSaveCard = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                saveCardCheckbox.isChecked = true
            }
        }

        makeDefaultCheckbox.apply {
            // When the option is offered, non-bank-card methods start ticked as default and bank
            // cards start unticked.
            isChecked = savingParameters.isMakeDefaultAvailable && (PaymentMethodType.findForPaymentMethod(savingParameters.paymentMethodModel) != PaymentMethodType.BANK_CARD)
            isVisible = savingParameters.isMakeDefaultAvailable
            setOnCheckedChangeListener(enableForSaveCard)
        }

        useForBusinessParkingCheckbox.setOnCheckedChangeListener(enableForSaveCard)
    }
}
