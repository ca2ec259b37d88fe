/*
 * Shows the rate plans offered during account setup, with a promo code section and a continue
 * button. The base class delivers plans to onRatePlanResponse, which builds the currency formatter
 * from the first plan, binds the promo section and fills the adapter. If getSubscriptionRatePlan
 * returns a plan, the list shrinks to that one plan and continue replaces the promo section. An
 * entered code is applied through getRatePlans and counts as valid when a discounted registration
 * fee comes back. A valid code locks the field and turns the button into a confirm-to-clear
 * control; continue and subscription completion both move the activity to step 2.
 */
package group.flowbird.mpp.fragments.account_setup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.databinding.FragmentRatePlanBinding
import group.flowbird.mpp.databinding.RatePlanItemPromoCodeViewBinding
import group.flowbird.mpp.fragments.BaseRatePlanFragment
import group.flowbird.mpp.model.rateplan.RatePlanItem
import group.flowbird.mpp.model.rateplan.SubscriptionRatePlanResponse
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.RatePlanFragmentSetter

import java.util.ArrayList

class RatePlanFragment : BaseRatePlanFragment() {

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRatePlanBinding =
        FragmentRatePlanBinding.inflate(inflater, container, false)

    /**
     * Stays null until a response whose first item has a currency, and while null the registration
     * fee text is set to null.
     */
    private var currencyFormatter: CurrencyAmountFormatter? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        RatePlanFragmentSetter().setParams(binding, uiParams)

