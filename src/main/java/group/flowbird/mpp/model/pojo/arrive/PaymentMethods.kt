/*
 * Holds one payment method parsed from JSON by Gson, each property filled from the key named in
 * its SerializedName, and parcelable for passing between Android components.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable, so any key absent from the JSON leaves null.
 */
@Parcelize
data class PaymentMethods(
	@SerializedName("type") val type: String?,
	@SerializedName("psp") val psp: String?,
	@SerializedName("name") val name: String?,
	@SerializedName("status") val status: String?,
	@SerializedName("uid") val uid: String?,
	@SerializedName("maskedPANNumber") val maskedPANNumber: String?,
	@SerializedName("cardType") val cardType: String?,
	@SerializedName("expiryDate") val expiryDate: String?,
	@SerializedName("cardTypeAccepted") val cardTypeAccepted: List<String>?
) : Parcelable
