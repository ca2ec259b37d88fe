/*
 * Collects a city, a fine number and a vehicle plate, asks the view model to create a fine order,
 * and opens the payment summary on success. Cities come from a park-facility request started in
 * onViewCreated. Choosing one, from the dialog or automatically when only one exists, installs a
 * fine-number text watcher that matches the city's prefix. A favourite vehicle prefills the plate
 * and its country, and every relevant edit reruns checkFindButtonEnability, which gates the find
 * button.
 */
package group.flowbird.mpp.fragments.more

import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.FpsSearchFragmentBinding
import group.flowbird.mpp.fragments.FinePaymentFragment
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.model.pojo.FineOrder
import group.flowbird.mpp.model.pojo.searchFields.ParkFacility
import group.flowbird.mpp.rest.FinesErrorProvider
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.viewModel.fines.FineSearchViewModel
import group.flowbird.mpp.views.util.FPSNumberNonFranceTextWatcher
import group.flowbird.mpp.views.util.FPSNumberTextWatcher
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.FineSearchFragmentSetter

/**
 * Finds a fine by city, fine number and vehicle plate; a found fine opens its summary.
 */
open class FineSearchFragment : ScreenTrackAbstractFragment() {

    protected val fpsBinding: FpsSearchFragmentBinding
        get() = binding as FpsSearchFragmentBinding

    private val fineSearchViewModel: FineSearchViewModel by viewModels { viewModelFactory }

    /**
     * Filled by the park-facility result and used by both the picker and the single-city shortcut;
     * while it is empty the picker does nothing.
     */
    private var parkFacilities: List<ParkFacility> = emptyList()
    private var selectedParkFacility: ParkFacility? = null
    /**
     * Kept so the previous city's watcher can be removed before the next one is added; otherwise
     * two watchers would format the same field.
     */
    private var fpsNumberWatcher: TextWatcher? = null
    /**
     * Country of the prefilled favourite vehicle; it becomes null once the plate is edited, and
     * findFine then falls back to the customer's favourite country code or an empty string.
     */
    private var vehicleCountryCode: String? = null

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FpsSearchFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FineSearchFragmentSetter().setParams(binding, uiParams)

        with(fpsBinding) {
            headerTextView.headerTextView.text = getTranslatedString(R.string.fps_proposal_pay_fps_button)
            // Not focusable, so a tap opens the city picker instead of the keyboard.
            cityPickInputField.isFocusable = false
            cityPickInputField.setOnClickListener { openCityPicker() }
            vehicleTextInputField.editText?.doAfterTextChanged {
                // A typed plate no longer belongs to the favourite vehicle's country.
                vehicleCountryCode = null
                checkFindButtonEnability()
            }
            floatingBottomButton.root.setOnClickListener { findFine() }
        }

        fineSearchViewModel.favoriteVehicle.observe(viewLifecycleOwner) { vehicle ->
            val field = fpsBinding.vehicleTextInputField.editText ?: return@observe
            // The favourite only fills an empty field. setText fires the plate listener, which
            // clears vehicleCountryCode, so the country has to be set after it.
            if (vehicle != null && field.text.isNullOrEmpty()) {
                field.setText(vehicle.plate)
                vehicleCountryCode = vehicle.countryPlate
            }
        }
        fineSearchViewModel.parkFacilityWithFPSPaymentResult.observe(viewLifecycleOwner) { result ->
            hideProgressDialog()
            when (result) {
                is HttpResult.Success -> {
                    parkFacilities = result.data.orEmpty()
                    // A single city needs no choice.
                    if (selectedParkFacility == null && parkFacilities.size == 1) selectParkFacility(parkFacilities[0])
                }
                is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
            }
        }
        fineSearchViewModel.fineOrderCreateResult.observe(viewLifecycleOwner) { result ->
            hideProgressDialog()
            when (result) {
                is HttpResult.Success -> (result.data as? FineOrder)?.let { goToFineSummary(it) }
                // A refused fine names its cause in the error body, e.g. "FPS already paid".
                is HttpResult.Error -> FinesErrorProvider(result.parkeonApiError.rawMessage).getUserMessageResId()
                    ?.let { displayMessage(it) } ?: onUnSuccessResponse(result.parkeonApiError)
            }
        }

