/*
 * Takes a zone code typed by the customer, asks the view model to look it up, and on a match
 * leaves the screen and broadcasts the found POS. The confirm button is enabled only while the
 * field holds non-blank text. The keyboard's done or search action and the button both lead to
 * submit, which trims the code and either shows a progress dialog or reports the zone missing at
 * once. The lookup answer arrives through posResult, observed for the view's lifecycle; its
 * handler hides the progress dialog and then reports the zone missing or navigates back and
 * notifies.
 */
package group.flowbird.mpp.fragments.zone_code

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.ManualZoneEnterFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.viewModel.zone_code.ManualZoneEnterViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.ManualZoneEnterFragmentSetter

/**
 * The customer types the code of the zone shown on the street signs; the zone found starts the
 * purchase on the map (notification 33).
 */
class ManualZoneEnterFragment : HeaderAbstractFragment() {

    /**
     * Casts the base class's binding to this screen's type; it throws if the binding is of another
     * type, which is why updateButton uses a safe cast instead.
     */
    private val zoneBinding: ManualZoneEnterFragmentBinding
        get() = binding as ManualZoneEnterFragmentBinding

    /**
     * Scoped to this fragment and built by the base class's viewModelFactory, so it lives as long
     * as the fragment, not just its view.
     */
    private val viewModel: ManualZoneEnterViewModel by viewModels { viewModelFactory }

    override val headerStringResId: Int = R.string.parking_enter_zone_screen_title

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        ManualZoneEnterFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AbstractActivity)?.setDefaultToolbar(zoneBinding.toolbar.root, true)
        ManualZoneEnterFragmentSetter().setParams(binding, uiParams)

        // Both the customer and the person may be null; the two fields are then set to null and
        // show nothing.
        val person = repository.accountRepository.currentCustomer?.person
        with(zoneBinding) {
            locationZoneItem.setText(person?.defaultParkFacility?.name)
            countryZoneItem.setText(person?.favouriteCountry)
            // Runs after every edit, including the clearing done in showZoneNotFound, so the
            // button always follows the field's content.
            zoneCodeEditText.doAfterTextChanged { updateButton() }
            // Returning true consumes done and search so the keyboard does no default action; any
            // other action returns false and is left to the system.
            zoneCodeEditText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submit()
                    true
                } else false
            }
            floatingBottomButton.root.text = getTranslatedString(R.string.general_confirm)
            floatingBottomButton.root.setOnClickListener { submit() }
            zoneCodeInfo.setOnClickListener {
                showAlertDialog(messageId = R.string.parking_enter_zone_info_message, positiveOnClick = { dialog, _ -> dialog.dismiss() })
            }
        }
        // Sets the starting state: disabled for an empty field, enabled if the field already holds
        // text.
        updateButton()

        // Tied to viewLifecycleOwner so the observer stops when the view is destroyed and is not
        // added twice when the view is recreated.
        viewModel.posResult.observe(viewLifecycleOwner) { result ->
            hideProgressDialog()
            when (result) {
                is HttpResult.Success -> {
                    val pos = result.data
                    // A successful reply without data means no zone matched the code, and is
                    // treated like an error.
                    if (pos == null) {
                        showZoneNotFound()
                    } else {
                        // The map screen below starts the purchase for the zone.
                        activity?.onBackPressed()
                        // The found POS is the notification's payload.
                        NotificationCenter.notify(NotificationCenter.ON_RE_INIT_ON_STREET_ORDER, pos)
                    }
                }
                is HttpResult.Error -> showZoneNotFound()
            }
        }
    }

    private fun showZoneNotFound() {
        // Clearing the field also disables the confirm button through the text listener.
        zoneBinding.zoneCodeEditText.setText(null)
        showAlertDialog(R.string.error_zone_not_found_title, R.string.error_zone_not_found_message, positiveOnClick = { dialog, _ -> dialog.dismiss() })
    }

    /**
     * Null text gives an empty string; "  A12 " gives "A12".
     */
    private fun zoneCode(): String = zoneBinding.zoneCodeEditText.text?.toString()?.trim().orEmpty()

    private fun updateButton() {
        // Returns without change when the binding is not this screen's type, where zoneBinding
        // would throw.
        val binding = binding as? ManualZoneEnterFragmentBinding ?: return
        // A field of only spaces counts as blank, matching submit, which trims before checking for
        // an empty code.
        binding.floatingBottomButton.root.isEnabled = !binding.zoneCodeEditText.text.isNullOrBlank()
    }

    private fun submit() {
        val code = zoneCode()
        // Needed because the keyboard action reaches submit even while the button is disabled.
        if (code.isEmpty()) return
        hideSoftKeyboard()
        // Null when the fragment has no context or the application is not ApplicationParkeon; the
        // lookup then gets a null language.
        val language = (context?.applicationContext as? ApplicationParkeon)?.language
        // True means a lookup has started and its answer will reach the posResult observer, which
        // hides this dialog; false means none started, so the zone is reported missing
        // immediately.
        if (viewModel.findZone(code, language)) {
            displayProgressDialog()
        } else {
            showZoneNotFound()
        }
    }
}
