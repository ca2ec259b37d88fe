/*
 * Holds a parking tariff's general settings: currency, time zone, expert-mode end-time limit, fps
 * flags and amount, and its tariff steps. It is Parcelable so it can travel between Android
 * components.
 */
package group.flowbird.mpp.parking.data.repository.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TariffGeneralInfo(
    val startTime: String?,
    val currency: String,
    val timeZone: String?,
    val isEndTimeExpertModeActive: Boolean,
    val endTimeExpertModeMax: String?,
    val isFpsActive: Boolean,
    val fpsAmount: String,
    val tariffSteps: List<TariffStep>,
    val hideLegalInformation: Boolean = false
):Parcelable
