/*
 * Parcelable ticket modes, each flagging whether card change is enabled; an assignment to the flag
 * is seen by every user of that constant.
 */
package group.flowbird.mpp.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class TicketMode(var isCardChangeEnabled: Boolean) : Parcelable {
    CREATE(true),
    EXTEND(false),
    STOP(false),
    OFFSTREET_EXTEND(true),
    PLATE_UPDATE(true);
}
