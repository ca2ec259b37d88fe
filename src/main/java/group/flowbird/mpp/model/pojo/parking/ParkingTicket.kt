/*
 * Models one parking ticket and converts it to and from an org.json JSONObject.
 * getParkingTicketType maps a type name to a ProductType by scanning every enum constant. fromJSON
 * reads each field, throwing JSONException when a required key is missing, and then builds the
 * ticket. getJSON writes a ticket back out with booleans as 1 and 0, and fromJSON treats any
 * non-zero value as true. The class is Serializable, and its autoRenewal and isBookmarked fields
 * can be changed after construction.
 */
package group.flowbird.mpp.model.pojo.parking

import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.NoteCategory
import org.json.JSONObject
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Compares xmlName with each constant's type property in declaration order and returns the first
 * match, using exact, case-sensitive String equality, so trimmed or partial names do not match.
 */
fun getParkingTicketType(xmlName: String): ProductType {
    var productType: ProductType? = null
    val values = ProductType.values()
    var index = 0
    val length = values.size
    while (true) {
        if (index >= length) {
            break
        }
        val type = values[index]
        if (type.type == xmlName) {
            productType = type
            break
        }
        index++
    }
    // productType is still null only when the loop checked every constant without a match, so an
    // unknown name fails at once instead of falling back to a default.
    if (productType == null) {
        throw IllegalArgumentException("Unknown ticket type name: $xmlName")
    }
    return productType
}

/**
 * The flags typed Boolean? can be null when the class is built directly, but fromJSON always
 * passes true or false for them.
 */
