/*
 * Describes what a validation asks of the user, such as a licence plate, a printout, a scan code,
 * gate technologies and ordered steps. It is mapped from snake_case JSON keys and is parcelable
 * between components.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import group.flowbird.mpp.model.pojo.map.pos.ValidationStep

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

/**
 * require_license_plate and validationSteps are the only non-null types here.
 */
@Parcelize
data class Validation (
    @SerializedName("display_message")
    val display_message: String?,
    @SerializedName("require_license_plate")
    val require_license_plate: Boolean,
    @SerializedName("require_printout")
    val require_printout: Boolean?,
    @SerializedName("scan_code")
    val scan_code: ScanCode?,
    @SerializedName("gate_technologies")
    val gate_technologies: List<String>?,
    @SerializedName("display")
    val display: Display?,
    @SerializedName("validation_steps")
    val validationSteps: ArrayList<ValidationStep>,
    @SerializedName("steps_html")
    val steps_html: String?
) : Parcelable
