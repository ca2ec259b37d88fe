/*
 * Shows an active parking ticket on the shared active-ticket detail screen, feeding the base
 * fragment the views of its own layout. onCreate passes the "product" argument to the view model,
 * and onViewCreated sets the toolbar and observes three streams: parking info, stop data and
 * extend data. Parking info fills the plate, location and number, styles the extend and stop
 * buttons and asks the view model to prepare both actions, whose data then arrives through the
 * other two observers and wires those buttons. accessMode hides and restores the two buttons as
 * the offline mode changes, remembering which ones it hid.
 */
package group.flowbird.transit.fragment.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.options.MppParkingMainOrderInformation
import lordeno.response.model.datablock.options.MppParkingOrderExtensionInformation
import lordeno.response.model.datablock.options.MppParkingOrderStopInformation
import lordeno.response.model.datablock.options.MppParkingSpecificParams
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.CommonActiveDetailsTicketTransitBinding
import group.flowbird.mpp.databinding.TransitParkingActiveDetailsTicketBinding
import group.flowbird.mpp.databinding.TransitTicketDetailBinding
import group.flowbird.mpp.ticketActions.hourly.ExtendTicketAction
import group.flowbird.mpp.ticketActions.hourly.ExtendTicketActionsData
import group.flowbird.mpp.ticketActions.hourly.StopTicketAction
import group.flowbird.mpp.ticketActions.hourly.StopTicketActionsData
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import group.flowbird.transit.customview.progressbar.ProgressBarWithText
import group.flowbird.transit.utils.formatDetailsDate
import group.flowbird.transit.viewmodel.ParkingDetailsTicketViewModel

class ParkingDetailsTicketFragment  : CommonActiveTicketDetailsFragment() {


    /**
     * Lazy, so it is created on first use, which happens in bindExtensionsInfo once the views
     * exist.
     */
    private val additionalView by lazy { ControlTransitParkingAdditionalView(this) }

    private val viewModel: ParkingDetailsTicketViewModel by viewModels()

    // The base fragment holds the binding created by initViewBinding
    private val ticketBinding: TransitParkingActiveDetailsTicketBinding
        get() = binding as TransitParkingActiveDetailsTicketBinding

    /**
     * This layout has no common details block, so it always reports null here.
     */
    override val commonDetailsViewBinding: CommonActiveDetailsTicketTransitBinding? get() = null

    /**
     * Like the overrides below, this getter reads through ticketBinding, so it is only usable
     * between initViewBinding and the destruction of the view.
     */
    override val descriptionTextView: MTextView get() =
        ticketBinding.description

    override val descriptionTitleView: MTextView get() =
        ticketBinding.descriptionTitle

    override val endDateTextView: MTextView get() = ticketBinding.endDate

    override val endDateTitleView: MTextView get() = ticketBinding.endTitle

    override val layoutTicketToBuy: TransitTicketDetailBinding get() =
        ticketBinding.layoutTicketHeader

    override val priceTitleView: MTextView get() = ticketBinding.priceTitle

    override val progressView: ProgressBarWithText get() = ticketBinding.progressTime

    override val purchaseDateTextView: MTextView get() = ticketBinding.purchaseDateTxt

    override val purchaseDateTitleView: MTextView get() = ticketBinding.purchaseTitle

    override val rootViewGroup: ViewGroup get() = ticketBinding.ticketRootDetails

    override val startDateTextView: MTextView get() = ticketBinding.startDate

    override val startDateTitleView: MTextView get() = ticketBinding.startTitle

