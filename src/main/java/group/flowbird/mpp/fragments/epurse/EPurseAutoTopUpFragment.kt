/*
 * Lets the user switch automatic e-purse recharge on or off and set its minimum threshold and
 * recharge amount, then saves them as a list of replace patches. Once the account arrives, a
 * top-up order is requested; that order's currency and step keys (in cents) set the labels, the
 * field limits and the plus/minus step, and the saved account values become the baseline for
 * change detection. The fields show major units (cents divided by 100), while cents are what get
 * compared, stored and sent. A shared flag lets programmatic writes skip the reformatting applied
 * to typed text, and generation counters let only the newest nested observers act. With the switch
 * on, Save goes to check3dsAndPay, and paymentAction patches once a payment method save reports
 * success; with it off, Save patches at once.
 */
package group.flowbird.mpp.fragments.epurse

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.save_payment_methods_initializers.EPurseAutoTopUpSaveBankCardInit
import group.flowbird.mpp.databinding.AutoRechargeSettingsFragmentBinding
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodFragment
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.json.OrderJson
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnSwitch
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import java.util.Currency

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import kotlin.math.roundToLong

/**
 * viewModel, uiParams, binding, selectedPaymentMethod and the payment-method helpers are not
 * declared here. Every setup step below reads ePurseAccount, so it may run only after the account
 * observer in onViewCreated has assigned it.
 */
class EPurseAutoTopUpFragment : BaseEPurseTopUpFragment() {

    /**
     * Reading this before the first account emission throws. Every listener that reads it is
     * attached only after that emission.
     */
    private lateinit var ePurseAccount: PaymentMethodModel
    /**
     * The first order of the latest top-up order response. Its currency and the keys of its
     * topUpSteps map drive formatting and the amount bounds; while it is null, both step bounds
     * read as 0.0.
     */
    private var autoTopUpOrder: OrderJson? = null

    companion object {
        /**
         * Converts between cents and the units shown in the fields: 1250 cents is shown as 12.5,
         * and 12.5 goes back out as 1250.
         */
        const val AMOUNT_MULTIPLIER = 100.0
    }

    /**
     * setAmountText sets this just before writing, and the next afterTextChanged clears it, so
     * already formatted text is not reformatted. One flag serves both fields, and it stays set
     * until a watcher runs.
     */
    private var suppressTextWatcher = false

    /**
     * Computed on first use and then cached, a null result included. A later order with another
     * currency does not change it.
     */
    private val currencyFormat by lazy {
        autoTopUpOrder?.topUpOrderResponse?.currency?.let {
            ParkeonUtils.getCurrencyFormat(Currency.getInstance(it))
        }
    }

    /**
     * Baselines in cents that isAutoRechargeChanged compares the fields against: the saved values
     * when auto recharge is active, otherwise the minimum step.
     */
    private var minThresholdValue = 0.0 // in cents
    private var amountValue = 0.0 // in cents

    private val autoRechargeBinding get() = binding as AutoRechargeSettingsFragmentBinding

    /**
     * Treats the last key as the largest, so the map must iterate its keys in ascending order.
     * Gives 0.0 when there is no order or no steps.
     */
    private val maxTopUpStep: Double // in cents
        get() {
            return autoTopUpOrder?.topUpOrderResponse?.topUpSteps?.keys?.lastOrNull() ?: 0.0
        }

    /**
     * Treats the first key as the smallest, and this value is also the step size of the plus and
     * minus buttons.
     */
    private val minTopUpStep: Double // in cents
        get() {
            return autoTopUpOrder?.topUpOrderResponse?.topUpSteps?.keys?.firstOrNull() ?: 0.0
        }

    /**
     * Steps down by one minimum step and clamps at the minimum. With a 500-cent minimum (5.0), 12
     * gives 7 and keeps minus enabled; 10 is not above 10, so it gives 5 and disables minus.
     */
    private fun decreaseAmount(currentValue: Double, minusButton: ImageView): Double {
        val minValue = minTopUpStep / AMOUNT_MULTIPLIER
        val value = if (currentValue < minValue) minValue else currentValue
        return if (currentValue > (minValue + minValue)) {
            minusButton.isEnabled = true
            value - minValue
        } else { // Makes sure that the value cannot be under minimum
            minusButton.isEnabled = false
            minValue
        }
    }

