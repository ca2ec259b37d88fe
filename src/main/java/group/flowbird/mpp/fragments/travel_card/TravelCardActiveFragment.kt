/*
 * Lets a user activate a travel card by entering the card number and a vehicle plate, then checks
 * both with the server. onViewCreated styles the views, binds the toolbar and installs the text
 * watchers, focus listener, validator and input filter. Each edit to either field recomputes
 * whether the activate button is enabled. Pressing it strips whitespace and separators and hands
 * the values to validateTravelCard, which runs the call in a coroutine. A 204 success inside
 * LoginActivity opens manual registration, 404 and 406 errors show a popup, and other errors go to
 * the base fragment.
 */
package group.flowbird.mpp.fragments.travel_card

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.activities.PrivateLocalizationPickerActivity
import group.flowbird.mpp.databinding.TravelCardActiveFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.fragments.registration.AbstractRegistrationFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.validation.validator.PlateValidator
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.TravelCardActiveFragmentSetter

import kotlinx.coroutines.launch

class TravelCardActiveFragment : ScreenTrackAbstractFragment() {
    /** Validates the plate input field. */
    var plateValidator: PlateValidator? = null
    /**
     * Read once when the fragment is constructed; the US check in the plate watcher re-reads the
     * current customer on every keystroke instead of using this value.
     */
    val customer: CustomerModel? = (repository.accountRepository.getCurrentCustomer())

    /** Country code for the plate field; defaults to the customer's favourite country. */
    var plateCountryCode: String =
        customer?.favouriteCountryCode ?: uiParams.defaultFavouriteCountry
    private val allCapsFilter by lazy { InputFilter.AllCaps() }

    // Zero-width boundary between a letter and a digit, in either order.
    private val letterDigitSplitRegex =
        Regex("""(?<=[A-Za-z])(?=[0-9])|(?<=[0-9])(?=[A-Za-z])""")

    // Separators stripped from input: spaces or dashes
    private val separatorRegex by lazy { Regex("[ -]") }

