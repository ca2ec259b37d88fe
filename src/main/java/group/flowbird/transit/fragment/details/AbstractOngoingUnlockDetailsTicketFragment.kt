/*
 * Drives the details screen of an ongoing unlock ticket: it styles the extend-time and new-ride
 * actions, opens the QR scanner and shows its unlock result, and extends the ride once a station
 * and a location are known. Extending time goes in steps: the extend action opens the station
 * screen with this class's canonical name, a 207 notification carrying that key saves the station,
 * and then, once location permission is granted, the user's location is passed to
 * model.extendTime. The unlock result reaches showUnlockResult either from the scanner's result or
 * from the fragment arguments. Subclasses supply the toolbar and, optionally, the action views.
 */
package group.flowbird.transit.fragment.details

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import lordeno.response.model.Station
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.translation.model.MButton
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.fragment.StationFragment
import group.flowbird.transit.fragment.dialog.SimpleDialog
import group.flowbird.transit.fragment.dialog.UnlockBikeResult
import group.flowbird.transit.fragment.dialog.WarningLocationPopup
import group.flowbird.transit.fragment.scanner.LocationControl
import group.flowbird.transit.fragment.scanner.TransitQrScannerActivity
import group.flowbird.transit.fragment.scanner.UnlockResult
import group.flowbird.transit.model.KeyWithData
import group.flowbird.transit.viewmodel.OngoingUnlockTicketDetailsViewModel

abstract class AbstractOngoingUnlockDetailsTicketFragment: CommonActiveTicketDetailsFragment() {
    /**
     * Created in onAttach and set back to null in onDestroy; while it is null,
     * startLocationTracking does nothing.
     */
    private var locationControl: LocationControl? = null


    /**
     * Scoped to this fragment, so it holds the product and station only for this screen.
     */
    protected val model: OngoingUnlockTicketDetailsViewModel by viewModels()
    abstract val toolbar: Toolbar

    // Key under which the station screen reports the selected station back to this fragment
    private val canonicalName: String?
        get() = AbstractOngoingUnlockDetailsTicketFragment::class.java.canonicalName

    /**
     * Returning null from any of these skips its styling and click binding, and leaves it out of
     * the offline toggling in accessMode.
     */
    open fun extendTimeActionView(): MButton? = null
    open fun extendTimeInstructionView(): MTextView? = null
    open fun startNewRideActionView(): MButton? = null


    @SuppressLint("MissingPermission") // Permission is requested by doAfterLocationPermissionsGranted
    private fun startLocationTracking() {
        // The location callback calls extendTime after onNotification has already saved the
        // station, so the model has both values when extending.
        doAfterLocationPermissionsGranted {
            locationControl?.let {
                startLocationUpdates(it)
                it.getUserLocation { location ->
                    model.extendTime(location)
                }
            }

        }
    }
    private fun bindExtendTimeButton() {
        extendTimeActionView()?.let {
            it.applyColorOnButton(uiParams.success100)
            it.applyTextColorOnButton(uiParams.success100)
            it.setText(getTranslatedString(R.string.transit_bought_product_extend_time_extend_button_label))
            // This listener can be replaced by the LocationControl callback from onAttach: a false
            // flag makes the button show the location warning, a true flag makes it open the
            // station screen again.
            it.setOnClickListener(::onStationClick)

        }
        extendTimeInstructionView()?.let {
            it.applyTextColor(uiParams.warning100)
            it.setText(getTranslatedString(R.string.transit_bought_product_extend_time_warning_label))
        }
    }
    private fun bindStartNewRideButton() {
        startNewRideActionView()?.let{
            it.applyColorOnButton(uiParams.primary100)
            it.setText(getTranslatedString(R.string.transit_bought_product_qr_scan_unlock_button_fail_label))
            it.setOnClickListener(::onNewRideClick)

        }
    }

    private fun observeErrors() {
        // Tied to viewLifecycleOwner, so errors stop being delivered once the view is destroyed.
        model.getError.observe(viewLifecycleOwner, ::onTransitError)
    }
    private fun onTransitError(type: ErrorType?) = onErrorEvent(type)

    private fun showLocationWarning() = WarningLocationPopup.open((context as AbstractActivity),uiParams) {}

