/*
 * Context helpers: resource lookups through ContextCompat, with JvmName twins so Java callers get
 * plain static functions. They also check the location permission and the device location switch,
 * and run a Play services check of the location settings that either proceeds or opens the system
 * resolution dialog.
 */
package com.garlato.navitia.sdk.engine.toolbox.extension

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.location.LocationManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority

fun Context.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable? =
    ContextCompat.getDrawable(this, drawableRes)

@JvmName("drawableCompatOf")
fun getDrawableCompat(context: Context, @DrawableRes drawableRes: Int): Drawable? =
    context.getDrawableCompat(drawableRes)

@ColorInt
fun Context.getColorCompat(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

@ColorInt
@JvmName("colorCompatOf")
fun getColorCompat(context: Context, @ColorRes colorRes: Int): Int = context.getColorCompat(colorRes)

/**
 * Either grant is enough, so approximate location alone counts as permitted.
 */
fun Context.hasLocationPermission(): Boolean =
    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

/**
 * A missing or differently typed location service gives false rather than throwing.
 */
fun Context.isLocationEnabled(): Boolean =
    (getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.let {
        LocationManagerCompat.isLocationEnabled(it)
    } ?: false

/**
 * True when the app may read the location and the device location is switched on.
 */
val Context.hasLocation: Boolean
    get() = hasLocationPermission() && isLocationEnabled()

/**
 * Asks Play services whether the location settings fit a high-accuracy request. When they do,
 * onEnabled runs at once; when the user can fix them, the system dialog is launched through
 * launcher, whose result callback decides what follows.
 */
fun Context.showEnableLocationDialog(
    launcher: ActivityResultLauncher<IntentSenderRequest>,
    onEnabled: () -> Unit
) {
    // The settings are checked against a single high-accuracy request whose interval argument is
    // 10000 ms.
    val request = LocationSettingsRequest.Builder()
        .addLocationRequest(LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L).build())
        .setAlwaysShow(true)
        .build()
    // The check is asynchronous: onEnabled runs from the success listener. A failure that is not a
    // ResolvableApiException ends silently, with neither onEnabled nor the dialog.
    LocationServices.getSettingsClient(this).checkLocationSettings(request)
        .addOnSuccessListener { onEnabled() }
        .addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                // The exception's resolution is wrapped for the launcher. The user's answer
                // reaches only the launcher's callback, so onEnabled is not called here after a
                // fix.
                launcher.launch(IntentSenderRequest.Builder(exception.resolution).build())
            }
        }
}