    /**
     * Reformats typed text after the watcher has turned commas into dots. A value above the last
     * step shows the range message and falls back to the minimum. With steps of 500 and 5000
     * cents, typing 60 shows the message and writes 5.0.
     */
    private fun formatAmountInput(amountStr: String): CharSequence {
        val decimalSeparator = currencyFormat?.decimalFormatSymbols?.decimalSeparator
        // A trailing separator means the fraction is still being typed, so the text is left
        // unformatted for the user to continue.
        if (amountStr.endsWith(decimalSeparator.toString()) || amountStr.endsWith('.')) {
            return amountStr
        }

        var inputAmount: Double? = null
        amountStr.toDoubleOrNull()?.let {
            inputAmount = it
            val minValue = minTopUpStep / AMOUNT_MULTIPLIER
            val maxValue = maxTopUpStep / AMOUNT_MULTIPLIER

            // An amount above the last top-up step shows a message and is replaced by the minimum
            // step; an amount below the first step is handled when the field loses focus.
            if (inputAmount!! > maxValue) {
                showInvalidAmountMessage()
                inputAmount = minValue
            }
        }

        // The formatter receives cents as text, so 12.5 becomes "1250.0". Text that does not parse
        // as a number is returned unchanged below.
        inputAmount?.let {
            return formatCurrencyValue((it * AMOUNT_MULTIPLIER).toString(), withFractionDigits = true)
        }
        return amountStr
    }

    /**
     * Every caller passes a cents value as text. The currency comes from the order and is null
     * without one. The last argument is true unless removeCurrencySymbol is set, which only the
     * range message does.
     */
    private fun formatCurrencyValue(valueStr: CharSequence, withFractionDigits: Boolean, removeCurrencySymbol: Boolean = false): CharSequence {
        val value = valueStr.toString()
        val currency = autoTopUpOrder?.topUpOrderResponse?.currency?.let {
            Currency.getInstance(it)
        }

        return ParkeonUtils.adaptCurrencyPositionToSymbol(value, currency, withFractionDigits, !removeCurrencySymbol)
    }

    /**
     * Accepts either decimal mark: "12,50" and "12.50" both give 12.5. Text that is not a plain
     * number gives null.
     */
    private fun parseAmount(text: Editable): Double? {
        val normalizedText = text.toString().replace(',', '.')
        return normalizedText.toDoubleOrNull()
    }

    /**
     * Steps up by one minimum step and clamps at the maximum; a value already above the maximum
     * counts as the maximum. With 5.0 and 50.0, 42 gives 47; 46 would give 51, so it gives 50 and
     * disables plus.
     */
    private fun increaseAmount(currentValue: Double, plusButton: ImageView): Double {
        var value = currentValue
        val maxValue = maxTopUpStep / AMOUNT_MULTIPLIER
        val limit = if (value > maxValue) maxValue else value
        val tmpValue = limit + minTopUpStep / AMOUNT_MULTIPLIER
        if (tmpValue < maxValue) {
            value = tmpValue
            plusButton.isEnabled = true
        } else { // Makes sure that the value cannot be over maximum
            value = maxValue
            plusButton.isEnabled = false
        }
        return value
    }

    /**
     * Shows the saved amount only if auto recharge is active and the amount reaches the minimum
     * step. With a 500-cent minimum, a saved 300 is replaced by 5.0.
     */
    private fun initAmountTopUp() {
        val savedAmount = (ePurseAccount.data.autoRecharge?.amount ?: 0.0)
        val isAutoRecharge = ePurseAccount.data.autoRecharge?.isActive ?: false

        if (isAutoRecharge && savedAmount > 0.0 && savedAmount >= minTopUpStep) {
            setAmountText(autoRechargeBinding.amountTopUpPicker.amountEditText, savedAmount / AMOUNT_MULTIPLIER)
        } else {
            // Without top-up steps the field keeps its current text instead of showing 0.
            autoTopUpOrder?.topUpOrderResponse?.topUpSteps ?: return
            setAmountText(autoRechargeBinding.amountTopUpPicker.amountEditText, minTopUpStep / AMOUNT_MULTIPLIER)
        }
    }

