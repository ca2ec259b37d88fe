/*
 * Defines the five states of the circular EV charging control. Each state bundles two string
 * resources, a background colour as a hex string, an optional icon and an optional animation
 * colour. @Parcelize makes a state Parcelable so it can be stored in or passed through a Bundle.
 */
package group.flowbird.mpp.views.compose.ev

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import group.flowbird.mpp.R
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ChargingStates(
    @StringRes val firstText: Int,
    @StringRes val secondText: Int,
    val backgroundColor: String,
    @DrawableRes val iconResId : Int?,
    val animationColor: String?,
) : Parcelable {
    SOCKET_READY(R.string.parking_duration_turn_button_label, R.string.parking_duration_unturned_button_label, "#093B88",  null, "#093B88"),
    SOCKET_CONNECTED(R.string.parking_duration_turn_button_label, R.string.parking_duration_unturned_button_label, "#093B88", R.drawable.ic_ev_white_fork,null),
    TIME_SELECTION(R.string.parking_duration_press_button_label, R.string.parking_duration_start_button_label, "#26C281", null,null),
    CHARGING(R.string.parking_duration_press_button_label, R.string.parking_duration_stop_button_label, "#FF4081", null,"#80D1FF"),
    MAX_DURATION(R.string.parking_duration_max_duration_button_label, R.string.parking_duration_stop_button_label,  "#FF8751", null,null)
}
