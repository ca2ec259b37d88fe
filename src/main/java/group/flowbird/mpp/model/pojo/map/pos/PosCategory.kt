package group.flowbird.mpp.model.pojo.map.pos

import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.helpers.MapActivityHelper
import group.flowbird.mpp.initializers.pos.ArrivePosDetails
import group.flowbird.mpp.initializers.pos.OnStreetPosDetails
import group.flowbird.mpp.initializers.pos.ParkBeePosDetails
import group.flowbird.mpp.initializers.pos.PosDetailsInitData
import group.flowbird.mpp.initializers.pos.PosDetailsInitializer
import group.flowbird.mpp.map.posIcons.PosMarkerIconDrawableProvider
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/**
 * Percent thresholds kept next to the category wire values below.
 */
private const val FREE_PERCENT = 80
private const val OCCUPIED_PERCENT = 5

/**
 * Category names as sent on the wire; changing one breaks matching with server data.
 */
private const val POI_VALUE = "poi"
private const val MINIPARK_VALUE = "minipark"
private const val PND_VALUE = "pnd"
private const val PARK_BEE_VALUE = "parkbee"
private const val ARRIVE_VALUE = "arrive"
private const val VARIOFLEX_VALUE = "varioflex"

/**
 * Category of a POS: picks its map pin and how a purchase starts on it. Read from the "category"
 * wire value; a missing or unknown value is the plain pay-and-display category.
 */
@JsonAdapter(PosCategory.GsonAdapter::class)
sealed class PosCategory(val categoryName: String) : Parcelable {

    @Parcelize object DEFAULT : PosCategory(PND_VALUE)
    @Parcelize object POI : PosCategory(POI_VALUE)
    @Parcelize object MINIPARK : PosCategory(MINIPARK_VALUE)
    @Parcelize object VARIOFLEX : PosCategory(VARIOFLEX_VALUE)
    @Parcelize object ARRIVE : PosCategory(ARRIVE_VALUE)
    @Parcelize object ARRIVE_MINIPARK : PosCategory("arrive_minipark")
    @Parcelize object HOTEL : PosCategory("hotel")
    @Parcelize object STATION : PosCategory("station")
    @Parcelize object PARKING_AVAILABILITY : PosCategory("parking_availability")

    @Parcelize
    object PARK_BEE : PosCategory(PARK_BEE_VALUE) {
        override fun initOrder(
            activity: AbstractActivity,
            pos: Pos,
            vehicle: IdentifiedVehicle,
            currentLocation: Location?,
            doOnComplete: (data: OrderConfirmationJson) -> Unit,
            doOnError: ((error: ParkeonApiError?) -> Unit)?,
            lifecycleOwner: LifecycleOwner,
            isForce: Boolean
        ) {
            lifecycleOwner.lifecycleScope.launch {
                runParkBeeInitOrder(
                    activity, doOnComplete, pos, vehicle, isForce, this@PARK_BEE,
                    currentLocation, doOnError, lifecycleOwner
                )
            }
        }
    }

    /**
     * Starts the purchase on [pos]: an arrive reservation is confirmed at once, a parkbee
     * session is created, every other category goes through the on-street flow of the map.
     */
    open fun initOrder(
        activity: AbstractActivity,
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        doOnComplete: (data: OrderConfirmationJson) -> Unit,
        doOnError: ((error: ParkeonApiError?) -> Unit)?,
        lifecycleOwner: LifecycleOwner,
        isForce: Boolean = false
    ) {
        if (this == ARRIVE) {
            val order = MapActivityHelper.getEmptyOrder(activity, pos, vehicle)
            if (order == null) {
                doOnError?.invoke(null)
                return
            }
            MapActivityHelper.initOffStreetOrderConfirmationRequest(
                activity, pos, order, isForce, doOnComplete, { doOnError?.invoke(it) }, lifecycleOwner
            )
        } else {
            MapActivityHelper.onPosPick(activity, pos, vehicle, null, currentLocation)
        }
    }

    /**
     * Shows the details of [posDetailsInitData]'s pos in its bottom sheet: an arrive or parkbee
     * pos gets its off-street details, every other category the on-street ones.
     */
    fun showDetails(posDetailsInitData: PosDetailsInitData) {
        val initializer: PosDetailsInitializer = when (this) {
            ARRIVE -> ArrivePosDetails
            PARK_BEE -> ParkBeePosDetails
            else -> OnStreetPosDetails
        }
        initializer.initPosDetails(posDetailsInitData)
    }

    /**
     * Map pin of [pos]; the selected one is drawn larger.
     */
    fun getPosBitmap(context: Context, pos: Pos, uiParams: UiParams, isSelected: Boolean): Bitmap? {
        val bitmap = PosMarkerIconDrawableProvider.getPosBitmap(context, pos, uiParams)
        if (!isSelected) return bitmap
        return Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * SELECTED_SCALE).toInt(),
            (bitmap.height * SELECTED_SCALE).toInt(),
            true
        )
    }

    /**
     * Icon of [pos] in lists, at its plain size.
     */
    fun getShortPosBitmap(context: Context, pos: Pos, uiParams: UiParams): Bitmap? =
        PosMarkerIconDrawableProvider.getPosBitmap(context, pos, uiParams)

    /**
     * Marker anchor x, y then info window anchor x, y: pins stand on their bottom tip.
     */
    val markerOptions: Array<Float>
        get() = arrayOf(0.5f, 1f, 0.5f, 0f)

    override fun toString(): String = categoryName

    class GsonAdapter : TypeAdapter<PosCategory>() {
        override fun write(out: JsonWriter, value: PosCategory?) {
            out.value(value?.categoryName)
        }

        override fun read(reader: JsonReader): PosCategory {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return DEFAULT
            }
            return getByCategoryName(reader.nextString())
        }
    }

    companion object {
        private const val SELECTED_SCALE = 1.25f

        /** Pay-and-display: the category of a POS that names none. */
        val PND: PosCategory
            get() = DEFAULT

        private val all: List<PosCategory>
            get() = listOf(
                DEFAULT, POI, MINIPARK, VARIOFLEX, ARRIVE, ARRIVE_MINIPARK, HOTEL, STATION,
                PARKING_AVAILABILITY, PARK_BEE
            )

        @JvmStatic
        fun getByCategoryName(categoryName: String?): PosCategory =
            all.firstOrNull { it.categoryName.equals(categoryName, ignoreCase = true) } ?: DEFAULT
    }
}