    /**
     * Runs again on every order update; setOnClickListener replaces the earlier handler, so clicks
     * never trigger twice.
     */
    private fun setupAmountTopUpPicker() {
        val context = context ?: return
        val pickerBinding = autoRechargeBinding.amountTopUpPicker

        pickerBinding.buttonMinus.setImageDrawable(
            UiParamsSetter.getStateDrawable(context, R.drawable.ic_minus_circle, uiParams.themeColor)
        )
        pickerBinding.buttonMinus.setOnClickListener {
            decrementField(pickerBinding.buttonMinus, pickerBinding.amountEditText)
        }

        pickerBinding.buttonPlus.setImageDrawable(
            UiParamsSetter.getStateDrawable(context, R.drawable.ic_plus_circle, uiParams.themeColor)
        )
        pickerBinding.buttonPlus.setOnClickListener {
            incrementField(pickerBinding.buttonPlus, pickerBinding.amountEditText)
        }
    }

    /**
     * Same wiring as the amount picker, for the threshold field. Both pickers use the top-up step
     * bounds.
     */
    private fun setupMinThresholdPicker() {
        val context = context ?: return
        val pickerBinding = autoRechargeBinding.minThresholdPicker

        pickerBinding.buttonMinus.setImageDrawable(
            UiParamsSetter.getStateDrawable(context, R.drawable.ic_minus_circle, uiParams.themeColor)
        )
        pickerBinding.buttonMinus.setOnClickListener {
            decrementField(pickerBinding.buttonMinus, pickerBinding.amountEditText)
        }

        pickerBinding.buttonPlus.setImageDrawable(
            UiParamsSetter.getStateDrawable(context, R.drawable.ic_plus_circle, uiParams.themeColor)
        )
        pickerBinding.buttonPlus.setOnClickListener {
            incrementField(pickerBinding.buttonPlus, pickerBinding.amountEditText)
        }
    }

    /**
     * setupSaveButton later colours the save button with buttonsThemeColor, so whichever of the
     * two runs last decides its colour.
     */
    private fun applyUiColors() {
        val binding = autoRechargeBinding
        binding.header.root.applyTextColor(uiParams.black100)
        binding.enableAutoRechargeLabel.applyTextColor(uiParams.accent100)
        binding.descriptionAutoRecharge.applyTextColor(uiParams.black100)
        binding.autoRechargeSwitch.applyColorOnSwitch(uiParams)
        binding.topUpLabel.applyTextColor(uiParams.accent100)
        binding.minThresholdLabel.applyTextColor(uiParams.black100)
        binding.minThresholdPicker.buttonMinus.applyTintColorOnImageView(uiParams.primary100)
        binding.minThresholdPicker.buttonPlus.applyTintColorOnImageView(uiParams.primary100)
        binding.minThresholdPicker.amountEditText.setTextColor(uiParams.secondary100)
        binding.amountTopUpPicker.buttonMinus.applyTintColorOnImageView(uiParams.primary100)
        binding.amountTopUpPicker.buttonPlus.applyTintColorOnImageView(uiParams.primary100)
        binding.amountTopUpPicker.amountEditText.setTextColor(uiParams.secondary100)
        binding.amountTopUpLabel.applyTextColor(uiParams.black100)
        binding.saveButton.root.applyColorOnButton(uiParams.primary100)
    }

