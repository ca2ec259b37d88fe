package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// POJO
@Parcelize
data class ScanCode (
    @SerializedName("code")
    val code : String?,

    @SerializedName("format")
    val format : String?,

    @SerializedName("qr_error_correction_level")
    val qr_error_correction_level : String?,
) : Parcelable
