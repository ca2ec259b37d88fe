/*
 * Wraps the fused client's last-location task in plain callbacks and turns a Location into a map
 * LatLng.
 */
package com.garlato.navitia.sdk.engine.toolbox.extension

import android.annotation.SuppressLint
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.model.LatLng

@SuppressLint("MissingPermission")
fun FusedLocationProviderClient.lastLocation(
    onFail: () -> Unit = {},
    onSuccess: (Location) -> Unit = {}
) {
    lastLocation.run {
        // the last known location may be null
        addOnSuccessListener {
            // A null location calls neither callback, so the caller may never hear back.
            it?.let(onSuccess)
        }
        addOnCanceledListener(onFail)
        addOnFailureListener { onFail() }
    }

}

fun Location.toLatLng() = LatLng(latitude, longitude)