    /**
     * Must be called only once per field: addTextChangedListener adds a new watcher each time, and
     * onViewCreated guards this with watchersAdded.
     */
    private fun setupAmountWatcher(b: EditText) {
        b.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
                var value = s.toString()
                value = value.replace(',', '.')

                // A write from setAmountText is already formatted, so only the flag is cleared.
                if (suppressTextWatcher) {
                    suppressTextWatcher = false
                } else {
                    // Detaching the watcher keeps setText from calling afterTextChanged again,
                    // which would recurse.
                    b.removeTextChangedListener(this)
                    b.setText(formatAmountInput(value))
                    b.addTextChangedListener(this)
                }

                // The plus and minus states follow the value in cents. With steps of 500 and 5000,
                // 5.0 disables minus, 50.0 disables plus, and 20.0 enables both; unparsable text
                // leaves them as they were.
                parseAmount(b.text)?.run {
                    if (this * AMOUNT_MULTIPLIER <= minTopUpStep) { // in cents
                        if (b == autoRechargeBinding.minThresholdPicker.amountEditText) {
                            autoRechargeBinding.minThresholdPicker.buttonMinus.isEnabled = false
                            autoRechargeBinding.minThresholdPicker.buttonPlus.isEnabled = true
                        } else if (b == autoRechargeBinding.amountTopUpPicker.amountEditText) {
                            autoRechargeBinding.amountTopUpPicker.buttonMinus.isEnabled = false
                            autoRechargeBinding.amountTopUpPicker.buttonPlus.isEnabled = true
                        }
                    } else if (this * AMOUNT_MULTIPLIER >= maxTopUpStep) { // in cents
                        if (b == autoRechargeBinding.minThresholdPicker.amountEditText) {
                            autoRechargeBinding.minThresholdPicker.buttonMinus.isEnabled = true
                            autoRechargeBinding.minThresholdPicker.buttonPlus.isEnabled = false
                        } else if (b == autoRechargeBinding.amountTopUpPicker.amountEditText) {
                            autoRechargeBinding.amountTopUpPicker.buttonMinus.isEnabled = true
                            autoRechargeBinding.amountTopUpPicker.buttonPlus.isEnabled = false
                        }
                    } else {
                        if (b == autoRechargeBinding.minThresholdPicker.amountEditText) {
                            autoRechargeBinding.minThresholdPicker.buttonMinus.isEnabled = true
                            autoRechargeBinding.minThresholdPicker.buttonPlus.isEnabled = true
                        } else if (b == autoRechargeBinding.amountTopUpPicker.amountEditText) {
                            autoRechargeBinding.amountTopUpPicker.buttonMinus.isEnabled = true
                            autoRechargeBinding.amountTopUpPicker.buttonPlus.isEnabled = true
                        }
                    }
                }
                // Keeps the cursor at the end after the text is replaced.
                b.setSelection(b.text.toString().length)
            }

