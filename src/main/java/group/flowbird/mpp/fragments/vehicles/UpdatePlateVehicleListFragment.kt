/*
 * Lets the user pick a vehicle to replace the one on an existing order, confirm the swap in a
 * dialog that shows the old and new plates, and send the change through the view model. A vehicle
 * comes either from a click in the list or from an ON_VEHICLE_ADDED notification, and both go
 * through onVehicleSelected, the confirm dialog and then updatePlate. The observer set up in
 * initViewModel handles the result: success opens the confirmation screen, while a non-forced
 * request can end in the permit-not-found dialog (which retries with force) or the platform-down
 * dialog (which leaves the screen). onViewCreated must read the arguments before anything else
 * uses the plate or the order id.
 */
package group.flowbird.mpp.fragments.vehicles

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.confirm_initializers.PlateUpdateConfirmationInit
import group.flowbird.mpp.adapters.vehicle.adapter.AddPickVehicleAdapter
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.InitUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.viewModel.vehicle.UpdatePlateVehicleListViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnFloatingActionButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

/**
 * Fragment used to select a new vehicle replacing the current one on an order.
 *
 * This fragment displays a list of vehicles and asks to confirm the user choice to order.
 *
 * Use the [UpdatePlateVehicleListFragment.createArguments] method to pass arguments to the fragment.
 *
 * @see VehicleListFragment
 */
class UpdatePlateVehicleListFragment : VehicleListFragment() {
    /**
     * Kept after a successful update so that a later ON_NOTE_UPDATED notification can write its
     * note onto this order.
     */
    private var confirmedOrder: OrderConfirmationJson? = null
    private var currentVehicleCategory: String? = null
    /**
     * Set in onViewCreated from the arguments, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentVehiclePlate: String
    private lateinit var orderId: String
    /**
     * Computed in setUpViews and read by setUpSwipeRefresh, so the first must run before the
     * second.
     */
    private var canEditVehicles = false
    /**
     * Assigned by updatePlate and read by the permit-not-found retry, which can only appear after
     * a first updatePlate call.
     */
    private lateinit var selectedVehicle: IdentifiedVehicle

    /**
     * Each clicked list item is turned into an IdentifiedVehicle and sent into the same flow used
     * for newly added vehicles.
     */
    override val pagedListAdapter: AddPickVehicleAdapter = AddPickVehicleAdapter(uiParams) { vehicle ->
        onVehicleSelected(vehicle.toIdentifiedVehicle())
    }

    override val viewModel: UpdatePlateVehicleListViewModel by viewModels { viewModelFactory }

    /**
     * Picks the drawable from the vehicle category, which may be null, and tints it with the theme
     * color; returns null when no drawable is found.
     */
    private fun loadVehicleIcon(view: View, category: String?): Drawable? {
        val icon = AppCompatResources.getDrawable(
            view.context,
            resHelper.getVehicleIconId(category)
        )
        return icon?.applyTintColorOnDrawable(uiParams.themeColor)
    }

    private fun initViewModel() {
        // Bound to the view lifecycle so results stop arriving once the view is destroyed; every
        // result first hides the progress dialog shown by updatePlate.
        viewModel.updatePlateResult.observe(viewLifecycleOwner)
        { (result, force) ->
            hideProgressDialog()
            // A forced request sends every error to the generic handler. Because the 422 retry is
            // itself forced, a second 422 cannot reopen the retry dialog in a loop.
            if (force) {
                when (result) {
                    is HttpResult.Success -> {
                        onPlateUpdateSucceeded(result.data)
                    }

                    is HttpResult.Error -> {
                        onUnSuccessResponse(result.parkeonApiError)
                    }
                }
            } else {
                when (result) {
                    is HttpResult.Success -> {
                        onPlateUpdateSucceeded(result.data)
                    }

                    is HttpResult.Error -> {
                        // 422: no existing permit found, 424: permit platform unavailable
                        when (result.parkeonApiError.responseErrorCode) {
                            // Offers to resend the same vehicle with force set to true.
                            422 -> showPermitNotFoundDialog()
                            // Sends the user back from this screen instead of offering a retry.
                            424 -> showPlatformDownDialog()
                            else -> onUnSuccessResponse(result.parkeonApiError)
                        }
                    }
                }
            }
        }
    }

