package group.flowbird.mpp.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.CmiDetailsBinding
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.UserType
import group.flowbird.mpp.model.customer.Car
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.utils.getCustomDateTypeSix
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.CmiDetailsFragmentSetter
import java.util.Date

/**
 * Fragment for entering or editing CMI card details for the PMR (reduced mobility) flow.
 *
 * Allows the user to input a CMI card number and an optional expiry date.
 * The entered details are saved into the current [Order]'s [Car] model and the user type
 * is emitted via [NotificationCenter].
 */
class InvalidsCardFragment : HeaderAbstractFragment() {

    private var selectedDate: Date? = null
    override val headerStringResId: Int = R.string.general_category_pmr_label


    /**
     * Inflates the [CmiDetailsBinding] for the fragment’s view.
     *
     * @param inflater The layout inflater.
     * @param container Optional parent view.
     * @return [CmiDetailsBinding] instance for this fragment.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): CmiDetailsBinding {
        return CmiDetailsBinding.inflate(inflater, container, false)
    }

    /**
     * User type passed in the fragment arguments.
     */
    private val userType: UserType by lazy {
        // The cast is not a safe cast, so missing arguments or a missing key throw on first access
        // instead of yielding null.
        arguments?.getSerializable(
            "com.parkeon-mpp.androidapp.user_type"
        ) as UserType
    }

    /**
     * Prevents menu creation in the toolbar.
     *
     * @param menu The menu container.
     * @param inflater Menu inflater instance.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The inherited menu is built first and then emptied, so this screen shows no toolbar
        // actions.
        menu.clear()
    }

    /**
     * Called after the view has been created.
     * Sets up toolbar, theme, placeholders, and button listeners.
     *
     * @param view The created fragment view.
     * @param savedInstanceState Previous state, if any.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = cmiBinding

        (activity as MainActivity).setDefaultToolbar(binding.toolbar.root, true)
        binding.cmiNumberInput.hint = getTranslatedString(R.string.parking_vehicle_pmr_details_card_number_label)
        binding.dateTextInput.hint = getTranslatedString(R.string.payment_details_banking_card_expiry_date_label)
        // The field starts with the no-date label, which is also what the clear button restores.
        binding.dateTextInput.editText?.setText(getTranslatedString(R.string.parking_vehicle_pmr_details_exp_date_value_label))
        binding.floatingBottomButton.root.text = getTranslatedString(R.string.general_save)

        CmiDetailsFragmentSetter().setParams(binding, uiParams)
        setupListeners()
    }

    /**
     * Accessor for the typed [CmiDetailsBinding] instance.
     * Throws if binding is not initialized.
     */
    private val cmiBinding: CmiDetailsBinding
        get() = binding as CmiDetailsBinding

    // --- UI logic ---

    /**
     * Opens a date picker for selecting an expiry date.
     * Updates UI and stores the selected date.
     */
    private fun showExpiryDatePicker() {
        DateTimePickerDialog(
            DateTimePickerDialog.PickerType.DateOnly,
            object : DateTimePickerDialog.DateTimePickerCallback {
                override fun onDateTimePicked(timestamp: Long?) {
                    val formatted = if (timestamp == null) {
                        // A null timestamp comes from the clear button, so the stored date is
                        // dropped and the field shows the placeholder label again.
                        this@InvalidsCardFragment.selectedDate = null
                        getTranslatedString(R.string.parking_vehicle_pmr_details_exp_date_value_label)
                    } else {
                        val date = Date(timestamp)
                        this@InvalidsCardFragment.selectedDate = date
                        date.getCustomDateTypeSix(context = requireContext())
                    }

                    cmiBinding.dateTextInput.editText?.apply {
                        setText(formatted)
                        // Focus is cleared so that focusing the field again reopens the picker
                        // through the focus listener.
                        if (hasFocus()) clearFocus()
                    }
                }
            },
            cancelTitle = getTranslatedString(R.string.general_clear),
            // one day short of Long.MAX_VALUE
            maxDate = Long.MAX_VALUE - 86_400_000L
        ).show(requireActivity().supportFragmentManager, DateTimePickerDialog::class.java.name)
    }

    /** TextWatcher to format CMI input as user types (e.g. "12345 6789"). */
    private val cmiNumberTextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            cmiBinding.cmiNumberInput.error = null
            val textInputLayout = cmiBinding.cmiNumberInput
            val editText = textInputLayout.editText ?: return

            s?.let {
                // The watcher detaches itself before rewriting the text, because setText would
                // otherwise re-enter onTextChanged and recurse without end.
                editText.removeTextChangedListener(this)

                val originalLength = it.length
                val cursorPos = editText.selectionStart
                // All whitespace is stripped first so the space inserted by an earlier pass is not
                // counted as input and is never doubled.
                val clean = WHITESPACE_REGEX.replace(it.toString(), "")
                // Only the first match is split, so "123456789" becomes "12345 6789" and a longer
                // number still gets just one space after the fifth digit.
                val formatted = CMI_SPLIT_REGEX.replaceFirst(clean, "$1 $2")

                editText.setText(formatted)

                val newLength = editText.text.length
                // The cursor shifts by the length change so it stays after the same digit, e.g.
                // typing the sixth digit of "123456" gives "12345 6", one longer, so the cursor
                // moves from 6 to 7.
                val newCursorPos = cursorPos + (newLength - originalLength)
                // A caret past the end of the text is not clamped, only a negative one.
                editText.setSelection(newCursorPos.coerceAtLeast(0))

                editText.addTextChangedListener(this)
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Validates that the CMI number input is not blank.
     *
     * @param cmiNum The CMI input string.
     * @return True if valid, false otherwise.
     */
    private fun isCmiNumberValid(cmiNum: String): Boolean = cmiNum.isNotBlank()

    /** Sets up listeners for input fields and save button. */
    private fun setupListeners() {
        with(cmiBinding) {
            cmiNumberInput.editText?.addTextChangedListener(cmiNumberTextWatcher)

            dateTextInput.setEndIconOnClickListener { showExpiryDatePicker() }

            dateTextInput.editText?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) showExpiryDatePicker()
            }
            floatingBottomButton.root.setOnClickListener {
                submitCardDetails()
            }
        }
    }

    /**
     * Validates input, stores data into [Car] model, broadcasts update event, and navigates back.
     */
    private fun submitCardDetails() {
        val cmiInput = cmiBinding.cmiNumberInput
        val cmiNumber = cmiInput.editText?.text.toString()

        // Whitespace-only input is rejected, and the number is saved as shown, with its inserted
        // space.
        if (isCmiNumberValid(cmiNumber)) {
            // A current order of another type makes this cast throw, while a null car skips both
            // updates yet the event is still posted and the screen still closes.
            with((repository.accountRepository.getCurrentOrder() as Order).car) {
                this?.updateCardIdentifier(cmiNumber)
                // Without a picked date the expiry is stored as "permanent" rather than left
                // empty.
                this?.updateCardExpiryDate(selectedDate?.formatToServerPattern() ?: "permanent")
            }
            postEvent()
            requireActivity().onBackPressed()
        } else {
            cmiInput.error = getTranslatedString(R.string.parking_vehicle_pmr_details_missed_error_label)
        }
    }

    /** Notifies listeners of the user type whose card details were entered. */
    private fun postEvent(){
        // Listeners must treat event id 23 as carrying a UserType.
        NotificationCenter.notify(NotificationCenter.ON_CMI_DETAILS_CHOSE, userType)
    }

    companion object {
        private val WHITESPACE_REGEX = Regex("\\s")
        private val CMI_SPLIT_REGEX = Regex("(\\d{5})(\\d)")
    }
}
