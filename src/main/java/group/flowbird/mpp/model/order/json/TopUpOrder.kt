/*
 * Holds a top-up order's class, pos and version strings, read from JSON by Gson and passed between
 * Android components as a Parcelable.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON key "class" is a Kotlin keyword, so it maps to cls; every field defaults to null when
 * its key is absent.
 */
@Parcelize
data class TopUpOrder(
    @SerializedName("class")
    val cls: String? = null,
    @SerializedName("pos")
    val pos: String? = null,
    @SerializedName("version")
    val version: String? = null
) : Parcelable