        requireFragmentBinding().continueButton.root.apply {
            // Kept hidden until onRatePlanResponse finds a subscription plan.
            visibility = View.GONE
            text = getTranslatedString(R.string.general_continue)
            setOnClickListener { onContinueClicked(this@RatePlanFragment, it) }
        }
    }

    private fun onContinueClicked(fragment: RatePlanFragment, view: View) {
        //Call back to AccountSetupActivity continue button clicked
        fragment.advanceSetupStep()
    }

    private fun advanceSetupStep() {
        (activity as? AccountSetupActivity)?.run {
            // Nothing happens if the activity is finishing; otherwise step 1 is recorded as
            // completed before fragment 2 is selected.
            if (!isFinishing) {
                lastCompletedStep = 1
                setSelectionFragment(2)
            }
        }
    }

    internal fun setPromoCodeButtonEnabled(isEnabled: Boolean) {
        val binding = requireFragmentBinding().promoCodeLayout
        context?.let {
            binding.ratePlanPromoCodeImageView.setImageDrawable(
                AppCompatResources.getDrawable(it, R.drawable.ic_promo_code_mark)
            )
        }

        // Also undoes the clear-button look from showPromoCodeClearButton by restoring the promo
        // icon and the primary colour.
        binding.ratePlanPromoCodeImageView.setBackgroundColor(uiParams.primaryColor)
        binding.ratePlanPromoCodeImageView.isEnabled = isEnabled
        // A disabled button is dimmed to 20% opacity rather than hidden.
        binding.ratePlanPromoCodeImageView.alpha = if (isEnabled) 1.0f else 0.2f
    }

    internal fun showPromoCodeClearButton() {
        val binding = requireFragmentBinding().promoCodeLayout
        context?.let {
            binding.ratePlanPromoCodeImageView.setImageDrawable(
                AppCompatResources.getDrawable(it, R.drawable.ic_close_circle)
            )
        }

        // The white background, together with the close icon, marks the button as clear rather
        // than apply.
        binding.ratePlanPromoCodeImageView.setBackgroundColor(uiParams.white100)

        // disable the edit text
        setPromoCodeEditable(false)

        // prepare the clear button
        binding.ratePlanPromoCodeImageView.setOnClickListener {
            // Replaces the apply listener set in afterTextChanged, so while a code is applied the
            // same image view clears it instead.
            onPromoCodeClearClicked(
                this,
                binding,
                it
            )
        }
    }

    private fun onPromoCodeClearClicked(
        fragment: RatePlanFragment,
        binding: RatePlanItemPromoCodeViewBinding,
        view: View
    ) {
        fragment.showPromoCodeConfirmation {
            // The field is unlocked and the button disabled before plans are fetched again, and
            // the text is emptied only in the fetch callback.
            fragment.setPromoCodeEditable(true)
            fragment.setPromoCodeButtonEnabled(false)
            fragment.getRatePlans {
                binding.ratePlanPromoCodeEditText.setText("")
            }
        }
    }

    /**
     * Shows dialog to ask the user to confirm clear promocode or not
     * */
    private fun showPromoCodeConfirmation(
        onDone: () -> Unit
    ) {
        context?.let {
            with(
                Popup(
                    it,
                    uiParams,
                    R.string.general_confirm
                )
            ) {
                setMessage(R.string.account_setup_rate_plan_promo_code_confirmation_popup_body_text)
                setNegativeButton(R.string.general_cancel)
                // Only the positive button runs onDone, so cancelling keeps the applied code
                // locked.
                setPositiveButton(R.string.general_ok) { _, _ ->

                    onDone()
                }
                show()
            }
        }
    }

    private fun bindPromoCodeSection() {
        val binding = requireFragmentBinding()
        val layoutBinding = binding.promoCodeLayout

        // The discounted fee wins over the full fee, and if both are null the formatter is given
        // an empty string.
        val registrationFee = ratePlanModel?.registrationFeeDiscountedAmount ?: ratePlanModel?.registrationFeeAmount
        layoutBinding.ratePlanRegistrationFeeTextView.text =
            currencyFormatter?.getFormattedAmount(registrationFee ?: "")

        // Sets the starting button state from any text already present in the field.
        setPromoCodeButtonEnabled(!layoutBinding.ratePlanPromoCodeEditText.text.isNullOrBlank())
        layoutBinding.ratePlanPromoCodeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank()) {
                    // A click listener is attached only for non-blank text, and each attachment
                    // replaces the previous one.
                    layoutBinding.ratePlanPromoCodeImageView.setOnClickListener {
                        getRatePlans(s.toString()) {
                            // Validity is judged only by the refreshed model carrying a non-blank
                            // discounted registration fee.
                            val isPromoCodeValid = !ratePlanModel?.registrationFeeDiscountedAmount.isNullOrBlank()

                            if (isPromoCodeValid) {
                                showPromoCodeClearButton()
                            }

                            layoutBinding.invalidPromoCode.visibility = (if (isPromoCodeValid) View.GONE else View.VISIBLE)
                        }
                    }
                }
                // Runs after every edit, so the invalid-code message disappears as soon as the
                // user types again.
                layoutBinding.invalidPromoCode.visibility = (View.GONE)
                setPromoCodeButtonEnabled(!s.isNullOrBlank())
            }
        })
    }


    private fun setPromoCodeEditable(isEnable: Boolean) {
        requireFragmentBinding().promoCodeLayout.ratePlanPromoCodeEditText.apply {
            // Removing focusability blocks editing but keeps the applied code in the field.
            isFocusable = isEnable
            isFocusableInTouchMode = isEnable
        }
    }

    private fun requireFragmentBinding() = binding as FragmentRatePlanBinding

    /**
     * Blank input is reported as null, so whitespace never counts as a code.
     */
    override val discountCode: String? get() {
        return requireFragmentBinding().promoCodeLayout.ratePlanPromoCodeEditText.text
            ?.toString()?.ifBlank { null }
    }

    override fun onRatePlanResponse(items: ArrayList<RatePlanItem>) {
        // The promo section is shown only when at least one plan arrived.
        if (items.isNotEmpty()) {
            requireFragmentBinding().promoCodeLayout.root.visibility = View.VISIBLE
            with(items.first()) {
                isEnplaned = true
                // The formatter is replaced only when the first item has a currency; otherwise the
                // previous one stays.
                currency?.let { currencyFormatter = CurrencyAmountFormatter(it, false) }
            }

            bindPromoCodeSection()
            adapter.setItems(items)
        }

        // Checked even for an empty list, and a subscription plan replaces every listed item with
        // itself alone.
        getSubscriptionRatePlan(items)?.run {
            isEnplaned = true

            adapter.clear()
            adapter.addItem(this)
            with(requireFragmentBinding()) {
                continueButton.root.visibility = View.VISIBLE
                promoCodeLayout.root.visibility = View.GONE
            }
        }
    }

    override fun onSubscriptionRatePlanComplete(
        response: SubscriptionRatePlanResponse,
        ratePlanItem: RatePlanItem,
        messageSnackBar: String
    ) {
        // The setup step advances only from the snack bar's callback, after the message has been
        // handled.
        IosStyleSnackBar.showSnackBar(
            activity,
            R.id.snackbarContainer,
            uiParams,
            messageSnackBar
        ) {
            advanceSetupStep()
        }
    }
}