    /**
     * The order may be null. It is stored and tracked either way, but the confirmation screen only
     * opens for a non-null order.
     */
    private fun onPlateUpdateSucceeded(newConfirmedOrder: OrderConfirmationJson?) {
        confirmedOrder = newConfirmedOrder
        newConfirmedOrder?.let { showConfirmationScreen(it) }
        trackScreen(getString(R.string.stats_screen_epermit_update_plate_confirmation))
        trackEvent(
            getString(R.string.stats_category_feature),
            getString(R.string.stats_action_request),
            getString(R.string.stats_label_update_plate),
            null
        )
    }

    /**
     * These parameters shadow the fields of the same name; the values passed in are the ones shown
     * in the dialog and sent on confirm.
     */
    private fun showReplaceConfirmDialog(
        currentVehiclePlate: String,
        vehicleCategory: String?,
        selectedVehicle: IdentifiedVehicle,
        context: Activity
    ) {
        Popup(context, uiParams).apply {
            setIcon(R.mipmap.ic_launcher)
            setView(
                createReplaceDialogView(
                    context = context,
                    currentVehiclePlate = currentVehiclePlate,
                    vehicleCategory = vehicleCategory,
                    selectedVehicle = selectedVehicle
                )
            )

            // Confirming ends any search mode and closes the dialog before the request starts.
            setPositiveButton(R.string.general_confirm)
            { dialog: DialogInterface, _: Int ->
                searchMode?.finish()
                dialog.dismiss()
                // force is the negation of the permit-check flag. With the check on, force is
                // false and a 422 or 424 leads to its dialog. With the check off, force is true
                // and those codes go to the generic error handler.
                updatePlate(selectedVehicle, (uiParams.isCheckPermitOnUpdatePlate.not()))
            }

            setNegativeButton(R.string.general_cancel)
            displayDialog(this)
        }
    }

    private fun onVehicleSelected(plate: IdentifiedVehicle) {
        activity?.let { activity ->
            showReplaceConfirmDialog(
                currentVehiclePlate = currentVehiclePlate,
                vehicleCategory = currentVehicleCategory,
                selectedVehicle = plate,
                context = activity
            )
        }
    }

