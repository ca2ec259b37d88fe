/*
 * Holds one country's deployment settings as an immutable value: boolean feature flags, optional
 * fees and provider names, the currency, a map centre with a size, a contact, and per-brand
 * verification lists. Many optional fields default to null or false, so a country built without
 * them has those features off. The only behaviour is the reservation check, which is derived from
 * the off-street provider.
 */
package group.flowbird.mpp.model.pojo.trademark

import android.text.TextUtils
import com.google.android.libraries.maps.model.LatLng
import java.util.Currency

/**
 * Trademark configuration for a specific country
 */
data class DeploymentCountry(
    val countryCode: String,

    val isOutSmsActive: Boolean,

    val fpsActive: Boolean,

    val dataPrivacyActive: Boolean,

    val certificatePinningActive: Boolean,

    val tutorialFeatureActive: Boolean,

    val fleetManagementActive: Boolean,

    val productOrderManagementActive: Boolean,

    val confirmationEmailReportActive: Boolean,

    val transitFeaturesActive: Boolean,

    val smsProvider: String?,

    val serviceFee: Long?,

    val serviceExtensionFee: Long?,

    val smsReminderFee: Long?,

    val smsConfirmationFee: Long?,

    val platform: String,

    val currency: Currency,

    val businessPricingDescription: String?,

    val defaultPSPReference: List<String>?,

    val countryCenter: LatLng,

    val countrySize: Float,

    val contact: Contact,

    val ePurseActive: Boolean,

    /**
     * Reservation is available if not empty
     */
    val offstreetProvider: String? = null,

    val isWhooshSupportDisabled: Boolean = false,

    val isOccupancyEnabled: Boolean,

    val postPaymentActive: String? = null,

    val businessQuoteRequestActive: String?,

    val emailVerificationActive: List<BrandActive>? = null,

    /**
     * Brands for which telephone verification is active.
     * */
    val telephoneVerificationActive: List<BrandActive>? = null,

    /**
     * Whether address auto-completion is active
     */
    val addressAutoCompleteActive: Boolean = false,

    val swishStopDisabled: Boolean? = false,
) {
    /**
     * TextUtils.isEmpty treats both null and "" as empty. With the default null provider this
     * returns false. Any non-empty value returns true, including one made only of spaces.
     */
    fun isReservationAvailable() = !TextUtils.isEmpty(offstreetProvider)
}
