/*
 * Shows the screen that ends an off-street parking session and lets the user swipe to open the
 * exit barrier. onViewCreated themes the views, then subscribes to three view-model streams. The
 * selected door controls the swipe button and warning. The initial order fills the exit-door
 * choice, vehicle, location and start time. The order-confirmation state drives the progress
 * dialog, the result screen or error recovery. A finished swipe locks the button and asks the view
 * model to stop the session, and a door tap goes back to the view model, which publishes the new
 * selection to the door observer.
 */
package group.flowbird.mpp.fragments.payment.offstreet.parkbee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.confirm_initializers.parkbee.StopSessionConfirmationInit
import group.flowbird.mpp.databinding.FragmentParkbeStopSessionBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.rest.DataState
import group.flowbird.mpp.utils.bookmark.StringFormatter
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStopSessionViewModel
import group.flowbird.mpp.views.SwipeButton
import group.flowbird.mpp.views.recycler.OnToggleRecyclerSelectListener
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

/**
 * Acts as the swipe listener and the door-list listener, so both user actions are routed through
 * the same view model.
 */
class ParkbeeStopSessionFragment: HeaderAbstractFragment(),
    SwipeButton.SwipeCompleteListener, OnToggleRecyclerSelectListener<Doors> {

    //----------------------------------------------------------------------------------------------
    //region ::::::::::::::::::::::::::::::::::::: DEPENDENCY INJECTION :::::::::::::::::::::::::::::
    //----------------------------------------------------------------------------------------------

    private val viewModel: ParkbeeStopSessionViewModel by viewModels { viewModelFactory }

    //endregion

    //----------------------------------------------------------------------------------------------
    //region ::::::::::::::::::::::::::::::::::::::: LIFECYCLE :::::::::::::::::::::::::::::::::::::
    //----------------------------------------------------------------------------------------------

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentParkbeStopSessionBinding {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return FragmentParkbeStopSessionBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Outside a ResultActivity the method returns here, so no toolbar, theming or observers
        // are set up and the screen stays unfilled.
        val activity = this.activity as? ResultActivity ?: return
        val uiParams = uiParams
        val binding = requireBinding()

        activity.setDefaultToolbar(binding.toolbar.root)
        applyTheme(binding, uiParams, activity)
        observeViewModel(binding, activity)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears whatever the super call or host added, so this screen shows no options menu.
        menu.clear()
    }

    //endregion

    //----------------------------------------------------------------------------------------------
    //region ::::::::::::::::::::::::::::::::::::::: UI SETUP ::::::::::::::::::::::::::::::::::::::
    //----------------------------------------------------------------------------------------------

    private fun applyTheme(
        binding: FragmentParkbeStopSessionBinding,
        uiParams: UiParams,
        activity: AbstractActivity
    ) {
        binding.carRoot.setBackgroundColor(uiParams.white100)

        binding.currentCarIcon.applyTintColorOnImageView(uiParams.primaryIcon100)
        binding.currentCarLabel.applyTextColor(uiParams.black100)

        // The warning box gets a border drawable in the warning colour on the main background, and
        // its text uses the same warning colour.
        binding.warningMessage.root.background =
            UiParamsSetter.getBorderBackgroundDrawable(
                context = activity,
                borderColor = uiParams.warning100,
                backgroundColor = uiParams.mainBGColor,
            )
        binding.warningMessage.root.applyTextColor(uiParams.warning100)

        binding.swipeButton.apply {
            // The swipe label reads as opening the barrier; completing the swipe calls
            // onSwipeComplete on this fragment.
            setDescriptionText(R.string.parking_off_street_open_barrier_label)
            setOnSwipeCompleteListener(this@ParkbeeStopSessionFragment)
        }

        binding.locationDetailsField.leftImageView
            .applyTintColorOnImageView(uiParams.primaryIcon100)

    }

    private fun FragmentParkbeStopSessionBinding.updateDoorState(door: Doors?) {
        // A null door means nothing is selected, so the swipe stays disabled and the warning
        // hidden until a door is chosen.
        swipeButton.isEnabled = door != null

        warningMessage.root.isVisible = door != null
    }

    private fun setupDoors(
        binding: FragmentParkbeStopSessionBinding,
        doors: List<Doors>
    ) {
        // Only exits are kept, matched without case, so "EXIT" and "exit" both pass and any other
        // door type is dropped.
        val exitDoors = doors.filter { it.doorType.equals("Exit", ignoreCase = true) }
        // The door list is only shown when the user has to choose between several exits
        val hasDoors = exitDoors.size > 1

        with(binding) {
            doorsRecycler.apply {
                setOnToggleSelectListener(this@ParkbeeStopSessionFragment)

                // With exactly one exit it is selected directly and, since hasDoors is false, the
                // list stays hidden. With zero exits the list gets an empty set, nothing is
                // selected and the swipe stays disabled.
                if (exitDoors.size == 1) {
                    // Auto-select single door: set it directly, skip setList()
                    stopSessionViewModel.selectDoor(exitDoors.first())
                } else {
                    setList(exitDoors, uiParams)
                    // When there are several exits, a door already held by the view model is
                    // marked in the new list, so an earlier choice survives a view rebuild.
                    stopSessionViewModel.selectedDoor.value?.let { door ->
                        setInitialSelectedItem(door)
                    }
                }
            }

            doorsRecycler.isVisible = hasDoors
            doorsTitle.isVisible = hasDoors
        }
    }

    private fun bindVehicle(
        binding: FragmentParkbeStopSessionBinding,
        orderConfirmation: OrderConfirmationJson
    ) {
        val vehicle = orderConfirmation.vehicle
        // A missing vehicle passes null label and plate to the formatter rather than skipping the
        // field.
        binding.currentCarLabel.text = StringFormatter.getCarName(
            carLabel = vehicle?.label,
            carPlate = vehicle?.plate,
            context = requireContext()
        )
    }

    private fun bindLocation(
        binding: FragmentParkbeStopSessionBinding,
        orderConfirmation: OrderConfirmationJson
    ) {
        val parkingTicket = orderConfirmation.parkingTicket
        // orEmpty keeps a missing ticket or field from printing as "null" in the text.
        val posLabel = parkingTicket?.posLabel.orEmpty()
        val posNumber = parkingTicket?.posNumber.orEmpty()

        // The number is wrapped in parentheses before formatting, e.g. label "P1" and number "12"
        // are passed as "P1" and "(12)".
        binding.locationDetailsField.setText(
            String.format(
                requireContext().getString(R.string.off_street_title),
                posLabel, "($posNumber)"
            )
        )

        /* Second line with ticket POS address */
        val posCity = parkingTicket?.city.orEmpty()
        val posAddress = parkingTicket?.posAddress.orEmpty()

        // The second line reuses the same format string with city and address as its two
        // arguments.
        binding.locationDetailsField.setSecondLineText(
            String.format(
                requireContext().getString(R.string.off_street_title),
                posCity, posAddress
            )
        )
    }

    private fun bindStartSession(
        binding: FragmentParkbeStopSessionBinding,
        orderConfirmation: OrderConfirmationJson
    ) {
        val uiParams = uiParams
        val table = binding.startSessionTable

        // The start-time table is made visible only once an order has been bound.
        table.root.visibility = View.VISIBLE

        // The safe call skips tinting when the table root has no background.
        table.root.background?.applyTintColorOnDrawable(uiParams.white100)

        table.fromIconStart.applyTintColorOnImageView(uiParams.primaryIcon100)
        table.fromDateStart.applyTextColor(uiParams.black100)
        table.fromTimeStart.applyTextColor(uiParams.black100)
        table.ticketDetailsFromLabelStart.applyTextColor(uiParams.black50)

        // A missing start date leaves both the date and time fields empty.
        val sessionStart = orderConfirmation.startDate
        val startDate = sessionStart?.getMediumDate(context = requireContext())
        table.fromDateStart.text = startDate
        val startTime = sessionStart?.getShortTime(context = requireContext())
        table.fromTimeStart.text = startTime

    }

    //endregion

    //----------------------------------------------------------------------------------------------
    //region :::::::::::::::::::::::::::::::::::::::: BINDING ::::::::::::::::::::::::::::::::::::::
    //----------------------------------------------------------------------------------------------

    private fun observeViewModel(
        binding: FragmentParkbeStopSessionBinding,
        activity: ResultActivity
    ) {
        //------------------------------- selectedDoor ----------------------------------------------
        stopSessionViewModel.selectedDoor.observe(viewLifecycleOwner) { door ->
            binding.updateDoorState(door)
        }
        //------------------------------- initialOrder ----------------------------------------------
        stopSessionViewModel.initialOrder.observe(viewLifecycleOwner) { orderConfirmation ->
            orderConfirmation.firstParkingTicketResponse?.doors?.let {
                // Doors are set up only when the response carries a door list; otherwise the list
                // keeps its current visibility and selection.
                setupDoors(binding, it)
            }
            bindVehicle(binding, orderConfirmation)
            bindLocation(binding, orderConfirmation)
            bindStartSession(binding, orderConfirmation)
        }
        //------------------------------- Orders ----------------------------------------------------
        stopSessionViewModel.orderConfirmationDataState.observe(
            viewLifecycleOwner
        ) { state ->
            when (state) {
                is DataState.Success -> {
                    // The state is reset before the result is used. If the data is not an
                    // OrderConfirmationJson, the observer returns without opening the confirmation
                    // screen.
                    stopSessionViewModel.resetState()
                    val orderConfirmation = state.data as? OrderConfirmationJson ?: return@observe
                    StopSessionConfirmationInit.showActivity(activity, orderConfirmation, null)
                }
                is DataState.Error -> {
                    stopSessionViewModel.resetState()
                    // This undoes the lock that onSwipeComplete set and slides the button back, so
                    // the user can swipe again after the error is shown.
                    with(binding.swipeButton) {
                        setInteractionEnabled(true)
                        reset()
                    }
                    onUnSuccessResponse(state.parkeonApiError)
                }
                // Loading shows the progress dialog, and any state other than Success, Error or
                // Loading hides it.
                DataState.Loading -> displayProgressDialog()
                else -> hideProgressDialog()
            }
        }
    }

    //endregion

    //----------------------------------------------------------------------------------------------
    //region :::::::::::::::::::::::::::::::::::::::: HELPERS :::::::::::::::::::::::::::::::::::::
    //----------------------------------------------------------------------------------------------

    private fun requireBinding() =
        binding as FragmentParkbeStopSessionBinding

    private val stopSessionViewModel: ParkbeeStopSessionViewModel
        get() = viewModel
    //endregion

    //----------------------------------------------------------------------------------------------
    //region :::::::::::::::::::::::::::::::: LISTENERS & CALLBACKS ::::::::::::::::::::::::::::::::
    //----------------------------------------------------------------------------------------------

    override fun onSwipeComplete() {
        // The button is locked before the request, so a second swipe cannot send another stop
        // call. Only the Error branch unlocks it again.
        requireBinding().swipeButton.setInteractionEnabled(false)
        stopSessionViewModel.stopSession()
    }

    override fun onSelected(value: Doors?) {
        // The value may be null when the list reports no selected door; the selectedDoor observer
        // then disables the swipe.
        stopSessionViewModel.selectDoor(value)
    }
    //endregion
}
