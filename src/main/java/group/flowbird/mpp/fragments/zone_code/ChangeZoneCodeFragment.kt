/*
 * Lets the user type a zone code for a parking facility whose ID comes from the fragment
 * arguments, with the confirm button enabled only while the field has text. Confirming reads the
 * text, shows a progress dialog, waits, and then asks Rest.getPos through
 * BaseRepository.safeApiCall, passing the facility ID, the code and the application's language. A
 * successful result with data is broadcast through NotificationCenter under
 * ON_RE_INIT_ON_STREET_ORDER. An error clears the field and shows a zone-not-found alert. Callers
 * build the arguments with createArgument so that onCreate finds the "parkFacilityId" key.
 */
package group.flowbird.mpp.fragments.zone_code

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.ChangeZoneCodeFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChangeZoneCodeFragment : HeaderAbstractFragment() {

    /**
     * Set only in onCreate, and only when the fragment has arguments; verifyZoneCode reads it, so
     * arguments must be supplied before the user can confirm.
     */
    private lateinit var parkFacilityId: String

    /**
     * Narrows the base class binding to this screen's binding type so its views can be reached
     * directly.
     */
    override val binding: ChangeZoneCodeFragmentBinding
        get() {
            return super.binding as ChangeZoneCodeFragmentBinding
        }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ChangeZoneCodeFragmentBinding = ChangeZoneCodeFragmentBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key throws during creation, so the screen never runs without a facility
            // ID.
            parkFacilityId = it.getString("parkFacilityId") ?: throw IllegalArgumentException("No Facility ID")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any menu items added by the base class or the activity, leaving the toolbar
        // empty.
        menu.clear()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the field regains focus and the keyboard each time the screen
        // returns to the foreground.
        binding.zoneCodeEditText.apply {
            requestFocus()
            showSoftKeyboard(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a NoTitleActivity; with no activity attached, all view setup is
        // skipped.
        val activity = (this.activity as NoTitleActivity?) ?: return
        binding.apply {

            activity.setDefaultToolbar(binding.toolbar.root)

            zoneCodeRoot.setBackgroundColor(uiParams.subViewBGColor)

            buttonWithBackground.buttonBackground.setBackgroundColor(uiParams.subViewBGColor)
            buttonWithBackground.button.apply {
                text = getTranslatedString(R.string.general_confirm)
                // Stays disabled until the text watcher below sees input.
                isEnabled = false
                applyMainThemeButtonBackground(uiParams)
                setOnClickListener { onConfirmClick(binding, this@ChangeZoneCodeFragment, it) }
            }

            header.headerTextView.setText(R.string.parking_enter_zone_screen_title)

            zoneCodeEditText.apply {
                applyTextColor(uiParams.mainTextColor)
                setHintTextColor(uiParams.inputHintTextColor)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }

                    override fun afterTextChanged(s: Editable?) {
                        binding.buttonWithBackground.button.apply {
                            // Typing "A1" enables the button and deleting back to "" disables it;
                            // spaces alone count as input.
                            isEnabled = !s?.toString().isNullOrEmpty()
                        }
                    }
                })
            }
            info.apply {
                applyTintColorOnImageView(uiParams.inputHintTextColor)
                setOnClickListener { onInfoClick(this@ChangeZoneCodeFragment, it) }
            }
        }
    }

    private fun onConfirmClick(viewBinding: ChangeZoneCodeFragmentBinding, fragment: ChangeZoneCodeFragment, view: View) {
        val zoneCode = viewBinding.zoneCodeEditText.text?.toString()
        // A null text does nothing, so no request is made.
        zoneCode?.let {
            fragment.verifyZoneCode(zoneCode)
        }
    }

    private fun onInfoClick(fragment: ChangeZoneCodeFragment, view: View) {
        fragment.showAlertDialog(messageId = R.string.parking_enter_zone_info_message, positiveOnClick = this::onInfoDialogDismiss)
    }

    private fun onInfoDialogDismiss(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun verifyZoneCode(code: String) {
        // A detached fragment returns before the progress dialog is shown, so there is nothing to
        // hide later.
        context ?: return
        displayProgressDialog()

        lifecycleScope.launch {
            // Waits 1500 ms with the progress dialog visible before the request starts;
            // lifecycleScope cancels this if the fragment is destroyed.
            delay(1500)

            when (val res = BaseRepository.safeApiCall {
                Rest.getPos(parkFacilityId, code, (requireContext().applicationContext as ApplicationParkeon).language)
            }) {
                is HttpResult.Success -> {
                    hideProgressDialog()
                    // With null data the progress dialog is already hidden and nothing is
                    // broadcast, so the user stays on this screen.
                    res.data ?: return@launch
                    NotificationCenter.notify(NotificationCenter.ON_RE_INIT_ON_STREET_ORDER, res.data)
                }
                is HttpResult.Error -> showZoneNotFound()
            }
        }
    }

    private fun showZoneNotFound() {
        hideProgressDialog()
        // Clearing the text fires the watcher, which disables the confirm button again.
        binding.zoneCodeEditText.setText(null)
        showAlertDialog(R.string.error_zone_not_found_title, R.string.error_zone_not_found_message, positiveOnClick = this::onErrorDialogDismiss)
    }

    private fun onErrorDialogDismiss(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object {
        /**
         * The key must match the one read in onCreate.
         */
        fun createArgument(facilityId: String): Bundle {
            return Bundle().apply {
                putString("parkFacilityId", facilityId)
            }
        }
    }
}