    /** Launches the localization picker. */
    private val localizationPickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onLocalizationResult(result)
        }

    /**
     * The card field holds the formatted text without the prefix, so 13 typed digits give "0000
     * 0000 0000 0", which is exactly 16 characters. A null validator counts as invalid, so the
     * button stays off until initPlateInputField has run.
     */
    private fun updateActivateButtonState() {
        val binding = requireTravelCardBinding()
        binding.floatingBottomButton.root.isEnabled =
            !binding.plateInputField.editText?.text.isNullOrEmpty()
                    && (plateValidator?.validate() ?: false)
                    && (binding.travelCardNumberTextInputField.editText?.text?.length == 16)
    }

    /**
     * Shown for the 404 and 406 error codes of the validation call; nothing is shown if the
     * fragment is not attached to an activity.
     */
    internal fun showActivationErrorPopup() {
        activity?.let {
            val popup = Popup(it, uiParams, R.string.general_error_message_oops_title)
            popup.setMessage(popup.getTranslatedString(R.string.travelcard_activation_error_pop_up_text))
            popup.setPositiveButton(popup.getTranslatedString(R.string.general_ok)) { dialog, which ->
                dismissErrorPopup(popup, dialog, which)
            }
            popup.show()
        }
    }

    private fun dismissErrorPopup(popup: Popup, dialog: DialogInterface, which: Int) {
        popup.dismiss()
    }

    /**
     * Opened from the end icon of the card number field, explaining where to find the travel card
     * number.
     */
    private fun showActivationInfoPopup() {
        activity?.let {
            val popup = Popup(it, uiParams, R.string.activate_travelcard_link)
            popup.setMessage(popup.getTranslatedString(R.string.travelcard_activation_info_pop_up_text))
            popup.setPositiveButton(popup.getTranslatedString(R.string.general_ok)) { dialog, which ->
                dismissInfoPopup(popup, dialog, which)
            }
            popup.show()
        }
    }

    private fun dismissInfoPopup(popup: Popup, dialog: DialogInterface, which: Int) {
        popup.dismiss()
    }

    /**
     * The launched job is passed to ProgressBarJobUtils together with the coroutine. A success
     * with any code other than 204, or a success outside LoginActivity, leaves the screen
     * unchanged.
     */
    private fun validateTravelCard(travelCardNumber: String, plate: String) {
        ProgressBarJobUtils.manageProgressbarVisibility(lifecycleScope.launch {
            when (val result =
                BaseRepository.safeApiCall { Rest.validateTravelCard(travelCardNumber, plate) }) {
                is HttpResult.Success -> {
                    if (result.code == 204 && activity is LoginActivity) {
                        this@TravelCardActiveFragment.openRegistrationActivity(
                            AbstractRegistrationFragment.RegistrationType.TRAVEL_CARD_REGISTRATION,
                            travelCardNumber,
                            result.headers?.get("X-MPP-Customer-ParentId")
                        )
                    }
                }

                is HttpResult.Error -> {
                    when (result.parkeonApiError.errorCode) {
                        404,
                        406,
                            -> showActivationErrorPopup()

                        else -> super@TravelCardActiveFragment.onUnSuccessResponse(result.parkeonApiError)
                    }
                }
            }
        })
    }

    /**
     * Only NL plates are reformatted, and only when the text has no dash yet, so a plate already
     * holding "AB-12-CD" is not split a second time.
     */
    private fun formatPlateWithDashes() {
        val plateField = requireTravelCardBinding().plateInputField
        val regionCode = plateField.regionCode
        val currentText = plateField.editText?.text.toString()
        if (regionCode == "NL" && currentText.isNotBlank() && !currentText.contains("-")) {
            plateField.editText?.setText(currentText.replace(letterDigitSplitRegex, "-"))
        }
    }

    private fun initViews() {
        with(requireTravelCardBinding()) {
            // The hint shows the full number, while the fixed prefix is drawn separately and never
            // becomes part of the editable text.
            travelCardNumberTextInputField.hint = "306004 0000 0000 0000 0"
            travelCardNumberTextInputField.prefixText = "306004"
            travelCardNumberTextInputField.setEndIconOnClickListener { onTravelCardHelpClicked(it) }
            // Starts disabled; the watchers below enable it once both fields pass the checks in
            // updateActivateButtonState.
            floatingBottomButton.root.isEnabled = false
            floatingBottomButton.root.setText(getTranslatedString(R.string.general_activate_button_label))
            floatingBottomButton.root.setOnClickListener { onActivateClicked(this, it) }
            // Runs after any plate edit, including edits made by the US separator stripping and
            // the NL dash formatting.
            plateInputField.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    updateActivateButtonState()
                }
            })
            // A second watcher on this field is added in initTravelCardNumberWatcher; this one
            // only refreshes the button state.
            travelCardNumberTextInputField.editText?.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    updateActivateButtonState()
                }
            })
        }
    }

    /** Replaces the text of [editText], keeping the previous selection clamped to the new length. */
    internal fun setTextPreservingSelection(editText: EditText, newText: CharSequence) {
        // A missing selection is reported as -1 and is raised to 0; a selection past the new end
        // is clamped, so a cursor at 10 with new text of length 7 ends at 7.
        val previousSelectionStart = editText.selectionStart
        val previousSelectionEnd = editText.selectionEnd

        editText.setText(newText)

        val adjustedStart =
            if (previousSelectionStart > newText.toString().length)
                newText.toString().length
            else
                previousSelectionStart.coerceAtLeast(0)

        val adjustedEnd =
            if (previousSelectionEnd > newText.toString().length)
                newText.toString().length
            else
                previousSelectionEnd.coerceAtLeast(0)

        editText.setSelection(adjustedStart, adjustedEnd)
    }

    /**
     * Fails if binding is null or of another type, so it may only be called while the view exists.
     */
    private fun requireTravelCardBinding() = binding as TravelCardActiveFragmentBinding

    private fun getAllCapsFilter(): InputFilter {
        return allCapsFilter
    }

    /**
     * Shared by the live US stripping and by onActivateClicked, so both remove the same
     * characters.
     */
    internal fun getSeparatorRegex(): Regex {
        return  separatorRegex
    }

    /** Result of the localization picker; nothing is done with it. */
    private fun onLocalizationResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
        }
    }


    /**
     * Sets up the plate field: region code, picker icon, US separator stripping, NL dash
     * formatting on focus loss, the validator and an all-caps filter.
     */
    private fun initPlateInputField() {
        val mInputLayout = requireTravelCardBinding().plateInputField
        mInputLayout.regionCode = plateCountryCode
        mInputLayout.setStartIconOnClickListener { openLocalizationPicker(it) }
        mInputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val plateField = mInputLayout.editText?.text
                // The comparison yields false when there is no customer or no favourite country,
                // so stripping is then skipped.
                if (repository.accountRepository.getCurrentCustomer()?.favouriteCountryCode.equals(
                        "US"
                    )
                ) {
                    if (plateField?.indexOf(" ") != -1 || plateField?.indexOf("-") != -1) {
                        // The watcher detaches itself before setText so that the rewrite does not
                        // call back into this method, and reattaches afterwards; "AB 12-C" becomes
                        // "AB12C".
                        mInputLayout.editText?.removeTextChangedListener(this)
                        mInputLayout.editText?.setText(plateField?.replace(getSeparatorRegex(), ""))
                        // The cursor goes to the end of the stripped text, with 0 for empty text.
                        mInputLayout.editText?.setSelection(mInputLayout.editText?.length() ?: 0)
                        mInputLayout.editText?.addTextChangedListener(this)
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
        mInputLayout.editText?.setOnFocusChangeListener { view, hasFocus ->
            onPlateFocusChanged(view, hasFocus)
        }
        plateValidator = PlateValidator(mInputLayout)
        ApplicationUtils.addInputFilter(mInputLayout.editText, getAllCapsFilter())
    }

    /**
     * The launcher was registered when the fragment was constructed, as the activity result API
     * requires; its result is ignored by onLocalizationResult.
     */
    private fun openLocalizationPicker(view: View) {
        activity?.let {
            localizationPickerLauncher.launch(
                Intent(
                    it,
                    PrivateLocalizationPickerActivity::class.java
                )
            )
        }
    }

    /**
     * Formatting waits for focus loss so that dashes are not inserted while the user is still
     * typing.
     */
    private fun onPlateFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            formatPlateWithDashes()
        }
    }

    private fun initTravelCardNumberWatcher(){
        with(requireTravelCardBinding()) {
            travelCardNumberTextInputField.editText?.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Spaces are removed and the digits regrouped by four, so "12345" becomes
                    // "1234 5".
                    val textString = text.toString().replace(" ", "")
                    val fixedTextString = textString.chunked(4).joinToString(" ")
                    // The text is rewritten only when it differs; setText triggers this method
                    // again, and the already formatted text then stops the loop.
                    if (fixedTextString!=text.toString()){
                        travelCardNumberTextInputField.editText?.run {
                            setTextPreservingSelection(this, fixedTextString)
                            // After a single typed character lands just before a new space, the
                            // cursor moves past it. Typing "5" after "1234" leaves the cursor at 5
                            // in "1234 5"; index 4 is a space, so the cursor moves to 6.
                            if (before == 0 && count == 1 && fixedTextString[selectionEnd - 1] == ' '){
                                setSelection(selectionEnd + 1)
                            }
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

    private fun onTravelCardHelpClicked(view: View) {
        showActivationInfoPopup()
    }

    private fun onActivateClicked(binding: TravelCardActiveFragmentBinding, view: View) {
        // The prefix and typed text are joined and every whitespace character is dropped, so
        // "306004" and "1234 5678 9012 3" give one continuous string of 19 characters.
        val travelCard =
            "${binding.travelCardNumberTextInputField.prefixText} ${binding.travelCardNumberTextInputField.editText?.text}"
        val cleanTravelCard = buildString {
            travelCard.forEach { char ->
                if (!char.isWhitespace()) {
                    append(char)
                }
            }
        }
        // Spaces and dashes are removed, so the dashes added for NL plates on focus loss are not
        // sent to the server.
        val cleanPlate = binding.plateInputField.editText?.text.toString()
            .replace(getSeparatorRegex(), "")
        validateTravelCard(cleanTravelCard, cleanPlate)
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return TravelCardActiveFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding: TravelCardActiveFragmentBinding = requireTravelCardBinding()
        TravelCardActiveFragmentSetter().setParams(binding, uiParams)
        (activity as LoginActivity).setDefaultToolbar(requireTravelCardBinding().toolbar.root, true)
        // initPlateInputField runs last and creates the plate validator, so button checks made
        // earlier treat the plate as invalid.
        initViews()
        initTravelCardNumberWatcher()
        initPlateInputField()
    }

    /**
     * The card number and parent id go into the intent under fixed string keys, and the
     * registration type goes under the key from Constants.
     */
    fun openRegistrationActivity(
        registerType: AbstractRegistrationFragment.RegistrationType,
        travelCardNumber: String,
        travelCardParentId: String?,
    ) {
        startActivity(
            Intent(activity, ManualRegistrationActivity::class.java).apply {
                putExtra(Constants.KEY_REGISTER_TYPE, registerType)
                putExtra("travel_card_number", travelCardNumber)
                putExtra("travel_card_parent_id", travelCardParentId)
            }
        )
    }

    companion object

}
