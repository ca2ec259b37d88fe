/*
 * Drives the hourly duration picker: it loads tariff steps through CircularPaymentViewModel, turns
 * each step into a Tariff and a slot on the circle, and lets the customer choose one before
 * continuing. onViewCreated sets up the views, then the observers, then asks for tariffs. The
 * answer comes back through tariffList or extendTariffList into showTariffs, and each wheel change
 * goes to onTariffChanged, which stores selectedTariff and enables Continue. onContinueClicked
 * then branches by flow: a bookmark edit notifies the duration back, an extension builds a fresh
 * extend order, and the other flows write the tariff into the order and ask for its confirmation.
 */
package group.flowbird.mpp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.CircularCalculatorBinding
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.model.ProductList
import group.flowbird.mpp.model.Tariff
import group.flowbird.mpp.model.order.BaseOrder
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.OrderModel
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.parking.data.repository.model.TariffGeneralInfo
import group.flowbird.mpp.parking.data.repository.model.TariffStep
import group.flowbird.mpp.parking.presentation.observeParkingFlow
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.InitUtils
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.viewInitializers.PayByAdvanceViewInitializer
import group.flowbird.mpp.viewModel.parkingmap.CircularPaymentViewModel
import group.flowbird.mpp.views.BaseParkingDateTimePicker
import group.flowbird.mpp.views.circlePicker.CircularTariffsViewSettings
import group.flowbird.mpp.views.circlePicker.CircularViewData
import group.flowbird.mpp.views.circlePicker.OnTariffChangeListener
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.CircularPaymentFragmentSetter

import java.time.Duration
import java.util.Date

/**
 * The duration picker of an hourly ticket: the tariff steps are laid out on a circle, and the
 * customer turns it (or taps the plus and minus buttons) to pick one, then continues.
 *
 * It serves four flows, told apart by its arguments:
 * - parking from the map (the parking flow's default order, [KEY_NO_PARKING_RIGHTS_CHECK] set),
 * - buying from the catalog (the current order),
 * - extending a running ticket ([KEY_TICKET_TO_EXTEND]),
 * - picking a bookmark's duration ([Constants.BundleKey.CIRCULAR_EDIT_BOOKMARK]), which hands the duration
 *   back to the bookmark screen under notification 14.
 */
class CircularPaymentFragment : ScreenTrackAbstractFragment() {

    private val viewModel: CircularPaymentViewModel by viewModels { viewModelFactory }

    private val circularBinding: CircularCalculatorBinding
        get() = binding as CircularCalculatorBinding

    /**
     * The last tariff answer; its currency drives formatAmount, so amounts show unformatted until
     * one arrives.
     */
    private var tariffInfo: TariffGeneralInfo? = null
    /**
     * Kept across reloads so that a new tariff list reopens on the same duration; null until the
     * wheel reports a step.
     */
    private var selectedTariff: Tariff? = null
    private var payByAdvanceViewInitializer: PayByAdvanceViewInitializer? = null

    private val extendData: OrderExtendData?
        get() = arguments?.getParcelable(KEY_TICKET_TO_EXTEND)

    private val isBookmarkEdit: Boolean
        get() = arguments?.getBoolean(Constants.BundleKey.CIRCULAR_EDIT_BOOKMARK, false) == true

    private val bookmark: Bookmark?
        get() = arguments?.getParcelable(Constants.BundleKey.CIRCULAR_ARGUMENT_BOOKMARK)

    private val noParkingRightsCheck: Boolean
        get() = arguments?.getBoolean(KEY_NO_PARKING_RIGHTS_CHECK, false) == true

