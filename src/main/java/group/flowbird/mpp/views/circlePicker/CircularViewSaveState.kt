/*
 * Saves a view's current progress angle across state restoration by adding one float after the
 * superclass's saved state. The framework rebuilds it through CREATOR, which calls the Parcel
 * constructor.
 */
package group.flowbird.mpp.views.circlePicker

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import kotlin.jvm.JvmField

internal class CircularViewSaveState : View.BaseSavedState {
    var currentProgressAngle: Float = 0f

    constructor(superState: Parcelable?) : super(superState)

    constructor(source: Parcel?) : super(source) {
        // Reads after super, matching the write order in writeToParcel; a null source yields NaN
        // instead of 0.
        currentProgressAngle = source?.readFloat() ?: Float.NaN
    }

    override fun writeToParcel(out: Parcel?, flags: Int) {
        super.writeToParcel(out, flags)
        // Written last so the Parcel constructor reads it back after the superclass data.
        out?.writeFloat(currentProgressAngle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CircularViewSaveState> =
            object : Parcelable.Creator<CircularViewSaveState> {
                override fun createFromParcel(source: Parcel): CircularViewSaveState {
                    return CircularViewSaveState(source)
                }

                override fun newArray(size: Int): Array<CircularViewSaveState?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
