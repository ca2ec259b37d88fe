/*
 * Runs the EV charging screen: a Compose tree inside a view binding shows the point-of-sale
 * picture, a duration slider with its end time, and a start button whose look follows the view
 * model's charging state. The slider feeds CircleValueChangeHandler and ChargingTimeUpdater. The
 * button hands the slider value to a CircleOrderCreator built from the arguments, and after an
 * order error it becomes a retry of the same value. The arguments are re-read on every access, so
 * pos, charging point and session are null when not passed; without pos or charging point, no
 * order can be created.
 */
package group.flowbird.mpp.fragments

import android.graphics.Color as AndroidColor
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.ToolbarAndComposeViewLayoutBinding
import group.flowbird.mpp.enumeration.ComposablePopupTypes
import group.flowbird.mpp.helpers.LocationHelper
import group.flowbird.mpp.model.pojo.map.pos.ChargingPoint
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.parking.ParkingTicket
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.viewModel.evPayments.EvCircularPaymentsViewModel
import group.flowbird.mpp.views.compose.CustomSnackbar
import group.flowbird.mpp.views.compose.RegularText
import group.flowbird.mpp.views.compose.ev.ChargingStates
import group.flowbird.mpp.views.compose.ev.CircleOrderCreator
import group.flowbird.mpp.views.compose.ev.CircleRingDrawer
import group.flowbird.mpp.views.compose.ev.CircleSizeMeasurer
import group.flowbird.mpp.views.compose.ev.CircleValueChangeHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Park and charge on an EV charging point: the customer turns the time wheel to pick how long to
 * charge (up to [MAX_CHARGING_MINUTES]), sees when the charge would end, and starts the charging
 * order with the main button. Opened from the ongoing sessions with the point of sale, the charging
 * point, the session and its order id.
 */
class EvCircularPaymentFragment : ScreenTrackAbstractFragment() {

    /**
     * Scoped to this fragment and built by the shared viewModelFactory.
     */
    private val evViewModel: EvCircularPaymentsViewModel by viewModels { viewModelFactory }

    private val composeBinding: ToolbarAndComposeViewLayoutBinding
        get() = binding as ToolbarAndComposeViewLayoutBinding

    private val pos: Pos?
        get() = arguments?.getParcelable(KEY_POS)

    private val chargingPoint: ChargingPoint?
        get() = arguments?.getParcelable(KEY_CHARGING_POINT)

    /**
     * Read through the untyped Bundle get and cast, so a value of another type yields null rather
     * than throwing.
     */
    @Suppress("DEPRECATION")
    private val session: ParkingTicket?
        get() = arguments?.get(KEY_SESSION) as? ParkingTicket

    // The last picked value that was sent, resent by retry().
    private var lastOrderValue: Float? = null
    /**
     * Reassigned on every composition of ContentScreenWithBottomSheet; it stays null when pos or
     * charging point is missing, and then startCharging and retry do nothing.
     */
    private var orderCreator: ((Float) -> Unit)? = null