    private fun openStationScreen() = screenManager?.goToFragment(
        StationFragment::class.java.canonicalName,
        bundleOf("canonical_name" to canonicalName))

    private fun showUnlockResult(result: UnlockResult) {
        UnlockBikeResult().showDialog((context as AbstractActivity), result) {
            arguments?.remove("unlock_result")
            // On ERROR the screen is left and 208 is posted with the product JSON; any other
            // result only posts 216.
            if (result==UnlockResult.ERROR){
                activity?.onBackPressed()
                NotificationCenter.notify(208, model.getProduct().jsonDataAsString)
            }else{
                NotificationCenter.notify(216, null)
            }

        }
    }

    override fun accessMode(isOfflineMode: Boolean) {
        // Both actions are hidden while offline and shown again when online.
        extendTimeActionView()?.isGone = isOfflineMode
        startNewRideActionView()?.isGone = isOfflineMode
    }

    /**
     * The request code 100 must match the check in onActivityResult, or the result falls through
     * to super.
     */
    protected fun goToQrScanner(product: BoughtProduct) = startActivityForResult(
        Intent(context, TransitQrScannerActivity::class.java).putExtras(Bundle().apply {
            putString("product", product.jsonDataAsString)
        }),
        100
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A true unlock_generate_code flag skips the result dialog and only posts 216;
                // otherwise a present unlock_result is shown. A result that is not OK, or has no
                // data, is ignored for this request code.
                if(!data.getBooleanExtra("unlock_generate_code", false)){
                    val result = data.getSerializableExtra("unlock_result")
                    if (result != null) {
                        showUnlockResult(result as UnlockResult)
                    }
                }else{
                    NotificationCenter.notify(216,null)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun onErrorEvent(type: ErrorType?) {
        // Also hides the progress dialog opened in onNotification when the station was saved.
        hideProgressDialog()
        showTransitError(type!!)
    }
    private fun onStationClick(v: View){
        openStationScreen()
    }
    private fun onNewRideClick(v: View){
        model.startNewRide()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback gets a Boolean; false shows the warning at once and also on every later tap
        // of the extend action.
        locationControl = LocationControl(context) {
            if (!it) {
                showLocationWarning()
                extendTimeActionView()?.setOnClickListener {
                    showLocationWarning()
                }
            }else{
                extendTimeActionView()?.setOnClickListener {
                    openStationScreen()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The product must be set before showUnlockResult, because the ERROR path reads
        // model.getProduct().
        arguments?.let { arg ->
            model.setProduct(BoughtProduct(arg.getString("product")))
            // The unlock result can also arrive through the fragment arguments, so the dialog
            // shows when the screen is first created, not only after a scan. Closing the dialog
            // removes it, so a recreated screen shows it again only while it is unanswered.
            val result = arg.get("unlock_result")
            if (result != null) {
                showUnlockResult(result as UnlockResult)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference created in onAttach.
        locationControl = null
    }

    protected fun timeExtendSuccessDialog() {
        activity?.supportFragmentManager?.let { manager ->
            SimpleDialog.getInstance(R.string.transit_extend_time_popup_title,
                R.string.transit_extend_time_popup_message,R.string.general_ok, R.drawable.ic_check_circle_mark,
                null,false).apply {
                // Confirming posts 216, the same id used after a successful unlock.
                setOnConfirmClickListener{ NotificationCenter.notify(216,null)}
            }.show(manager, SimpleDialog::class.java.name)
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is installed only when the host is an AbstractActivity; with any other host
        // this step is skipped.
        setHasOptionsMenu(true)
        (activity as? AbstractActivity)?.setDefaultToolbar(toolbar)
        observeErrors()
        bindExtendTimeButton()
        bindStartNewRideButton()
    }
    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        when(id) {
            207 -> {
                val param = obj as? KeyWithData
                // Only a 207 whose key equals this class's canonical name is handled, so stations
                // picked for other screens are ignored. The progress dialog stays open until an
                // error hides it.
                if (param != null && param.key == canonicalName) {
                    displayProgressDialog()
                    model.saveStation(Station(param.data))
                    startLocationTracking()
                }
            }
        }
    }
}