    private fun showPlatformDownDialog() {
        Popup(
            context = requireContext(),
            uiParams = uiParams,
            titleTextResId = R.string.stockholm_existing_permit_pop_up_platform_down_title
        ).apply {
            setMessage(R.string.stockholm_existing_permit_pop_up_platform_down_text)
            setPositiveButton(R.string.general_ok) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // Leaves this screen, because the update cannot go through while the platform is
                // down.
                requireActivity().onBackPressed()
            }
            displayDialog(this)
        }
    }

    private fun showPermitNotFoundDialog() {
        Popup(
            context = requireContext(),
            uiParams = uiParams,
            titleTextResId = R.string.stockholm_existing_permit_pop_up_not_found_title
        ).apply {
            setMessage(R.string.stockholm_existing_permit_pop_up_not_found_text)
            setPositiveButton(R.string.general_confirm) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // Reuses the vehicle stored by the first updatePlate call, now with force set to
                // true.
                updatePlate(selectedVehicle, true)
            }

            setNegativeButton(R.string.general_cancel)
            displayDialog(this)
        }
    }

    /**
     * The cast to a nullable ResultActivity skips this when there is no activity but throws if the
     * host is a different Activity. The ticket mode is set to PLATE_UPDATE before the order is
     * handed to the confirmation screen.
     */
    private fun showConfirmationScreen(newConfirmedOrder: OrderConfirmationJson) {
        (activity as ResultActivity?)?.also {
            newConfirmedOrder.ticketMode = TicketMode.PLATE_UPDATE
            PlateUpdateConfirmationInit.showActivity(it, newConfirmedOrder, null)
        }
    }

    private fun setUpViews() {
        // The comparison with true turns a missing customer or person into false, which hides the
        // add button.
        canEditVehicles = repository.accountRepository.currentCustomer?.person?.canEditVehicles == true
        getVehicleBinding().fabVehicleAction.apply {
            visibility = if (canEditVehicles) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Branding colors are applied only when the button is visible.
            if (canEditVehicles) {
                applyColorOnFloatingActionButton(
                    backgroundColor = uiParams.themeColor,
                    iconTintColor = uiParams.primaryButton100
                )
            }
        }
    }

    /**
     * Despite its name, this only wires the add button. It opens AddVehicleFragment with the
     * current item count, and a vehicle added there comes back through ON_VEHICLE_ADDED into the
     * same confirm dialog. Nothing is wired when editing is not allowed.
     */
    private fun setUpSwipeRefresh() {
        if (canEditVehicles) {
            getVehicleBinding().fabVehicleAction.apply {
                setOnClickListener {
                    searchMode?.finish()
                    screenManager?.goToFragment(
                        AddVehicleFragment::class.java.canonicalName,
                        AddVehicleFragment.createArgument(pagedListAdapter.itemCount),
                        false
                    )
                }
            }
        }
    }

    /**
     * The vehicle is stored before the request so that a 422 retry can resend it. The progress
     * dialog opened here is closed by the observer in initViewModel.
     */
    private fun updatePlate(selectedVehicle: IdentifiedVehicle, force: Boolean) {
        this.selectedVehicle = selectedVehicle
        val orderToModify = InitUtils.initEmptyOrderToModyCarPlate(activity, selectedVehicle)
        viewModel.updatePlate(orderToModify, orderId, force)
        displayProgressDialog()
    }

    private fun createReplaceDialogView(
        context: Activity,
        currentVehiclePlate: String,
        vehicleCategory: String?,
        selectedVehicle: IdentifiedVehicle
    ): View {
        // The fragment's root gives the layout its parameters, but the view is not attached to it
        // because the popup owns it.
        val view = context.layoutInflater.inflate(R.layout.car_replace_dialog, this.view as? ViewGroup, false)

        val oldCarIcon = view.findViewById<ImageView>(R.id.car_replace_old_car_icon)
        val newCarIcon = view.findViewById<ImageView>(R.id.car_replace_new_car_icon)
        val oldCarPlate = view.findViewById<TextView>(R.id.car_replace_old_car_plate)
        val newCarPlate = view.findViewById<TextView>(R.id.car_replace_new_car_plate)

        // The old icon uses the category passed in from the arguments, and the new icon uses the
        // category of the picked vehicle.
        oldCarIcon?.setImageDrawable(loadVehicleIcon(view, vehicleCategory))
        oldCarPlate?.run {
            applyTextColor(uiParams.themeColor)
            text = currentVehiclePlate
        }
        oldCarIcon?.applyTintColorOnImageView(uiParams.themeColor)

        newCarIcon?.setImageDrawable(loadVehicleIcon(view, selectedVehicle.category))
        newCarPlate?.run {
            applyTextColor(uiParams.themeColor)
            text = selectedVehicle.plate
        }
        newCarIcon?.applyTintColorOnImageView(uiParams.themeColor)

        return view
    }

    override fun onNotification(id: Int, data: Any?) {
        super.onNotification(id, data)
        when (id) {
            // The data is cast without a check, so a payload of another type throws
            // ClassCastException.
            NotificationCenter.ON_VEHICLE_ADDED -> onVehicleSelected(data as IdentifiedVehicle)
            // Does nothing until an update has succeeded with a non-null order.
            NotificationCenter.ON_NOTE_UPDATED -> confirmedOrder?.note = data as String
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing plate or order id throws IllegalArgumentException, while the category is
        // optional and may stay null.
        requireArguments().let { args ->
            currentVehicleCategory = args.getString(EXTRA_CURRENT_VEHICLE_CATEGORY)
            currentVehiclePlate = args.getString(EXTRA_CURRENT_VEHICLE_PLATE)
                ?: throw IllegalArgumentException("No Vehicle plate")
            orderId = args.getString(EXTRA_CURRENT_ORDER_ID_FOR_UPDATE)
                ?: throw IllegalArgumentException("No Order ID")
        }

        // setUpViews must run before setUpSwipeRefresh, which reads the canEditVehicles value it
        // sets.
        setUpViews()
        initViewModel()
        setUpSwipeRefresh()
    }

    companion object {
        private const val EXTRA_CURRENT_ORDER_ID_FOR_UPDATE = "currentOrderIdForUpdate"
        private const val EXTRA_CURRENT_VEHICLE_PLATE = "currentVehiclePlate"
        private const val EXTRA_CURRENT_VEHICLE_CATEGORY = "currentVehicleCategory"

        /**
         * Builds the bundle read back in onViewCreated. The order id and plate must be present,
         * and the category may be null.
         */
        fun createArguments(
            orderId: String,
            currentVehicleCategory: String?,
            currentVehiclePlate: String
        ) = bundleOf(
            EXTRA_CURRENT_ORDER_ID_FOR_UPDATE to orderId,
            EXTRA_CURRENT_VEHICLE_CATEGORY to currentVehicleCategory,
            EXTRA_CURRENT_VEHICLE_PLATE to currentVehiclePlate
        )
    }
}