    /**
     * Exposes the fragment-scoped view model to callers outside this class.
     */
    fun viewModel(): EvCircularPaymentsViewModel = evViewModel

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ToolbarAndComposeViewLayoutBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AbstractActivity)?.setDefaultToolbar(
            composeBinding.toolbar.root,
            true,
            chargingPoint?.name ?: pos?.label
        )
        composeBinding.composeContent.setContent { ContentScreenWithBottomSheet() }
        // Besides switching the button to retry, an error result is reported through
        // onUnSuccessResponse.
        evViewModel.orderResult.observe(viewLifecycleOwner) { result ->
            if (result is HttpResult.Error) onUnSuccessResponse(result.parkeonApiError)
        }
        // Only on a first creation, so recreating the view from saved state does not raise the
        // info popup again.
        if (savedInstanceState == null) evViewModel.showPopup(ComposablePopupTypes.INFO_POPUP)
    }

    /** Sends the charging order again for the value of the last attempt. */
    fun retry() {
        // Nothing happens until startCharging has accepted a value.
        val value = lastOrderValue ?: return
        orderCreator?.invoke(value)
    }

    private fun startCharging(value: Float) {
        // Zero minutes is never sent; the value is stored before the call so that retry can resend
        // it even if the order fails.
        if (value <= 0f) return
        lastOrderValue = value
        orderCreator?.invoke(value)
    }

    /** The first picture of the point of sale, or null without one or when it cannot be loaded. */
    suspend fun loadImage(): ImageBitmap? {
        // Only the first image of the point of sale is used.
        val url = pos?.parkingData?.images?.firstOrNull()?.url ?: return null
        val context = context ?: return null
        return withContext(Dispatchers.IO) {
            // submit().get() blocks, which is why this runs on the IO dispatcher; any failure of
            // the load gives null.
            runCatching { Glide.with(context).asBitmap().load(url).submit().get().asImageBitmap() }.getOrNull()
        }
    }

    /**
     * The vehicle of the session, for the charging order; none without a session.
     */
    private fun sessionVehicle(): IdentifiedVehicle? = session?.let {
        // Built from the session's labels with id 0 and default false; the plate country is the
        // customer's favourite country code, empty when there is no customer.
        IdentifiedVehicle(
            id = 0,
            label = it.vehicleLabel,
            plate = it.vehiclePlate,
            countryPlate = repository.accountRepository.currentCustomer?.favouriteCountryCode.orEmpty(),
            regionPlate = null,
            category = it.vehicleCategory,
            default = false
        )
    }

    private fun currentLocation(pos: Pos): Location =
        LocationHelper(requireContext()).lastLocation ?: Location(LOCATION_PROVIDER_POS).apply {
            latitude = pos.latitude
            longitude = pos.longitude
        }

    @Composable
    fun ContentScreenWithBottomSheet() {
        val context = LocalContext.current
        val image = remember { mutableStateOf<ImageBitmap?>(null) }
        val sliderValue = remember { mutableStateOf(0f) }
        val rotation = remember { mutableStateOf(0f) }
        val durationText = remember { mutableStateOf("") }
        val endTimeText = remember { mutableStateOf("") }
        val selectedDuration = remember { mutableStateOf("") }
        val circleWidth = remember { mutableStateOf(0f) }
        val circleHeight = remember { mutableStateOf(0f) }
        val chargingState by evViewModel.chargingState.observeAsState(ChargingStates.SOCKET_READY)
        val orderResult by evViewModel.orderResult.observeAsState(null)
        val popup by evViewModel.popup.observeAsState(ComposablePopupTypes.INFO_POPUP)

        // remember keeps one handler and one time updater across recompositions.
        val valueChangeHandler = remember { CircleValueChangeHandler(evViewModel, rotation) }
        val timeUpdater = remember { ChargingTimeUpdater(this, requireActivity(), durationText, timeState = endTimeText) }
        val pos = pos
        val chargingPoint = chargingPoint
        // The creator is built only on the first composition where pos and charging point both
        // exist, and later compositions reuse that instance.
        orderCreator = if (pos != null && chargingPoint != null) {
            remember {
                CircleOrderCreator(
                    selectedDuration = selectedDuration,
                    onOrderSelectedChange = {},
                    identifiedVehicle = sessionVehicle(),
                    evViewModel = evViewModel,
                    pos = pos,
                    location = currentLocation(pos),
                    zone = chargingPoint,
                    context = context,
                    uiParams = uiParams
                )
            }
        } else null

        // The effect restarts only when pos?.id changes; its block receives the image state and
        // this fragment.
        LaunchedEffect(pos?.id, StateLoadingCoroutine(image, this))

        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                image.value?.let {
                    Image(
                        bitmap = it,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().height(160.dp),
                        contentScale = ContentScale.Crop
                    )
                }
                RegularText(
                    text = chargingPoint?.name ?: pos?.label.orEmpty(),
                    fontSize = 18.sp,
                    uiParams = uiParams,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
                // The ring is drawn behind a 240 dp box with radius CIRCLE_SIZE_DP / 2 = 120 and a
                // 12 dp stroke, while the measurer records the size the box is laid out at.
                Box(
                    modifier = Modifier
                        .size(CIRCLE_SIZE_DP.dp)
                        .onGloballyPositioned(CircleSizeMeasurer(circleWidth, circleHeight))
                        .drawBehind(CircleRingDrawer(uiParams, CIRCLE_SIZE_DP / 2f, CIRCLE_STROKE_DP)),
                    contentAlignment = Alignment.Center
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        RegularText(text = durationText.value, fontSize = 20.sp, uiParams = uiParams)
                        RegularText(text = endTimeText.value, fontSize = 14.sp, uiParams = uiParams)
                    }
                }
                // The value is in minutes from 0 to 120; the time updater gets it as a percentage,
                // so 90 minutes gives 90 * 100 / 120 = 75.
                Slider(
                    value = sliderValue.value,
                    onValueChange = { value ->
                        sliderValue.value = value
                        valueChangeHandler(value)
                        timeUpdater((value * 100 / MAX_CHARGING_MINUTES).toInt())
                    },
                    valueRange = 0f..MAX_CHARGING_MINUTES,
                    enabled = chargingState != ChargingStates.CHARGING
                )
                // Before charging the button starts it for the picked time; after a failed order
                // it sends the same order again.
                val canStart = chargingState == ChargingStates.TIME_SELECTION && orderCreator != null
                // Both actions are gated by canStart, so even a retry only works in TIME_SELECTION
                // with an order creator present.
                Button(
                    onClick = if (orderResult is HttpResult.Error) RetryAction(this@EvCircularPaymentFragment)
                    else ({ startCharging(sliderValue.value) }),
                    enabled = canStart,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(AndroidColor.parseColor(chargingState.backgroundColor))
                    ),
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
                ) {
                    chargingState.iconResId?.let {
                        Image(painter = painterResource(id = it), contentDescription = null)
                    }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        RegularText(text = getTranslatedString(chargingState.firstText), fontSize = 12.sp, uiParams = uiParams)
                        RegularText(text = getTranslatedString(chargingState.secondText), fontSize = 16.sp, uiParams = uiParams)
                    }
                }
            }
            // Drawn last inside the Box, so the snackbar sits above the scrolling column.
            CustomSnackbar(popup.data, uiParams, evViewModel)
        }
    }

    companion object {
        const val KEY_POS = "group.flowbird_current_parking"
        const val KEY_CHARGING_POINT = "group.flowbird_current_charging_point"
        const val KEY_SESSION = "group.flowbird_current_parking_session"
        const val KEY_ORDER_ID = "group.flowbird_current_order_id"
        /**
         * The slider's upper bound in minutes, and the divisor for the percentage passed to the
         * time updater.
         */
        const val MAX_CHARGING_MINUTES = 120f
        private const val CIRCLE_SIZE_DP = 240f
        private const val CIRCLE_STROKE_DP = 12f
        /**
         * Provider name of the fallback Location built from the point of sale.
         */
        private const val LOCATION_PROVIDER_POS = "pos"
    }
}
