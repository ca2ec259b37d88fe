package group.flowbird.mpp.model.epurse

import com.google.gson.annotations.SerializedName

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The 'Z' is quoted, so it is matched as a literal letter rather than read as a UTC offset. The
 * parsed time is then taken in the formatter's default time zone, so "2020-01-01T10:00:00Z"
 * becomes 10:00 local time.
 */
const val EPURSE_OPERATION_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"

/**
 * Electronic purse operation data
 *
 * @property id operation id
 * @property paymentAccountUid payment account uid
 * @property type payment operation type id
 * @property amount operation amount
 * @property paymentType type of operation payment
 * @property dateAdded operation date in format that depends on
 * [EPURSE_OPERATION_DATE_FORMAT]
 * @property currency payment currency
 * @property timezone payment timezone
 * @property data additional operation data
 */
data class EPurseOperationModel(
        @SerializedName("id") val id: String,
        @SerializedName("paymentAccountUid") val paymentAccountUid: String,
        @SerializedName("type") val type: String,
        @SerializedName("amount") val amount: String,
        @SerializedName("paymentType") val paymentType: String? = null,
        @SerializedName("dateAdded") val dateAdded: String? = null,
        @SerializedName("currency") val currency: String? = null,
        @SerializedName("timezone") val timezone: String? = null,
        @SerializedName("data") val data: EPurseOperationData? = null,
        @SerializedName("dateTitleText") var dateTitleText: String? = null,
        @SerializedName("amountTitleText") var amountTitleText: String? = null,
        @SerializedName("descriptionTitleText") var descriptionTitleText: String? = null,
        @SerializedName("priceFreeLabel") var priceFreeLabel: String? = null
) {

    /**
     * @return payment operation date
     */
    @Throws(ParseException::class)
    fun getDate(): Date? {
        // A null dateAdded gives null without parsing, but a non-matching string throws
        // ParseException.
        return dateAdded?.let {
            // A new formatter is built on every call because SimpleDateFormat keeps mutable state
            // and must not be shared between threads.
            SimpleDateFormat(
                    EPURSE_OPERATION_DATE_FORMAT,
                    Locale.getDefault()
            ).parse(it)
        }
    }

    /**
     * @return [EPurseOperationType] according it's [type]
     */
    fun getOperationType(): EPurseOperationType {
        // Unknown type ids map to UNDEFINED instead of failing.
        return EPurseOperationType.getByTypeId(type)
    }
}