        // On a first creation savedInstanceState is null and the cities are always requested;
        // after recreation they are requested only if the list is still empty.
        if (savedInstanceState == null || parkFacilities.isEmpty()) {
            displayProgressDialog()
            fineSearchViewModel.getParkFacilityWithFPSPayment()
        }
        checkFindButtonEnability()
    }

    private fun openCityPicker() {
        val context = context ?: return
        // An empty list means the cities have not loaded yet or none exist; no dialog is shown.
        if (parkFacilities.isEmpty()) return
        AlertDialog.Builder(context)
            .setItems(parkFacilities.map { it.name }.toTypedArray()) { dialog, which ->
                selectParkFacility(parkFacilities[which])
                dialog.dismiss()
            }
            .show()
    }

    private fun selectParkFacility(parkFacility: ParkFacility) {
        selectedParkFacility = parkFacility
        with(fpsBinding) {
            cityPickInputField.setText(parkFacility.name)
            // This return leaves selectParkFacility: the city is stored and shown, but no watcher
            // is installed and the button is not rechecked.
            val fpsField = fpsNumberTextInputField.editText ?: return
            fpsNumberWatcher?.let { fpsField.removeTextChangedListener(it) }
            val prefix = parkFacility.finePrefixId
            // A city with a fine prefix uses the legal fine number format, which starts with the
            // prefix; other cities take any letters and digits.
            val watcher = if (!prefix.isNullOrEmpty()) {
                FPSNumberTextWatcher(this@FineSearchFragment, fpsNumberTextInputField, prefix)
            } else {
                FPSNumberNonFranceTextWatcher(this@FineSearchFragment, fpsNumberTextInputField, "")
            }
            fpsNumberWatcher = watcher
            fpsField.addTextChangedListener(watcher)
            // The text is set after the new watcher is added, so a prefill such as "X1 " for
            // prefix "X1" passes through it; the cursor is then moved to the end.
            fpsField.setText(if (!prefix.isNullOrEmpty()) "$prefix " else "")
            fpsField.setSelection(fpsField.text.length)
        }
        checkFindButtonEnability()
    }

    private fun fineNumber(): String =
        fpsBinding.fpsNumberTextInputField.editText?.text?.toString()?.replace(" ", "").orEmpty()

    private fun vehiclePlate(): String =
        fpsBinding.vehicleTextInputField.editText?.text?.toString()?.trim().orEmpty()

    /**
     * The search is possible once a city is chosen and a fine number beyond the city prefix and a
     * plate are typed.
     */
    fun checkFindButtonEnability() {
        val binding = binding as? FpsSearchFragmentBinding ?: return
        // Example: with a 5-character prefix, the number without spaces needs at least 6
        // characters; with no prefix, one character is enough.
        val prefixLength = selectedParkFacility?.finePrefixId?.length ?: 0
        binding.floatingBottomButton.root.isEnabled = selectedParkFacility != null &&
                fineNumber().length > prefixLength &&
                vehiclePlate().isNotEmpty()
    }

    private fun findFine() {
        val parkFacility = selectedParkFacility ?: return
        hideSoftKeyboard()
        val countryCode = vehicleCountryCode
            ?: repository.accountRepository.currentCustomer?.favouriteCountryCode
            ?: ""
        displayProgressDialog()
        fineSearchViewModel.fineOrderCreate(fineNumber(), vehiclePlate(), countryCode, parkFacility.id)
    }

    /**
     * Opens the summary of the fine found.
     */
    protected open fun goToFineSummary(fineOrder: FineOrder) {
        // The summary opens with null arguments, so the order is handed over only by storing it in
        // currentOrder first.
        repository.accountRepository.currentOrder = fineOrder
        screenManager?.goToFragment(FinePaymentFragment::class.java.canonicalName, null, false)
    }
}