    /**
     * The parking flow of the map keeps its order as the default parking order; the other flows
     * put theirs in the current order.
     */
    private val order: Order?
        get() = with(repository.accountRepository) {
            // Only the presence of the key matters, not its value, so a
            // KEY_NO_PARKING_RIGHTS_CHECK set to false still selects the default parking order; a
            // non-Order value gives null.
            if (arguments?.containsKey(KEY_NO_PARKING_RIGHTS_CHECK) == true) defaultParkingOrder else currentOrder
        } as? Order

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CircularCalculatorBinding.inflate(inflater, container, false)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears the whole menu, so no options items show while this screen is up.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CircularPaymentFragmentSetter().setParams(binding, uiParams)
        initViews()
        initViewModel()
        // First load with no start time; a start picked later calls loadTariffs again.
        loadTariffs(null)
    }

    private fun initViews() = with(circularBinding) {
        // Inside the product screen's hourly tab, the parent shows the toolbar and the start time.
        val isNested = parentFragment != null
        toolbar.root.visibility = if (isNested) View.GONE else View.VISIBLE
        if (!isNested) {
            (activity as? AbstractActivity)?.setDefaultToolbar(toolbar.root)
            arguments?.getString(KEY_THEME)?.let { theme ->
                (activity as? NoTitleActivity)?.setTitleIcon(InterParkingOperator.getByName(theme).getIcon(requireContext()))
            }
            val productList = arguments?.getSerializable(KEY_PRODUCT_LIST) as? ProductList
            // The advance picker starts at the current time, and each pick reloads the tariffs
            // from that start.
            payByAdvanceViewInitializer = PayByAdvanceViewInitializer(
                root,
                parentFragmentManager,
                Date(),
                uiParams,
                object : BaseParkingDateTimePicker.ParkingDateTimePickerListener {
                    override fun onDateTimePicked(date: Date?) {
                        loadTariffs(date)
                    }
                }
            ).apply { setData(productList) }
        } else {
            // When nested, the advance-payment block is hidden here and the picked start arrives
            // through onNotification instead.
            incPayByAdvance.root.visibility = View.GONE
        }
        incPreciseTime.root.visibility = View.GONE

        // A missing or empty remaining time hides the label.
        arguments?.getString(KEY_REMAINING_TIME).let {
            remainingTime.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            remainingTime.text = it
        }

        circularTariffLayout.applyCircularSeekViewSettings(
            CircularTariffsViewSettings(
                thumbStrokeColor = uiParams.wheelCursorBgColor,
                centerBackgroundColor = uiParams.wheelCenterBgColor,
                outOfCenterColor = uiParams.wheelInnerArcBgColor,
                dividerColor = uiParams.white100,
                progressBackgroundColor = uiParams.wheelProgressBgColor,
                progressPrimaryColor = uiParams.wheelProgressColor,
                freeColor = uiParams.freeTimeColor,
                fpsColor = uiParams.error100,
                rayColor = uiParams.black20,
                textInactiveColor = uiParams.inputHintTextColor
            )
        )
        circularTariffLayout.setTariffChangeListener(object : OnTariffChangeListener {
            override fun onTariffSelected(tariff: Tariff) {
                onTariffChanged(tariff)
            }
        })
        buttonPlus.setOnClickListener { circularTariffLayout.moveToNextTariff() }
        buttonMinus.setOnClickListener { circularTariffLayout.moveToPrevTariff() }

        buttonWithBackground.button.apply {
            text = getTranslatedString(R.string.general_continue)
            // Continue stays disabled until showTariffs receives steps or the wheel reports a
            // tariff.
            isEnabled = false
            setOnClickListener { onContinueClicked() }
        }
        fpsAmountTextView.visibility = View.GONE
        warningMessage.visibility = View.GONE
    }

    private fun initViewModel() {
        // In the extension flow only extendTariffList may fill the wheel, so the plain tariff list
        // is ignored there.
        viewModel.tariffList.observe(viewLifecycleOwner) { if (extendData == null) showTariffs(it) }
        viewModel.extendTariffList.observe(viewLifecycleOwner) { showTariffs(it) }
        viewModel.callError.observe(viewLifecycleOwner) { onUnSuccessResponse(it) }
        viewModel.orderConfirmation.observe(viewLifecycleOwner) {
            // The extension is confirmed like a new order: the summary screen reads it back.
            repository.accountRepository.orderConfirmation = it
            screenManager?.goToFragment(PaymentSummaryFragment::class.java.canonicalName, arguments, false)
        }
        observeParkingFlow(viewModel, inputArguments = arguments)
    }

    /**
     * Asks for the tariffs of the flow; a start time picked in advance asks for the tariffs from
     * that time.
     */
    private fun loadTariffs(startDate: Date?) {
        val startTime = startDate?.let { formatToServerPattern(it) }
        // Checks run in priority order: an extension comes before a bookmark edit, which comes
        // before the order flows.
        extendData?.let { extend ->
            val grabber = ParkFacilityIdGrabber(extend.pos)
            // If either identifier cannot be read from the point of sale, the load stops silently
            // and the wheel keeps its current content.
            val facilityId = grabber.grabParkFacilityIdNumber() ?: return
            val posNumber = grabber.grabPosNumber() ?: return
            viewModel.getExtendedTariffs(facilityId, posNumber, extend)
            return
        }
        // A bookmark alone is not enough; the edit flag must also be set.
        bookmark?.takeIf { isBookmarkEdit }?.let {
            viewModel.getTariffs(it.parkCode, it.posNumber, it.userType, it.vehicle.plate, startTime)
            return
        }
        // The parking flow gets its tariffs with its parking options, unless a time was picked.
        if (arguments?.containsKey(KEY_NO_PARKING_RIGHTS_CHECK) == true && startDate == null) return
        val order = order ?: return
        // The picked time is written into the order before the request, so the order keeps it for
        // the later confirmation.
        startTime?.let { order.updateStartTime(it) }
        val grabber = ParkFacilityIdGrabber(order.area?.pndUrl)
        val facilityId = grabber.grabParkFacilityIdNumber() ?: return
        val posNumber = grabber.grabPosNumber() ?: return
        // Without a picked time the order's own start time is sent.
        viewModel.getTariffs(facilityId, posNumber, order.statusId, order.car?.plate, startTime ?: order.startTime)
    }

    private fun showTariffs(info: TariffGeneralInfo?) {
        // Stored first so that formatAmount uses this answer's currency.
        tariffInfo = info
        val context = context ?: return
        // A null answer gives an empty wheel and a disabled Continue.
        val steps = info?.tariffSteps.orEmpty()
        val data = steps.map { step ->
            val tariff = step.toTariff(info)
            CircularViewData(
                tariff = tariff,
                label = step.paidAndFreeDurationDateHolder.getShortMode(context),
                fullStepSize = step.paidAndFreeDuration.toSeconds(),
                freeStepSize = step.freeDuration.toSeconds()
            )
        }
        // A bookmark reopens on its duration, a pick made before on the same step.
        val preselect = selectedTariff?.paidAndFreeDuration
            ?: arguments?.getString(KEY_PAYMENT_MEANS)
            ?: bookmark?.duration
        // Precedence is the earlier pick, then the KEY_PAYMENT_MEANS argument, then the bookmark's
        // duration; null is passed when none of them is set.
        circularBinding.circularTariffLayout.updateCircularViewData(data, preselect)
        circularBinding.buttonWithBackground.button.isEnabled = data.isNotEmpty()

        with(circularBinding.fpsAmountTextView) {
            if (info?.isFpsActive == true) {
                visibility = View.VISIBLE
                // Shows the translated FPS label followed by the amount formatted in the tariff
                // currency.
                text = "${getTranslatedString(R.string.general_fps)} ${formatAmount(info.fpsAmount)}"
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun onTariffChanged(tariff: Tariff) {
        selectedTariff = tariff
        circularBinding.stepperLabel.text = formatAmount(tariff.price)
        circularBinding.buttonWithBackground.button.isEnabled = true
    }

    private fun onContinueClicked() {
        // Without a reported tariff the click does nothing.
        val tariff = selectedTariff ?: return
        when {
            // A bookmark edit sends only the duration back and never touches an order.
            isBookmarkEdit -> NotificationCenter.notify(NotificationCenter.ON_BOOKMARK_DURATION_ADDED, tariff.paidAndFreeDuration)
            // extendData re-reads the arguments on each access; here it was just checked to be
            // non-null.
            extendData != null -> extendOrder(requireNotNull(extendData), tariff)
            else -> {
                val order = order ?: return
                tariff.applyTo(order)
                viewModel.initParkingOrderConfirmation(order, false, noParkingRightsCheck)
            }
        }
    }

    private fun extendOrder(extend: OrderExtendData, tariff: Tariff) {
        // Builds a fresh extend order for the current customer; if none can be built, the click
        // does nothing.
        val orderExtend = InitUtils.initEmptyOrderExtend(requireContext(), repository.accountRepository.currentCustomer)
            ?: return
        tariff.applyTo(orderExtend)
        viewModel.callOrderExtendWS(orderExtend, extend.orderId)
    }

    override fun onNotification(id: Int, data: Any?) {
        super.onNotification(id, data)
        // The product screen around this one broadcasts the start time picked in advance.
        if (id == NotificationCenter.ON_PAY_BY_ADVANCE_PICKED) loadTariffs(data as Date?)
    }

    private fun formatAmount(amount: String?): String {
        // Until an answer with a currency arrives, or if formatting throws, the raw amount string
        // is shown; null shows as empty.
        val currency = tariffInfo?.currency ?: return amount.orEmpty()
        return runCatching { CurrencyAmountFormatter(currency).getFormattedAmount(amount.orEmpty()) }
            .getOrDefault(amount.orEmpty())
    }

    /**
     * Builds a Tariff from one tariff step, taking the start time and time zone from the general
     * info; with a null info, both are passed as null.
     */
    private fun TariffStep.toTariff(info: TariffGeneralInfo?) = Tariff().also {
        it.setDuration(duration)
        it.setDateHolder(IsoUtils.formatDate(duration))
        it.setPaidDuration(paidDuration)
        it.setFreeDuration(freeDuration)
        it.setFreeDuration(freeDurationDateHolder)
        it.setPaidAndFreeDuration(paidAndFreeDuration)
        it.setPaidAndFreeDuration(paidAndFreeDurationDateHolder)
        it.setPrice(amount)
        it.setStartTime(info?.startTime)
        it.setEndingDate(DateUtils.getDateFromString(endTime, info?.timeZone))
    }

    /**
     * Orders that are not a BaseOrder are left unchanged, and the end time is only written when
     * the tariff has an ending date, formatted to the server pattern.
     */
    private fun Tariff.applyTo(order: OrderModel) {
        (order as? BaseOrder)?.apply {
            updateDuration(this@applyTo.duration)
            updatePaidDuration(this@applyTo.paidDuration)
            updateFreeDuration(this@applyTo.freeDuration)
            endingDate?.let { updateEndTime(formatToServerPattern(it)) }
        }
    }

    /** Seconds of an ISO-8601 duration such as PT1H30M; 0 when empty or not parsable. */
    private fun String?.toSeconds(): Long =
        this?.takeIf { it.isNotEmpty() }?.let { runCatching { Duration.parse(it).seconds }.getOrNull() } ?: 0L

    companion object {
        const val KEY_THEME = "com.parkeon-mpp.androidapp.sis_theme"
        const val KEY_NO_PARKING_RIGHTS_CHECK = "group.flowbird.mpp#noParkingRightsCheck"
        const val KEY_REMAINING_TIME = "com.parkeon-mpp.androidapp.remaining_time"
        const val KEY_TICKET_TO_EXTEND = "com.parkeon-mpp.androidapp.ticket_to_extend"
        const val KEY_PAYMENT_MEANS = "com.parkeon-mpp.androidapp.payment_means"
        const val KEY_PRODUCT_LIST = "com.parkeon-mpp.androidapp.product_list_key"
    }
}
