/*
 * Scans a QR code with the camera to unlock a bought product, or lets the user pick a station and
 * receive a generated code instead. onCreate hands the product from the arguments to the view
 * model, and onViewCreated wires the views, the scanner listener and the LiveData observers.
 * Scanned or generated codes come back through LiveData, are confirmed in a popup, and end with an
 * activity result and a back press. The camera runs between onResume and onPause. Location updates
 * feed LocationControl, whose latest value is sent with every unlock or code request.
 */
package group.flowbird.transit.fragment.scanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.Station
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.TransitQrScannerActivityBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.fragment.StationFragment
import group.flowbird.transit.fragment.dialog.WarningLocationPopup
import group.flowbird.transit.model.KeyWithData
import group.flowbird.transit.utils.view.setVisibleView
import group.flowbird.transit.viewmodel.TransitQrScannerViewModel

/**
 * The screen-name resource id defaults to null; the fragment relies on the base class for binding,
 * dialogs, translations and permission helpers.
 */
class TransitQrScannerFragment(override val trackScreenNameResId: Int? = null) : HeaderAbstractFragment() {

    /**
     * Casts the base binding to the type created in initViewBinding, so it is only usable while
     * that binding exists.
     */
    private val scannerBinding: TransitQrScannerActivityBinding
        get() = binding as TransitQrScannerActivityBinding

    private val scannerViewModel by viewModels<TransitQrScannerViewModel>()

    /**
     * Mirrors the torch state so each tap of the flashlight button can invert it.
     */
    private var flashOn = false
    /**
     * Assigned in onAttach, so it is ready before onResume, onNotification and the confirm popups
     * read it.
     */
    private lateinit var locationControl: LocationControl

