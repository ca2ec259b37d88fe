/*
 * Maps one article's JSON fields by their serialized names into nullable strings, so amounts and
 * quantity stay unparsed text and may be absent; Parcelable lets instances pass between Android
 * components.
 */
package group.flowbird.mpp.model.history.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Article(
    @SerializedName("reference")
    val reference: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("unitAmount")
    val unitAmount: String?,

    @SerializedName("quantity")
    val quantity: String?,

    @SerializedName("totalAmount")
    val totalAmount: String?,

    @SerializedName("taxAmount")
    val taxAmount: String?,

    @SerializedName("taxFreeAmount")
    val taxFreeAmount: String?
) : Parcelable
