/*
 * Shows an off-street car park and lets the user pick an entry door, then swipe to start a parking
 * session. onViewCreated reads the Pos from the arguments, sets up the map, themes the views and
 * fills in the address and photo. It then observes three view-model streams. The initial order
 * supplies the doors, the car and the title. The door selection, made automatically or through
 * onSelected, enables the swipe button. A completed swipe calls startSession, and the resulting
 * data state shows a progress dialog, opens the confirmation screen, or resets the button after an
 * error.
 */
package group.flowbird.mpp.fragments.payment.offstreet.parkbee

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.model.LatLng

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.confirm_initializers.parkbee.StartSessionConfirmationInit
import group.flowbird.mpp.databinding.FragmentParkbeeStartSessionBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.helpers.GoogleMapHelper
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.rest.DataState
import group.flowbird.mpp.utils.bookmark.StringFormatter
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStartSessionViewModel
import group.flowbird.mpp.views.SwipeButton
import group.flowbird.mpp.views.recycler.OnToggleRecyclerSelectListener
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class ParkbeeStartSessionFragment : HeaderAbstractFragment(), GoogleMapHelper.GoogleMapHelperCallback,
    SwipeButton.SwipeCompleteListener, OnToggleRecyclerSelectListener<Doors> {

    companion object {

        /**
         * Bundle key shared by createArguments, which writes the Pos, and onViewCreated, which
         * reads it back with getParcelable; both must use this constant.
         */
        private const val PARAM1_POS = "group.flowbird.parkbee_current_parking"

        @JvmStatic
        fun createArguments(pos: Pos): Bundle {
            return bundleOf(Pair(PARAM1_POS, pos))
        }
    }

    /**
     * Fragment-scoped view model built by the inherited viewModelFactory. It holds the selected
     * door, the initial order and the session-start state observed below.
     */
    private val viewModel: ParkbeeStartSessionViewModel by viewModels { viewModelFactory }
    /**
     * Assigned in onViewCreated before GoogleMapHelper is created, so onMapReady and the bind
     * methods read it after it is set.
     */
    private lateinit var pos: Pos
    private lateinit var googleMapHelper: GoogleMapHelper

    //region fragment flow methods
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentParkbeeStartSessionBinding.inflate(inflater, container, false)

    /**
     * Returns before binding anything when the host is not a ResultActivity. Otherwise pos is read
     * first, because bindAddress, bindVehicleImage and the map callback all use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val resultActivity = activity as? ResultActivity ?: return
        pos = requireArguments().getParcelable(PARAM1_POS)!!

        val theme = uiParams
        val binding = offstreetBinding
        resultActivity.setDefaultToolbar(binding.toolbar.root)
        // The fragment is passed in as the map callback, so onMapReady below is where the marker
        // gets drawn.
        googleMapHelper = GoogleMapHelper(resultActivity, binding.offstreetHeader.mapView, this, savedInstanceState, false, 0, false, this)
        applyTheme(binding, theme, resultActivity)
        bindAddress(binding)
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed, not
        // when the fragment is.
        observeViewModel(binding, resultActivity)
        bindVehicleImage(binding)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Drops every item the activity or super added, so this screen shows no options menu.
        menu.clear()
    }

    /**
     * Puts the main marker at the Pos coordinates only if a bitmap is produced. It then centres
     * the map on that spot within 0.8 km without animation; this centring happens even when there
     * is no bitmap.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        (activity as? MainActivity)?.let { mainActivity ->

            LatLng(
                pos.objectLatitude,
                pos.objectLongitude
            ).let { latLng ->
                pos.category.getPosBitmap(mainActivity, pos, uiParams, true)?.let { bitmap ->
                    googleMapHelper.setMainLocationMarker(latLng, bitmap, 0f, 1f, true)
                }
                googleMapHelper.flyToMainLocation(radiusInKM = .8, isAnimated = false)
            }
        }
    }
    //endregion

    //region theme
    private fun applyTheme(binding: FragmentParkbeeStartSessionBinding, theme: UiParams, activity: AbstractActivity) {
        // themes

        if (theme.navBarGradientEnabled) {
            // Horizontal gradient between the two nav-bar colours, with square corners.
            binding.offstreetHeader.decorateBg.background =  GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(theme.navBarGradientFirstColor,theme.navBarGradientSecondColor)).also{
                it.cornerRadius = 0f
            }
        } else {
            // Without a gradient, the header uses a flat nav-bar tint.
            binding.offstreetHeader.decorateBg.setBackgroundColor(theme.navigationBarTintColor)
        }
        binding.carRoot.setBackgroundColor(theme.white100)
        binding.currentCarIcon.applyTintColorOnImageView(theme.primaryIcon100)
        binding.currentCarLabel.applyTextColor(theme.black100)
        binding.title.applyTextColor(theme.accent100)
        binding.address.applyTextColor(theme.black50)
        // Bordered background in the warning colour, matching the warning text colour set next.
        binding.warningMessage.root.background = UiParamsSetter.getBorderBackgroundDrawable(activity, theme.warning100, theme.mainBGColor)
        binding.warningMessage.root.applyTextColor(theme.warning100)

        // The swipe button's completion is routed to onSwipeComplete, which starts the session.
        binding.swipeButton.apply {
            setDescriptionText(
                R.string.parking_off_street_open_barrier_label
            )
            setOnSwipeCompleteListener(this@ParkbeeStartSessionFragment)
        }

    }
    //endregion

    //region observe & draw
    private fun bindAddress(offstreetBinding: FragmentParkbeeStartSessionBinding) {
        // Fills the street_address_field template with address, region and postal code. If
        // parkingData is null, each slot becomes an empty string instead of "null".
        offstreetBinding.address.text = String.format(
            requireContext().getString(R.string.street_address_field),
            pos.parkingData?.address.orEmpty(),
            pos.parkingData?.region.orEmpty(),
            pos.parkingData?.postalCode.orEmpty()
        )
    }

    /**
     * Keeps only doors whose doorType is "Entry", in any case. For example, [Entry, exit, ENTRY]
     * gives two entries, so the list is shown. With exactly one entry, it is selected
     * automatically and the list is hidden. With none, the list is emptied and hidden and nothing
     * is selected, so the swipe button stays disabled.
     */
    private fun bindDoors(binding: FragmentParkbeeStartSessionBinding, doors: List<Doors>) {
        val entryDoors = doors.filter { it.doorType.equals("Entry", ignoreCase = true) }
        binding.doorsRecycler.apply {
            setOnToggleSelectListener(this@ParkbeeStartSessionFragment)
            if (entryDoors.size == 1) {
                /**
                 * Parking session with only one entry door: no need to propose a choice to the user
                 */
                viewModel.selectDoor(entryDoors.first())
                binding.doorsTitle.isVisible = false
                binding.doorsRecycler.isVisible = false
            } else {
                setList(entryDoors, uiParams)
                // Re-applies a selection the view model already holds, so rebinding the list keeps
                // the user's choice.
                viewModel.selectedDoor.value?.let { setInitialSelectedItem(it) }
                binding.doorsTitle.isVisible = entryDoors.isNotEmpty()
                binding.doorsRecycler.isVisible = entryDoors.isNotEmpty()
            }
        }
    }

    private fun observeViewModel(binding: FragmentParkbeeStartSessionBinding, activity: ResultActivity) {
        viewModel.selectedDoor.observe(viewLifecycleOwner) { door ->
            onSelectedDoorChanged(binding, door)
        }
        viewModel.initialOrder.observe(viewLifecycleOwner) { orderConfirmationJson ->
            onInitialOrderLoaded(binding, orderConfirmationJson)
        }

        viewModel.orderConfirmationDataState.observe(viewLifecycleOwner) { dataState ->
            onOrderConfirmationState(binding, activity, dataState)
        }
    }

    /**
     * A null door disables the swipe button and shows the warning; any door hides the warning and
     * enables swiping.
     */
    private fun onSelectedDoorChanged(binding: FragmentParkbeeStartSessionBinding, door: Doors?) {
        binding.swipeButton.isEnabled = door != null
        binding.warningMessage.root.isGone = door == null
    }

    private fun onInitialOrderLoaded(binding: FragmentParkbeeStartSessionBinding, orderConfirmationJson: OrderConfirmationJson) {
        // When the first ticket response has no doors, bindDoors is skipped and the current
        // selection is left as it is.
        orderConfirmationJson.firstParkingTicketResponse?.doors?.let {
            bindDoors(binding, it)
        }
        bindCurrentCar(binding, orderConfirmationJson)
        bindTitle(binding, orderConfirmationJson)
    }

    private fun onOrderConfirmationState(binding: FragmentParkbeeStartSessionBinding, activity: ResultActivity, dataState: DataState<OrderConfirmationJson>?) {
        when (dataState) {
            // The progress dialog is hidden only in the else branch, on states other than Loading,
            // Success and Error.
            DataState.Loading -> displayProgressDialog()

            is DataState.Success -> {
                // Clears the view-model state before opening the confirmation screen. The screen
                // opens only when the success carries data.
                viewModel.resetState()
                dataState.data?.let { orderConfirmationJson ->
                    StartSessionConfirmationInit.showActivity(activity, orderConfirmationJson, null)
                }
            }
            is DataState.Error -> {
                // onSwipeComplete disabled the button, so on error it is re-enabled and slid back
                // to let the user retry before the error is reported.
                viewModel.resetState()
                binding.swipeButton.apply {
                    setInteractionEnabled(true)
                    reset()
                }
                onUnSuccessResponse(error = dataState.parkeonApiError)
            }
            else -> hideProgressDialog()
        }
    }

    /**
     * Formats off_street_title with the POS label and its number in brackets. For example, label
     * "Central" and number "12" give "Central" and "(12)"; a missing number gives "()".
     */
    private fun bindTitle(binding: FragmentParkbeeStartSessionBinding, orderConfirmation: OrderConfirmationJson) {
        binding.title.text = String.format(
            requireContext().getString(R.string.off_street_title),
            orderConfirmation.lastParkingTicketOrder?.posLabel.orEmpty(),
            buildString {
                append('(')
                append(orderConfirmation.lastParkingTicketOrder?.posNumber.orEmpty())
                append(')')
            }
        )
    }

    private fun bindCurrentCar(binding: FragmentParkbeeStartSessionBinding, orderConfirmation: OrderConfirmationJson) {
        // The car name combines the vehicle label and plate; either may be null when the order has
        // no vehicle.
        binding.currentCarLabel.text = StringFormatter.getCarName(orderConfirmation.vehicle?.label, orderConfirmation.vehicle?.plate, requireContext())
    }

    /**
     * Loads the first parking image with Glide, fitted to the view, using a theme-coloured
     * placeholder. With no images, the photo view is hidden.
     */
    private fun bindVehicleImage(binding: FragmentParkbeeStartSessionBinding) {
        with(binding.offstreetHeader.photoImageView) {
            pos.parkingData?.images?.firstOrNull()?.let { images ->
                Glide.with(requireContext())
                    .load(images.url)
                    .placeholder(NoTitleActivity.getImagePlaceholder(requireContext(), uiParams.themeColor))
                    .fitCenter()
                    .into(this)
                isVisible = true
            } ?: run {
                isVisible = false
            }
        }
    }
    //endregion

    override fun onSelected(value: Doors?) {
        // Recycler selections, including null on deselect, go to the view model; the selectedDoor
        // observer then updates the swipe button and the warning.
        viewModel.selectDoor(value)
    }

    override fun onSwipeComplete() {
        // Blocks further swipes while the start request runs; only the Error branch re-enables it.
        offstreetBinding.swipeButton.setInteractionEnabled(false)
        viewModel.startSession()
    }

    /**
     * Casts the base binding to this screen's type; it is valid only while the view exists.
     */
    private val offstreetBinding get() = binding as FragmentParkbeeStartSessionBinding

    /**
     * The map shows only the main marker, so the object-level callbacks return null or do nothing.
     */
    override fun getMapBitmapForObject(`object`: BaseGoogleMapObject) = null

    override fun getMarkerOptions(`object`: BaseGoogleMapObject) = null

    override fun onMapMoved(isMovedFarEnough: Boolean, isZoomChanged: Boolean, latLng: LatLng?) = Unit

    override fun onMapClicked() = Unit

    override fun onMapObjectClicked(clickedObject: BaseGoogleMapObject) = Unit

    override fun onMarkerInfoClicked(clickedObject: BaseGoogleMapObject) = Unit
}
