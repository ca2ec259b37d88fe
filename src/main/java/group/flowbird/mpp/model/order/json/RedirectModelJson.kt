/*
 * Parcelable redirect target parsed from the JSON keys redirect_url and redirect_parameters,
 * mapped to redirectUrl and redirectParams.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RedirectModelJson(
    @SerializedName("redirect_url") val redirectUrl: String,
    @SerializedName("redirect_parameters") val redirectParams: List<RedirectParameter>
) : Parcelable