    override fun initViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ViewBinding {
        return TransitQrScannerActivityBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The callback receives whether a user location is available; on false the camera stops
        // and a warning popup opens, whose action leaves the screen.
        locationControl = LocationControl(context) { userLocation ->
            if (userLocation.not()) {
                stopScanning()
                WarningLocationPopup.open(
                    context as AbstractActivity,
                    uiParams,
                ) {
                    activity?.onBackPressed()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // get the passed ticket
        scannerViewModel.setData(BoughtProduct(arguments?.getString("product")))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A local copy avoids repeating the cast in the getter for every view access below.
        val scannerBinding = scannerBinding

        // load the monabike image
        Glide.with(scannerBinding.imageMonabike.context)
            .load(scannerViewModel.getImageProduct())
            .centerCrop()
            .into(scannerBinding.imageMonabike)

        // setup texts (colors / content)
        scannerBinding.instructionScan.run {
            applyTextColor(uiParams.white100)

            text = getTranslatedString(
                R.string.transit_qr_scan_tips_screen_label
            )
        }

        scannerBinding.textLargeOr.run {
            applyTextColor(uiParams.white100)

            text = getTranslatedString(
                R.string.transit_qr_scan_or_screen_label
            )
        }

        scannerBinding.instructionCode.run {
            applyTextColor(uiParams.white100)

            text = getTranslatedString(
                R.string.transit_qr_scan_get_code_screen_label
            )
        }

        // line color of the scan area
        scannerBinding.transitQrScanArea.setLineColor(uiParams.primary100)

        // setup barcode scanner
        with(scannerBinding.transitQrScannerView) {
            setQRDecodingEnabled(true)
            // Refocuses every 2000 ms, so codes at changing distances stay readable.
            setAutofocusInterval(2000L)
            setBackCamera()
            // Both the text and the points are force-unwrapped, so a null from the scanner throws.
            // Only codes whose points lie inside the drawn scan area reach the view model; a code
            // read elsewhere in the camera frame is ignored.
            setOnQRCodeReadListener { text, points ->
                if (scannerBinding.transitQrScanArea.arePointsInsideView(points!!)) {
                    scannerViewModel.codeIsScanned(text!!)
                }
            }
        }

        scannerBinding.transitCloseQrScannerBtn.setOnClickListener {
            activity?.onBackPressed()
        }

        scannerBinding.generateKioskCodeBtn.run {
            text = getTranslatedString(R.string.transit_qr_scan_get_code_button_title)
            applyTextColorOnButton(uiParams.accent100)

            setOnClickListener {
                // Opens the station picker and passes this class's canonical name as
                // "canonical_name", which comes back as the key checked in onNotification.
                screenManager?.goToFragment(
                    StationFragment::class.java.canonicalName,
                    bundleOf("canonical_name" to TransitQrScannerFragment::class.java.canonicalName)
                )
            }
        }

        // init flashlight button
        initFlashlight()

        // LiveData
        observeScannerActivated()
        observeCodes()
        observeUnlocked()
        observeErrors()
    }

    override fun onResume() {
        super.onResume()

        // Location updates start only once permissions are granted, but the camera starts on every
        // resume regardless.
        doAfterLocationPermissionsGranted {
            startLocationUpdates(locationControl)
        }
        startScanning()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            103 -> {
                // For request code 103, every grant result must be granted and
                // checkLocationPermissions must return true. With an empty grantResults, all() is
                // true, so the outcome rests on checkLocationPermissions alone.
                if (grantResults.all { it == PackageManager.PERMISSION_GRANTED } && activity?.let { checkLocationPermissions(it) } == true) {
                    startLocationUpdates(locationControl)
                }
            }
        }
    }

    override fun onNotification(id: Int, payload: Any?) {
        super.onNotification(id, payload)
        // Notification 207 carries the station chosen in the picker; the key check drops
        // selections made for other screens. A progress dialog is shown, the station is saved, and
        // a code is requested with the current location. The dialog is hidden later in
        // handleGenerateCode or handleError.
        if (id == 207) {
            (payload as? KeyWithData)
                ?.takeIf {
                    it.key == TransitQrScannerFragment::class.java.canonicalName
                }
                ?.let { stationSelected ->
                    displayProgressDialog()
                    scannerViewModel.saveStation(Station(stationSelected.data))
                    scannerViewModel.generateCode(locationControl.userLocation)
                }
        }
    }

    override fun onPause() {
        super.onPause()

        // The camera is released on every pause and restarted in onResume.
        stopScanning()

        // reset flash to be off
        // after come back from background
        flashOn = false
    }

    private fun observeErrors() {
        scannerViewModel.getError.observe(viewLifecycleOwner) { type -> handleError(type) }
    }

    private fun handleError(type: ErrorType?) {
        // The progress dialog is hidden before the error shows; a null error type throws.
        hideProgressDialog()
        showTransitError(type!!)
    }

    private fun observeCodes() {
        scannerViewModel.scannerCodeLiveData.observe(viewLifecycleOwner) { onScannedCodeReceived(it) }

        scannerViewModel.generateCodeLiveData.observe(viewLifecycleOwner) { onGenerateCodeReceived(it) }
    }

    private fun observeScannerActivated() {
        scannerViewModel.scannerIsActivated.observe(viewLifecycleOwner) {
            // A null value from scannerIsActivated throws. Otherwise it switches QR decoding on or
            // off on the scanner view.
            onDecodingEnabledChanged(it!!)
        }
    }

    private fun onDecodingEnabledChanged(isDecodingEnabled: Boolean) {
        scannerBinding.transitQrScannerView.setQRDecodingEnabled(isDecodingEnabled)
    }

    private fun observeUnlocked() {
        scannerViewModel.unlockedLiveData.observe(viewLifecycleOwner) { onUnlockSucceeded(it!!) }
    }

    private fun onUnlockSucceeded(result: UnlockResult) {
        // The scan path reports the unlock result with the generate-code flag false, then leaves
        // the screen.
        setUnlockResult(result, false)
        activity?.onBackPressed()
    }

    private fun onScannedCodeReceived(code: String) {
        handleScannedCode(code)
    }

    private fun onGenerateCodeReceived(code: String) {
        handleGenerateCode(code)
    }

    private fun handleScannedCode(code: String) {
        // The scanned text is not shown; the popup asks the user to confirm the unlock, and unlock
        // runs only on the positive button.
        hideProgressDialog()
        showUnlockConfirm()
    }

    private fun handleGenerateCode(code: String) {
        hideProgressDialog()
        showGenerateCodeConfirm(code)
    }

    private fun showGenerateCodeConfirm(code: String) {
        // The message is the translated prompt followed by a space and the generated code, for
        // example "prompt 1234".
        showConfirmPopup(
            R.string.transit_qr_scan_get_code_confirm_popup_title,
            "${getTranslatedString(R.string.transit_qr_scan_get_code_confirm_popup_message)} $code",
            R.string.parkings_create_ticket_other_vehicles_continue_btn_label,
        ) {
            // In the generate-code path the result is recorded as SUCCESS with the flag true,
            // without calling unlock.
            setUnlockResult(UnlockResult.SUCCESS, true)
            activity?.onBackPressed()
        }
    }

    /**
     * Builds a non-cancelable popup. The positive button dismisses it and then runs func; the
     * negative button asks the view model to activate the scanner again. If the fragment has no
     * context, nothing is shown.
     */
    private fun showConfirmPopup(title: Int, message: String, positiveBtnText: Int, func: () -> Unit) {
        context?.let {
            val popup = Popup(it, uiParams, title)

            popup.setMessage(message)
            popup.setCancelable(false)
            popup.setPositiveButton(
                positiveBtnText
            ) { di, _ ->
                di?.dismiss()
                func()
            }
            popup.setNegativeButton(R.string.general_cancel) { _, _ ->
                scannerViewModel.activateScanner()
            }

            displayDialog(popup)
        }
    }

    private fun showUnlockConfirm() {
        showConfirmPopup(
            R.string.transit_qr_scan_unlock_confirm_popup_title,
            getString(R.string.transit_qr_scan_unlock_confirm_popup_message),
            R.string.transit_qr_scan_unlock_confirm_button_label,
        ) {
            // Sends the latest location with the unlock; the outcome arrives through
            // unlockedLiveData or getError.
            scannerViewModel.unlock(locationControl.userLocation)
        }
    }

    /**
     * Start the Scanner
     */
    private fun startScanning() {
        scannerBinding.transitQrScannerView.startCamera()
    }

    /**
     * Stop the Scanner
     */
    private fun stopScanning() {
        scannerBinding.transitQrScannerView.stopCamera()
    }

    /**
     * Init flash button visibility and click listener
     */
    private fun initFlashlight() {
        // The button keeps its listener only on devices reporting a camera flash; otherwise it is
        // hidden. With no context, the button is left untouched.
        context?.packageManager?.let { packageManager ->
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                scannerBinding.flashlightBtn.setOnClickListener {
                    toggleFlashlight(it)
                }
            } else {
                scannerBinding.flashlightBtn.setVisibleView(false)
            }
        }
    }

    /**
     * Toggle torch
     *
     * @param view, the flashlight button
     */
    private fun toggleFlashlight(view: View) {
        // Flips the stored state and pushes it to the scanner view, so the state and the torch
        // stay in step.
        flashOn = !flashOn
        applyFlashlight(flashOn)
    }

    /**
     * Enable or disable the flashlight (depending the state of the user)
     *
     * @param isFlashOn, boolean indicating flashlight state
     */
    private fun applyFlashlight(isFlashOn: Boolean) {
        scannerBinding.transitQrScannerView.setTorchEnabled(isFlashOn)
    }

    /**
     * Both success paths return RESULT_OK with the product JSON, the unlock result and whether the
     * code came from the kiosk path. Nothing is set when the fragment is detached.
     */
    private fun setUnlockResult(unlockResult: UnlockResult, isUnlockViaGenerateCode: Boolean) {
        activity?.let { activity ->
            activity.setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("product", scannerViewModel.boughtProduct.jsonDataAsString)
                    putExtra("unlock_result", unlockResult)
                    putExtra("unlock_generate_code", isUnlockViaGenerateCode)
                },
            )
        }
    }
}
