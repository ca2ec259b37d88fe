/*
 * Measures one screen's load time in milliseconds and reports it once through the application
 * object under the tracked screen name.
 */
package group.flowbird.mpp.utils

import android.content.Context

import androidx.annotation.StringRes

import group.flowbird.mpp.ApplicationParkeon

public class ScreenLoadingTracker(val context: Context,
                                  private val trackScreenName: String) {

    public constructor(context: Context, @StringRes trackScreenNameResId: Int)
            : this(context, context.getString(trackScreenNameResId))

    private var startTime: Long = -1
    private var finished: Boolean = false

    public fun handleScreenLoadingStart() {
        startTime = System.currentTimeMillis()
    }

    public fun handleScreenLoadingFinished() {
        // The finished flag makes reporting happen once; later calls do nothing, and no call
        // resets it. For example, start at 1000 and finish at 1350 sends 350.
        if (!finished) {
            val endTime = System.currentTimeMillis()
            val elapsedTime = endTime - startTime
            val app = context.applicationContext as ApplicationParkeon
            app.sendUserTimings(trackScreenName, elapsedTime)
            finished = true
        }
    }
}
