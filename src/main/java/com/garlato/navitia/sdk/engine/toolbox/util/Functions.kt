/*
 * Holds one shared location request asking for balanced-power updates at a 10 second interval,
 * sent only after at least 5 metres of movement, and a helper that runs a callback on the main
 * looper after a delay in milliseconds, 3000 by default.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import java.util.concurrent.TimeUnit

val locationRequest: LocationRequest = LocationRequest.Builder(TimeUnit.SECONDS.toMillis(10))
    .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
    .setMinUpdateDistanceMeters(5f)
    .build()

fun delay(duration: Int = 3_000, function: () -> Unit = {}) {
    Handler(Looper.getMainLooper()).postDelayed({
        function()
    }, duration.toLong())
}