            // Runs before afterTextChanged and sees the text as typed. The reformatting write
            // happens with this watcher detached, so it does not trigger this again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSaveButtonEnabled()
            }
        })

        b.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Leaving the field with blank or unparsable text resets it to the minimum step, as
                // does an amount below the minimum step, which also shows a message.
                val input = if (b.text.isBlank()) minTopUpStep / AMOUNT_MULTIPLIER else parseAmount(b.text) ?: (minTopUpStep / AMOUNT_MULTIPLIER)
                // With a 500-cent minimum, leaving "3" shows the message and writes 5.0; leaving
                // "8" rewrites 8 through setAmountText.
                if (input < minTopUpStep / AMOUNT_MULTIPLIER) {
                    showInvalidAmountMessage()
                    setAmountText(b, minTopUpStep / AMOUNT_MULTIPLIER)
                } else {
                    setAmountText(b, input)
                }
            }
        }
    }

    /**
     * A missing threshold counts as 0. Unlike initAmountTopUp, a saved threshold below the minimum
     * step is shown as it is.
     */
    private fun initMinThreshold() {
        val minThresholdEditText = autoRechargeBinding.minThresholdPicker.amountEditText
        val threshold = ePurseAccount.data.minThreshold ?: 0.0
        val isAutoRecharge = ePurseAccount.data.autoRecharge?.isActive ?: false

        if (isAutoRecharge) {
            setAmountText(minThresholdEditText, threshold / AMOUNT_MULTIPLIER)
        } else {
            setAmountText(minThresholdEditText, minTopUpStep / AMOUNT_MULTIPLIER)
        }
    }

    /**
     * Runs again on each order update, and each run replaces the click handler. Switching auto
     * recharge off needs no payment step, so that case sends the patch with isActive false at
     * once.
     */
    private fun setupSaveButton() {
        val binding = autoRechargeBinding.saveButton
        binding.root.applyColorOnButton(uiParams.buttonsThemeColor)
        binding.root.text = getTranslatedString(R.string.general_save)

        binding.root.setOnClickListener {
            if (autoRechargeBinding.autoRechargeSwitch.isChecked) {
                check3dsAndPay()
            } else {
                patchAutoRecharge(autoRechargeBinding.autoRechargeSwitch.isChecked)
            }
        }

        updateSaveButtonEnabled()
    }

    /**
     * The listener is attached before the initial state is set, so that write can show the content
     * and load payment methods. CompoundButton calls the listener only when the checked state
     * actually changes.
     */
    private fun setupAutoRechargeSwitch() {
        val binding = autoRechargeBinding
        binding.autoRechargeSwitch.setOnCheckedChangeListener { _, checked ->
            if (checked) viewModel.loadSavedPaymentMethods()
            binding.contentLayout.visibility = if (checked) View.VISIBLE else View.GONE
            updateSaveButtonEnabled()
        }
        val initialState = ePurseAccount.data.autoRecharge?.isActive == true
        binding.autoRechargeSwitch.isChecked = initialState
    }

    private fun decrementField(button: ImageView, field: EditText?) {
        val currentValue = field?.text?.let { parseAmount(it) } ?: 0.0
        setAmountText(field, decreaseAmount(currentValue, button))
        button.isEnabled = true
    }

    private fun incrementField(button: ImageView, field: EditText?) {
        val currentValue = field?.text?.let { parseAmount(it) } ?: 0.0
        setAmountText(field, increaseAmount(currentValue, button))
        button.isEnabled = true
    }

    /**
     * Takes major units and writes them back as cents for formatting. If the field is null, the
     * flag is still set and waits for the next watcher call.
     */
    private fun setAmountText(field: TextView?, amount: Double) {
        suppressTextWatcher = true
        field?.text = formatCurrencyValue((amount * AMOUNT_MULTIPLIER).toString(), withFractionDigits = true)
    }

    /**
     * States the allowed range from the first to the last step key, formatted without a currency
     * symbol. Here the cents keys go straight to formatCurrencyValue.
     */
    private fun showInvalidAmountMessage() {
        (getTranslatedString(R.string.epurse_topup_form_invalid_amount_popup_message) + System.lineSeparator() + "\"" +
                formatCurrencyValue(minTopUpStep.toString(), true, true) + " - " + formatCurrencyValue(maxTopUpStep.toString(), true, true) + "\"").also {message ->
                displayMessage(message)
        }
    }

    /**
     * Shown whenever autoDataUpdated emits true.
     */
    private fun showSaveChangesPopup() {
        screenManager?.displayAlertDialog(
            R.string.epurse_settings_auto_recharge_save_changes_popup_message,
            R.string.general_success_label,
            R.string.general_ok,
            0
        )
    }

    /**
     * With the switch on, Save is enabled only if something differs from the saved settings. With
     * it off, Save is enabled when there are no saved settings, or when they were active, so that
     * switching off is saved.
     */
    private fun updateSaveButtonEnabled() {
        autoRechargeBinding.saveButton.root.isEnabled = if (autoRechargeBinding.autoRechargeSwitch.isChecked) {
            isAutoRechargeChanged(ePurseAccount)
        } else {
            ePurseAccount.data.autoRecharge?.let { autoRechargeBinding.autoRechargeSwitch.isChecked != it.isActive } ?: true
        }
    }

    /**
     * Must run before the fields are filled, because the fields' change checks read these
     * baselines.
     */
    private fun initThresholdAndAmounts() {
        val data = ePurseAccount.data
        if (data.autoRecharge?.isActive == true) {
            data.autoRecharge?.let { recharge ->
                amountValue = recharge.amount
                minThresholdValue = data.minThreshold ?: 0.0
            }
        } else {
            amountValue = minTopUpStep
            minThresholdValue = minTopUpStep
        }
    }

    /**
     * OK opens the payment-method chooser before the dialog closes.
     */
    private fun showNoPaymentMethodsPopup() {
        val context = context ?: return
        val popup = Popup(context, uiParams).apply {
            setMessage(R.string.epurse_settings_topup_methods_empty_text)
            setPositiveButton(R.string.general_ok) { dialog, _ ->
                choosePaymentMethod()
                dialog.dismiss()
            }
        }
        displayDialog(popup)
    }

    /**
     * Uses exact Double equality. A baseline of 1250 cents equals a field reading "12.50", while
     * unparsable text (null) always counts as a change. Without saved settings this returns false.
     */
    private fun isAutoRechargeChanged(account: PaymentMethodModel): Boolean {
        val binding = autoRechargeBinding
        account.data.autoRecharge?.let { recharge ->
            return binding.autoRechargeSwitch.isChecked != recharge.isActive ||
                    binding.minThresholdPicker.amountEditText.text?.let { parseAmount(it) } != (minThresholdValue / AMOUNT_MULTIPLIER) ||
                    binding.amountTopUpPicker.amountEditText.text?.let { parseAmount(it) } != (amountValue / AMOUNT_MULTIPLIER)
        } ?: return false
    }

    /**
     * Sends isActive, threshold and amount as replace operations, in that order. The payment
     * method is added only when the selected one has a uid.
     */
    private fun patchAutoRecharge(isActive: Boolean) {
        val binding = autoRechargeBinding
        val patch = ArrayList<PatchReqModel>().apply {
            add(PatchReqModel("replace", "/data/autoRecharge/isActive", isActive))
            val paymentMethodId: String? = selectedPaymentMethod?.uid

            // Fields that do not parse are sent as 0; values are converted to whole cents, so 12.5
            // becomes 1250.
            val threshold = binding.minThresholdPicker.amountEditText.text?.let { parseAmount(it) } ?: 0.0
            val amount = binding.amountTopUpPicker.amountEditText.text?.let { parseAmount(it) } ?: 0.0

            addAll(listOf(
                PatchReqModel("replace", "/data/minThreshold", (threshold * AMOUNT_MULTIPLIER).roundToLong()),
                PatchReqModel("replace", "/data/autoRecharge/amount", (amount * AMOUNT_MULTIPLIER).roundToLong())
            ))

            paymentMethodId?.let { uid ->
                add(PatchReqModel("replace", "/data/autoRecharge/paymentMethod", uid))
            }
        }
        // Throws if the account has no uid.
        viewModel.updateAutoPaymentMethod(ePurseAccount.uid!!, patch)
    }

    /**
     * Clearing after super removes every item, including any that super inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    /**
     * With no selection, the chooser opens. Otherwise the save flow runs, and its onSave patches
     * with the current switch state and reloads saved methods.
     */
    override fun paymentAction() {
        val binding = autoRechargeBinding

        val dialogAction = object : SavePaymentMethodFragment.DialogAction {
            override fun onSave(savedPaymentMethod: PaymentMethodModel?) {
                savedPaymentMethod?.let { selectedPaymentMethod = it }
                patchAutoRecharge(binding.autoRechargeSwitch.isChecked)
                viewModel.loadSavedPaymentMethods()
            }

            override fun onCancel() {}
        }

        if (selectedPaymentMethod == null) {
            choosePaymentMethod()
        } else {
            // Only a payment method without a uid is handed over to be saved
            (activity as ResultActivity?)?.savePaymentMethod(
                selectedPaymentMethod?.takeIf { it.uid == null }, EPurseAutoTopUpSaveBankCardInit, dialogAction
            )
        }
    }

    override val paymentMethodContainer: FrameLayout get() = autoRechargeBinding.paymentMethodContainer
    /**
     * The base class stores this binding; autoRechargeBinding casts it back to this type.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): AutoRechargeSettingsFragmentBinding = AutoRechargeSettingsFragmentBinding.inflate(inflater, container, false)

    /**
     * Observers nest: each account emission registers an order observer, and each order emission
     * registers a payment-methods observer. LiveData keeps the earlier ones too.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ePurseActivity = activity as EPurseActivity? ?: return
        val binding = autoRechargeBinding
        ePurseActivity.setDefaultToolbar(binding.toolbar.root, true)
        binding.header.root.text = getTranslatedString(R.string.epurse_settings_auto_recharge_subtitle)

        // Each nested observer captures the generation current when it was registered. It returns
        // early once a newer emission has bumped the counter, so only the newest chain updates the
        // views.
        var accountGeneration = 0
        var orderGeneration = 0
        // Text watchers accumulate, unlike click listeners, so they are added on the first order
        // only.
        var watchersAdded = false
        viewModel.ePursePaymentMethod.observe(viewLifecycleOwner) { epurseAccountResult ->
            ePurseAccount = epurseAccountResult
            val accountGen = ++accountGeneration

            // This observer is registered anew each time the account changes; only the latest one
            // sets the fields again.
            viewModel.topUpOrderCreated.observe(viewLifecycleOwner) { order ->
                if (accountGen != accountGeneration) return@observe
                val orderGen = ++orderGeneration
                // Null when the response holds no orders, and then the account observer below
                // requests another order.
                autoTopUpOrder = order.orders.firstOrNull()
                val currency = autoTopUpOrder?.topUpOrderResponse?.currency?.let {
                    Currency.getInstance(it)
                }
                val symbol = ParkeonUtils.getCurrencySymbol(currency)

                // Both labels share one format string that combines the translated label with the
                // currency symbol.
                binding.minThresholdLabel.text = String.format(getString(R.string.billing_reminders_fares), getTranslatedString(R.string.epurse_settings_auto_recharge_minimum_threshold_label), symbol)
                binding.amountTopUpLabel.text = String.format(getString(R.string.billing_reminders_fares), getTranslatedString(R.string.epurse_settings_auto_recharge_amount_label), symbol)

                // On the first pass these writes happen before any watcher exists, so the suppress
                // flag they set stays set until the first later text change.
                initThresholdAndAmounts()
                initMinThreshold()
                initAmountTopUp()
                setupAutoRechargeSwitch()
                setupSaveButton()
                if (!watchersAdded) {
                    watchersAdded = true
                    setupAmountWatcher(binding.minThresholdPicker.amountEditText)
                    setupAmountWatcher(binding.amountTopUpPicker.amountEditText)
                }
                setupMinThresholdPicker()
                setupAmountTopUpPicker()
                updateSaveButtonEnabled()

                // Finds the account's own entry in the list, then the method its saved auto
                // recharge points to.
                viewModel.savedPaymentMethods.observe(viewLifecycleOwner) { list: List<PaymentMethodModel>? ->
                    if (orderGen != orderGeneration) return@observe
                    val rechargeOwner = list?.find { it.uid == ePurseAccount.uid }
                    val currentPM = list?.find { it.uid == rechargeOwner?.data?.autoRecharge?.paymentMethod }

                    // With nothing selected and no current method, the popup appears only if the
                    // switch is on while the saved setting is inactive. In every other case the
                    // selection becomes currentPM, even when that is null.
                    if (selectedPaymentMethod == null && currentPM == null) {
                        if (binding.autoRechargeSwitch.isChecked && rechargeOwner?.data?.autoRecharge?.isActive == false) showNoPaymentMethodsPopup()
                    } else selectedPaymentMethod = currentPM

                    // Rebuilt from the order on every emission of saved methods.
                    insertPaymentMethodView(getPaymentMethodView(ePurseActivity, order))
                }
            }
            // An order is requested only while none is stored, so later account updates reuse it.
            // A null recipient throws here.
            if (autoTopUpOrder == null) viewModel.topUpOrderCreate(ePurseAccount.data.recipient!!)
        }

        // Sets the save button directly; the next updateSaveButtonEnabled call overrides it.
        viewModel.isTopUpDataChanged.observe(viewLifecycleOwner) { dataChanged ->
            binding.saveButton.root.isEnabled = dataChanged
        }

        // A null uid is ignored; otherwise a progress dialog is shown while the account is loaded.
        viewModel.accUID.observe(viewLifecycleOwner) { uid ->
            uid ?: return@observe
            displayProgressDialog()
            viewModel.getInitialEPursePaymentMethod(uid)
        }
        // Collects only while the view lifecycle lasts, since its scope is cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.autoDataUpdated.collect { updated -> if (updated) showSaveChangesPopup() }
        }
        applyUiColors()
    }
}