data class ParkingTicket(
        val type: ProductType,
        val city: String,
        val vehiclePlate: String,
        val remainingTime: DateHolder?,
        val consumedTime: DateHolder?,
        val startTime: String,
        val duration: String,
        val freeDuration: String?,
        val parkingAmount: String,
        val endTime: String,
        val pos: String?,
        val pndLabel: String,
        val pndNumber: String,
        val vehicleLabel: String?,
        val vehicleCategory: String?,
        val currencyCode: String,
        val totalAmount: String,
        val userType: String,
        val isExtendable: Boolean,
        val isStoppable: Boolean,
        val isRenewable: Boolean?,
        val isVehicleEditable: Boolean,
        var autoRenewal: Boolean?,
        val timezone: String,
        val theme: String?,
        val space: String?,
        val posAlternateName: String?, //POS Name
        val hidePos: Boolean?,
        var isBookmarked: Boolean?,
        val note: String?,
        val posLocation: String?,
        val isPRDBFailure: Boolean?,
        val isPRDBRetrySuccess: Boolean?,
        val PRDBRetryTime: String?,
        val noteCategory: NoteCategory,
        val posAddress: String?,
        val posPostalCode: String?
) : Serializable {

    // Flags are serialized as 1/0; nullable flags count as 0 unless true.
    fun getJSON(): JSONObject {
        // Calling put with a null value removes the key, so null fields such as theme or
        // remainingTime are left out rather than written as JSON null. A null isRenewable is
        // written as 0, and fromJSON reads it back as false, not null.
        return JSONObject()
                .put("type", type.type)
                .put("city", city)
                .put("vehiclePlate", vehiclePlate)
                .put("remainingTime", remainingTime?.json)
                .put("consumedTime", consumedTime?.json)
                .put("startTime", startTime)
                .put("duration", duration)
                .put("freeDuration", freeDuration)
                .put("parkingAmount", parkingAmount)
                .put("endTime", endTime)
                .put("pos", pos)
                .put("pndLabel", pndLabel)
                .put("pndNumber", pndNumber)
                .put("vehicleLabel", vehicleLabel)
                .put("vehicleCategory", vehicleCategory)
                .put("currencyCode", currencyCode)
                .put("totalAmount", totalAmount)
                .put("userType", userType)
                .put("isExtendable", if (isExtendable) 1 else 0)
                .put("isStoppable", if (isStoppable) 1 else 0)
                .put("isRenewable", if (isRenewable == true) 1 else 0)
                .put("isVehicleEditable", if (isVehicleEditable) 1 else 0)
                .put("autoRenewal", if (autoRenewal == true) 1 else 0)
                .put("timezone", timezone)
                .put("theme", theme)
                .put("space", space)
                .put("posAlternateName", posAlternateName)
                .put("hidePos", if (hidePos == true) 1 else 0)
                .put("isBookmarked", if (isBookmarked == true) 1 else 0)
                .put("note", note)
                .put("isPRDBFailure", if (isPRDBFailure == true) 1 else 0)
                .put("isPRDBRetrySuccess", if (isPRDBRetrySuccess == true) 1 else 0)
                .put("PRDBRetryTime", PRDBRetryTime)
                .put("posAddress", posAddress)
                .put("posPostalCode", posPostalCode)
    }


    companion object {
        /**
         * The quoted 'Z' is matched as a literal letter, not as a zone offset, so parsed and
         * formatted times use the formatter's own TimeZone setting.
         */
        val DATE_FORMAT: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)

        /**
         * Required keys are read with getString, getInt or getJSONObject and throw JSONException
         * when absent; optional keys use opt methods that fall back to defaults.
         */
        fun fromJSON(jsonData: JSONObject): ParkingTicket {
            val type = ProductType.getTypeByConstant(jsonData.getString("type"))
            val city = jsonData.getString("city")
            val vehiclePlate = jsonData.getString("vehiclePlate")
            // remainingTime must be present as an object, while consumedTime on the next line may
            // be missing, in which case optJSONObject passes null to DateHolder.fromJSON.
            val remainingTime = DateHolder.fromJSON(jsonData.getJSONObject("remainingTime"))
            val consumedTime = DateHolder.fromJSON(jsonData.optJSONObject("consumedTime"))
            val startTime = jsonData.getString("startTime")
            val duration = jsonData.getString("duration")
            // optString returns an empty string rather than null for a missing key, so this field
            // and the other nullable String fields read this way are non-null after parsing.
            val freeDuration: String? = jsonData.optString("freeDuration")
            val parkingAmount = jsonData.getString("parkingAmount")
            val endTime = jsonData.getString("endTime")
            val pos: String? = jsonData.optString("pos")
            val pndLabel = jsonData.getString("pndLabel")
            val pndNumber = jsonData.getString("pndNumber")
            val vehicleLabel: String? = jsonData.optString("vehicleLabel")
            val vehicleCategory: String? = jsonData.optString("vehicleCategory")
            val currencyCode = jsonData.getString("currencyCode")
            val totalAmount = jsonData.getString("totalAmount")
            val userType = jsonData.getString("userType")
            // getInt throws when the key is missing or cannot be read as a number, while the
            // optional flags use optInt with a default of 0; any non-zero number, such as 2, reads
            // as true.
            val isExtendable = jsonData.getInt("isExtendable") != 0
            val isStoppable = jsonData.getInt("isStoppable") != 0
            val isRenewable = jsonData.optInt("isRenewable", 0) != 0
            val isVehicleEditable = jsonData.getInt("isVehicleEditable") != 0
            val autoRenewal = jsonData.optInt("autoRenewal", 0) != 0
            val timezone = jsonData.getString("timezone")
            val theme: String? = jsonData.optString("theme")
            val space: String? = jsonData.optString("space")
            val posAlternateName: String? = jsonData.optString("posAlternateName")
            val hidePos: Boolean? = jsonData.optInt("hidePos", 0) != 0
            val isBookmarked: Boolean? = jsonData.optInt("isBookmarked", 0) != 0
            val note: String? = jsonData.optString("note")
            val posLocation: String? = jsonData.optString("posLocation")
            val isPRDBFailure: Boolean? = jsonData.optInt("isPRDBFailure", 0) != 0
            val isPRDBRetrySuccess: Boolean? = jsonData.optInt("isPRDBRetrySuccess", 0) != 0
            val PRDBRetryTime: String? = jsonData.optString("PRDBRetryTime")
            // The note category comes from the "purpose" key, not a "noteCategory" key, and its
            // string value, empty when the key is absent, is passed to NoteCategory.getByTypeId.
            val noteCategory: NoteCategory = NoteCategory.getByTypeId(jsonData.optString("purpose"))
            val posAddress: String? = jsonData.optString("posAddress")
            val posPostalCode: String? = jsonData.optString("posPostalCode")
            // The arguments are positional, so their order must match the constructor's parameter
            // list exactly, because neighbouring String or Boolean values that were swapped would
            // still compile.
            return ParkingTicket(
                    type,
                    city,
                    vehiclePlate,
                    remainingTime,
                    consumedTime,
                    startTime,
                    duration,
                    freeDuration,
                    parkingAmount,
                    endTime,
                    pos,
                    pndLabel,
                    pndNumber,
                    vehicleLabel,
                    vehicleCategory,
                    currencyCode,
                    totalAmount,
                    userType,
                    isExtendable,
                    isStoppable,
                    isRenewable,
                    isVehicleEditable,
                    autoRenewal,
                    timezone,
                    theme,
                    space,
                    posAlternateName,
                    hidePos,
                    isBookmarked,
                    note,
                    posLocation,
                    isPRDBFailure,
                    isPRDBRetrySuccess,
                    PRDBRetryTime,
                    noteCategory,
                    posAddress,
                    posPostalCode)
        }
    }
}
