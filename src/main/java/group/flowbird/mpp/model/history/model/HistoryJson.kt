/*
 * Holds one parking history entry as deserialized by gson, passed between Android components as a
 * Parcelable and compared in list adapters through diffUtilCallback. Nearly every JSON field is
 * nullable, so the accessors below turn the raw strings into typed values with fallbacks. Vehicle
 * lists become Car objects, date strings become Date or epoch millis in the entry's own timeZone,
 * and a missing pos class, note category or short id gets a default. Some raw fields stay private
 * behind these accessors, and productType reads the "class" field when "productType" is absent.
 */
package group.flowbird.mpp.model.history.model

import android.os.Parcelable

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName

import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.customer.Car
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.reimpl.webservices.BusinessObject
import group.flowbird.mpp.utils.DateUtils

import java.util.Currency
import java.util.Date

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class HistoryJson(// Ticket's head, mapped by gson
        @SerializedName("timeZone") val timeZone: String?,
        @SerializedName("parkFacility") val parkFacility: String?,
        @SerializedName("pndNumber") val pndNumber: String?,
        @SerializedName("pndLabel") val pndLabel: String?,
        @SerializedName("startTime") val startTime: String?,
        @SerializedName("endTime") val endTime: String?,
        @SerializedName("date") val date: String?,
        @SerializedName("articles") val articles: List<Article>?,
        @SerializedName("duration") val duration: String?,
        @SerializedName("amount") val amount: String?,
        @SerializedName("city") val city: String?,
        @SerializedName("id") val id: String?,
        @SerializedName("shortId") private val _shortId: String?,
        @SerializedName("platform") val platform: String?,
        @SerializedName("productType") private val _productType: String?,
        @SerializedName("ticketType") val ticketType: String?,
        @SerializedName("isRenewable") val isRenewable: Boolean?,
        @SerializedName("isAutoRenewal") val isAutoRenewal: Boolean?,
        @SerializedName("isCanceled") val isCanceled: Boolean?,
        @SerializedName("updated") val updated: String?,
        @SerializedName("vehiclePlate") val vehiclePlate: List<String>?,
        @SerializedName("vehicleCountry") val vehicleCountry: List<String>?,
        @SerializedName("vehicleLabel") val vehicleLabel: List<String>?,
        @SerializedName("vehicleCategory") val vehicleCategory: List<String>?,
        @SerializedName("currency") private val _currency: String?,
        @SerializedName("isPRDBFailure") val isPRDBFailure: Boolean?,
        @SerializedName("isPRDBRetrySuccess") val isPRDBRetrySuccess: Boolean?,
        @SerializedName("kind") val kind: String?,
        @SerializedName("paymentDateTime") val paymentDateTime: String?,
        @SerializedName("fineLegalId") val fineLegalId: String?,
        @SerializedName("hidePos") val hidePos: Boolean?,
        @SerializedName("noteList") val noteList: NoteList?,
        @SerializedName("note") var note: String? = null,
        @SerializedName("class") var cls: String? = null,
        @SerializedName("posClass") private val _posClass: PosClassType? = null,
        @SerializedName("isTerminated") val isTerminated: Boolean? = null) : BusinessObject, Parcelable {
    // Excluded from both parcelling and gson. Gson builds an item without running its
    // initializers, which leaves this null, so getPosClass falls back to ON_STREET itself too.
    @IgnoredOnParcel
    @Transient
    private var posClass: PosClassType? = PosClassType.ON_STREET

    companion object {
        const val HISTORY_TICKET_CLS_FPS = "fps"
        const val HISTORY_TICKET_CLS_TICKET = "ticket"

        /**
         * Items are the same when their ids match. Content equality goes through equals below,
         * which looks only at id and parkFacility, so a change in any other field is not seen as
         * changed content.
         */
        val diffUtilCallback: DiffUtil.ItemCallback<HistoryJson> = object : DiffUtil.ItemCallback<HistoryJson>() {
            override fun areItemsTheSame(oldItem: HistoryJson, newItem: HistoryJson): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: HistoryJson, newItem: HistoryJson): Boolean = oldItem == newItem
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // An exact class match is required, so an instance of a subclass is never equal to a plain
        // HistoryJson.
        if (null == other || HistoryJson::class.java != other.javaClass) {
            return false
        }

        return if (other is HistoryJson) {
            this.id == other.id &&
                    this.parkFacility == other.parkFacility

        } else super.equals(other)
    }

    // Pairs the vehicle lists by index, driven by the plates: with plates [A, B] and labels [x],
    // car A gets label x and car B gets a null label. Returns an empty list when there are no
    // plates, and ignores extra entries in the other lists.
    fun getCarList(): List<Car> {
        val carList: MutableList<Car> = java.util.ArrayList()
        vehiclePlate?.let { plates ->
            var i = 0
            val end: Int = plates.size - 1
            while (i <= end) {
                val car = Car()
                car.plate = plates[i]
                car.label = vehicleLabel?.getOrNull(i)
                car.countryPlate = vehicleCountry?.getOrNull(i)
                car.category = vehicleCategory?.getOrNull(i)
                carList.add(car)
                i++
            }
        }
        return carList
    }

    // Built on each access from the stored code. Currency.getInstance throws
    // IllegalArgumentException for a code that is not a supported ISO 4217 code.
    val currency: Currency? get() = _currency?.let { Currency.getInstance(it) }

    // Epoch milliseconds of the update time, parsed in the entry's time zone, or 0L when there is
    // no update string or the parse gives null.
    fun getLastUpdate() = updated?.let { DateUtils.getDateFromString(updated, this.timeZone)?.time } ?: 0L

    // Falls back to PRIVATE when there is no note list or it carries no purpose.
    fun getNoteCategory(): NoteCategory {
        val purpose = noteList?.purpose
        return purpose?.let {
            NoteCategory.getByTypeId(purpose)
        } ?: NoteCategory.PRIVATE
    }

    // Prefers startTime. When startTime is missing or its parse gives null, the date field is
    // parsed instead, so null comes back only when both fail.
    fun getStartDateTime(): Date? =
            this.startTime?.let { DateUtils.getDateFromString(startTime, this.timeZone) }
                    ?: run { this.date?.let { DateUtils.getDateFromString(date, this.timeZone) } }

    // Order of precedence: the value from JSON, then the transient field, then ON_STREET.
    fun getPosClass() = _posClass ?: posClass ?: PosClassType.ON_STREET

    // Looked up again on each access. The "class" value is used when no product type came in the
    // JSON.
    val productType get() = ProductType.getTypeByConstant(_productType ?: cls)

    // Without a short id, falls back to the path segment preceding the last "/" of the id
    val shortId: String? get() =
            if (!_shortId.isNullOrEmpty()) {
                _shortId
            } else {
                // For id "a/b/c", cutting before the last slash leaves "a/b", so the result is
                // "b", whereas String.getShortId below would give "c". An id without a slash cuts
                // to an empty prefix, since -1 is raised to 0.
                id?.substring(0, (id?.lastIndexOf("/") ?: 0).coerceAtLeast(0))?.split("/")?.lastOrNull()
            }

}

/** Last path segment of the id, ignoring a trailing slash. */
fun String.getShortId(): String? =
    removeSuffix("/").split("/").lastOrNull()
