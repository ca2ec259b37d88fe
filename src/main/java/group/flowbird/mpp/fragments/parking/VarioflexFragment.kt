/*
 * Asks for the ticket number from the terminal and passes it to VarioflexViewModel.orderCreate;
 * the shared parking flow observer handles the later steps. The Next button follows the field and
 * is enabled while the text is non-blank. Both the button and the keyboard's Done action call
 * submit.
 */
package group.flowbird.mpp.fragments.parking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.ParkingSpaceSelectionBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.parking.presentation.observeParkingFlow
import group.flowbird.mpp.viewModel.parkingmap.VarioflexViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton

/**
 * Varioflex parking: the customer types the number of the ticket taken at the terminal, and the
 * parking order of the default order is confirmed with it.
 */
class VarioflexFragment : HeaderAbstractFragment() {

    private val varioflexBinding: ParkingSpaceSelectionBinding
        get() = binding as ParkingSpaceSelectionBinding

    private val viewModel: VarioflexViewModel by viewModels { viewModelFactory }

    /**
     * The same string is also used as the field hint in onViewCreated.
     */
    override val headerStringResId: Int = R.string.parking_popup_confirmation_ticket_number

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        ParkingSpaceSelectionBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AbstractActivity)?.setDefaultToolbar(varioflexBinding.toolbar.root)

        with(varioflexBinding) {
            spaceNumberTextInputField.hint = getTranslatedString(R.string.parking_popup_confirmation_ticket_number)
            spaceNumberTextInputField.editText?.apply {
                doAfterTextChanged { floatingBottomButton.root.isEnabled = !it.isNullOrBlank() }
                // Returning true consumes the Done action; any other action returns false and
                // keeps its default handling.
                setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        submit()
                        true
                    } else false
                }
            }
            floatingBottomButton.root.apply {
                applyColorOnButton(uiParams.themeColor)
                text = getTranslatedString(R.string.general_pagination_next_text)
                // The button starts disabled; the text listener enables it on the first non-blank
                // edit.
                isEnabled = false
                setOnClickListener { submit() }
            }
        }
        // The parking flow (summary, errors, duplicates) is the one of the other parking screens.
        observeParkingFlow(viewModel)
    }

    private fun submit() {
        // Surrounding whitespace is trimmed, so a ticket of only spaces is never sent. The Done
        // key reaches this method even while the button is disabled, which is why the emptiness
        // check is needed.
        val ticketId = varioflexBinding.spaceNumberTextInputField.editText?.text?.toString()?.trim()
        if (ticketId.isNullOrEmpty()) return
        hideSoftKeyboard()
        viewModel.orderCreate(ticketId)
    }
}
