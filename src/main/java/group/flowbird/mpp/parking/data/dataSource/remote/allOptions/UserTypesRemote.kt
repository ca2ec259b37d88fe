/*
 * Holds one user type entry as it arrives in the remote options JSON, with Gson mapping each key
 * to a property by its @SerializedName value, so a Kotlin property can be renamed without changing
 * the key it reads.
 */
package group.flowbird.mpp.parking.data.dataSource.remote.allOptions

import com.google.gson.annotations.SerializedName

/**
 * Only id and label are declared non-null, and every other value may be absent. Times, dates and
 * fpsAmount stay raw strings here, so any parsing happens where they are used. If the JSON has no
 * hideLegalInformation key, the result is false, because a non-null Boolean is a JVM primitive
 * whose default is false.
 */
data class UserTypesRemote(
    @SerializedName("id")
    val id: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("category")
    val category: String?,
    @SerializedName("wordingKeyPrefix")
    val wordingKeyPrefix: String?,
    @SerializedName("userTypeCategory")
    val userTypeCategory: String?,
    @SerializedName("noOrderAllowed")
    val noOrderAllowed: Boolean?,
    @SerializedName("requestDetails")
    val requestDetails: Boolean?,
    @SerializedName("isPermitExisting")
    val isPermitExisting: Boolean?,
    @SerializedName("expirationDate")
    val expirationDate: String?,
    @SerializedName("ticketQueuingApplied")
    val ticketQueuingApplied: Boolean?,
    @SerializedName("orderClass")
    val orderClass: String?,
    @SerializedName("codesServiceActive")
    val codesServiceActive: Boolean?,
    @SerializedName("autoRenewalActive")
    val autoRenewalActive: Boolean? ,
    @SerializedName("fpsActive")
    val fpsActive: Boolean?,
    @SerializedName("fpsAmount")
    val fpsAmount: String?,
    @SerializedName("hideLegalInformation")
    val hideLegalInformation: Boolean = false,
    @SerializedName("payByAdvanceMaxTimeExceeded")
    val payByAdvanceMaxTimeExceeded: Boolean?,
    @SerializedName("payByAdvanceMaxTime")
    val payByAdvanceMaxTime: String?,
    @SerializedName("payByAdvanceActive")
    val payByAdvanceActive: Boolean?,
    @SerializedName("endTimeExpertModeActive")
    val endTimeExpertModeActive: Boolean?,
    @SerializedName("endTimeExpertModeMax")
    val endTimeExpertModeMax: String?,
    @SerializedName("hourlySteps")
    val hourlySteps: List<HourlyStepsRemote>? ,
    @SerializedName("products")
    val products: List<ProductsRemote>? ,
    @SerializedName("forcedRotationNextOpenTime")
    val forcedRotationNextOpenTime: String?,
    @SerializedName("specificPeriodEndTime")
    val specificPeriodEndTime: String?
)
