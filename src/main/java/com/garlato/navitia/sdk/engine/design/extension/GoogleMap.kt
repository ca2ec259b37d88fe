/*
 * Google Map helpers: one turns off the built-in UI controls and the traffic layer, one moves the
 * camera to a point and zoom, optionally animated, and one adapts Kotlin lambdas to
 * CancelableCallback.
 */
package com.garlato.navitia.sdk.engine.design.extension

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

fun GoogleMap.clearControls() = uiSettings.run {
    isCompassEnabled = false
    isIndoorEnabled = false
    isIndoorLevelPickerEnabled = false
    isMapToolbarEnabled = false
    isMyLocationButtonEnabled = false
    isZoomControlsEnabled = false
    // UiSettings has no isTrafficEnabled, so inside run this resolves to the GoogleMap receiver
    // and switches off the traffic layer.
    isTrafficEnabled = false
}

/**
 * The default zoom is read from cameraPosition at call time, so by default only the position
 * changes.
 */
fun GoogleMap.moveTo(
    position: LatLng,
    zoom: Float = cameraPosition.zoom,
    animate: Boolean = false,
    duration: Int = 400,
    onFinish: () -> Unit = {},
    onCancel: () -> Unit = {}
) = if (animate) {
    animateCamera(
        CameraUpdateFactory.newLatLngZoom(position, zoom),
        duration,
        onFinish,
        onCancel
    )
} else {
    // Without animation, duration, onFinish and onCancel are ignored, so neither callback ever
    // runs.
    moveCamera(CameraUpdateFactory.newLatLngZoom(position, zoom))
}

fun GoogleMap.animateCamera(
    cameraUpdate: CameraUpdate,
    duration: Int = 400,
    onFinish: () -> Unit = {},
    onCancel: () -> Unit = {}
) = animateCamera(
    cameraUpdate,
    duration,
    object : GoogleMap.CancelableCallback {
        override fun onFinish() = onFinish.invoke()
        override fun onCancel() = onCancel.invoke()
    }
)