    override val totalPriceTextView: MTextView get() = ticketBinding.totalPrice

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The parent is not attached here because the fragment framework adds the returned root
        // view itself.
        return TransitParkingActiveDetailsTicketBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "product" argument passes null to BoughtProduct.
        viewModel.setProduct(BoughtProduct(arguments?.getString("product")))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AbstractActivity)?.run {
            setDefaultToolbar(
                ticketBinding.toolbar.root
            )
        }
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again on a recreated view.
        viewModel.observeParkingInfoData().observe(viewLifecycleOwner) {
            handleParkingInfo(it)
        }

        viewModel.observeInitStop()
            .observe(viewLifecycleOwner) {
                handleStopTicketData(it)
            }

        viewModel.observeInitExtend()
            .observe(viewLifecycleOwner) {
                handleExtendTicketData(it)
            }
    }


    /**
     * Each emission builds a new action around the extend button, and the fragment keeps no
     * reference to it after initActionsViews.
     */
    private fun handleExtendTicketData(data: ExtendTicketActionsData) {
        val extendDialog = ExtendTicketAction(this, data, ticketBinding.transitParkingTicketExtendBtn)
        extendDialog.initActionsViews()
    }
        /**
         * Mirrors handleExtendTicketData for the stop button.
         */
        private fun handleStopTicketData(data: StopTicketActionsData) {
        val stopDialog = StopTicketAction(this, data, ticketBinding.transitParkingTicketStopBtn)
        stopDialog.initActionsViews()
    }


    /**
     * Every parking info emission calls initExtendParking and initStopParking again, so the button
     * setup can run more than once per view.
     */
    private fun handleParkingInfo(params: MppParkingSpecificParams) {


            ticketBinding.transitParkingTicketPlate.text = params.getVehicle()


            ticketBinding.transitParkingTicketLocation.text = params.getLocation()
            ticketBinding.transitParkingTicketNumber.text = params.ticketNumber


            ticketBinding.transitParkingTicketExtendBtn.run {
                // Colours come from the base fragment's uiParams, so the button follows the brand
                // palette.
                applyColorOnButton(this, uiParams.primary100)
                text =
                    getTranslatedString(group.flowbird.mpp.R.string.parkings_currents_extend_link)
                viewModel.initExtendParking()
            }

            ticketBinding.transitParkingTicketStopBtn.run {
                applyColorOnButton(this, uiParams.primary100)
                // The stop button also gets a tertiary text colour, which sets it apart from the
                // extend button.
                applyTextColorOnButton(uiParams.tertiaryButton100)
                text =
                    getTranslatedString(group.flowbird.mpp.R.string.parking_currents_stop_link)
                viewModel.initStopParking()
            }

            bindParkingDetails(params)

    }


    private fun bindExtensionsInfo(
        extensionsInfo: List<MppParkingOrderExtensionInformation>,
        mainTicketInfo: MppParkingMainOrderInformation
    ) {
        // Clearing first keeps repeated parking info emissions from stacking duplicate extension
        // rows.
        ticketBinding.extensionContainer.removeAllViews()
        // The main order block appears only alongside extensions; with no extensions, both
        // sections are hidden.
        if (extensionsInfo.isNotEmpty()) {
            with(additionalView) { ticketBinding.mainTicketInformation.root.applyMainTicketInformation(mainTicketInfo) }
            with(additionalView) { ticketBinding.extensionContainer.applyExtensions(extensionsInfo) }
        } else {
            ticketBinding.extensionContainer.isVisible = false
            ticketBinding.mainTicketInformation.root.isVisible = false
        }
    }

    private fun bindStopInfo(
        stopOrderInformation: MppParkingOrderStopInformation?
    ) {
        // Null stop information means the ticket was not stopped, so the divider, title and value
        // are shown or hidden together.
        if (stopOrderInformation != null) {
            ticketBinding.dividerStopTicket.visibility = View.VISIBLE
            ticketBinding.stoppedTicketTitle.visibility = View.VISIBLE
            ticketBinding.stoppedTicketValue.run {
                visibility = View.VISIBLE
               // A null timestamp leaves the value with null text while the row stays visible.
               text  = stopOrderInformation.stopTimeStamp?.formatDetailsDate(context)
            }
        } else {
            ticketBinding.dividerStopTicket.visibility = View.GONE
            ticketBinding.stoppedTicketTitle.visibility = View.GONE
            ticketBinding.stoppedTicketValue.visibility = View.GONE
        }
    }

    private fun bindParkingDetails(parkingInfo: MppParkingSpecificParams){
        // Extensions are bound before stop information; the two touch separate views, so the order
        // does not change the result.
        bindExtensionsInfo(parkingInfo.extensionsOrderInformation, parkingInfo.mainParkingOrderInformation)
        bindStopInfo(parkingInfo.stopOrderInformation)
    }

    /**
     * These flags record only the buttons that offline mode itself hid, not buttons hidden for
     * other reasons.
     */
    private var extendBtnHiddenOffline = false
    private var stopBtnHiddenOffline = false

    /**
     * Offline mode hides only buttons that are currently visible, and online mode shows again only
     * those it hid, so a button already hidden stays hidden whatever the mode.
     */
    override fun accessMode(isOfflineMode: Boolean) {
        // For example, with the stop button visible and the extend button gone, going offline
        // hides stop and sets only stopBtnHiddenOffline. Coming back online then shows stop alone,
        // and extend stays gone.
        if (isOfflineMode) {
            if (ticketBinding.transitParkingTicketExtendBtn.isVisible) {
                ticketBinding.transitParkingTicketExtendBtn.isVisible = false
                extendBtnHiddenOffline = true
            }
            if (ticketBinding.transitParkingTicketStopBtn.isVisible) {
                ticketBinding.transitParkingTicketStopBtn.isVisible = false
                stopBtnHiddenOffline = true
            }
        } else {
            if (extendBtnHiddenOffline)
                ticketBinding.transitParkingTicketExtendBtn.isVisible = true
            if (stopBtnHiddenOffline)
                ticketBinding.transitParkingTicketStopBtn.isVisible = true
            // Both flags are reset after restoring, so the next offline pass checks the buttons'
            // visibility afresh.
            extendBtnHiddenOffline = false
            stopBtnHiddenOffline = false
        }
    }
}
