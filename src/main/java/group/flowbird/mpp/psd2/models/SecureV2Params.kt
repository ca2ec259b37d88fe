/*
 * Holds the browser details that a secure authentication request needs. Accept header, colour
 * depth, Java and JavaScript flags and window size have defaults, so only language, screen size,
 * time zone offset and user agent must be supplied. The Application constructor reads those from
 * the device.
 */
package group.flowbird.mpp.psd2.models

import android.app.Application
import android.webkit.WebView
import group.flowbird.mpp.utils.ParkeonUtils
import java.io.Serializable
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The time zone offset is rawOffset in minutes, so daylight saving is ignored: a UTC+1 zone gives
 * 3600000 ms, which is stored as 60. The Application constructor creates a WebView, which Android
 * expects on the main thread.
 */
data class SecureV2Params(
    val browserAcceptHeader: String = "*/*",
    val browserColorDepth: SecureV2ColorDepth = SecureV2ColorDepth.COLOR_DEPTH_24,
    val browserJavaEnabled: Boolean = false,
    val browserJavascriptEnabled: Boolean = true,
    var browserLanguage: String,
    val browserScreenHeight: Int,
    val browserScreenWidth: Int,
    val browserTimeZoneOffset: Int,
    val browserUserAgent: String,
    val browserAuthenticationWindow: SecureV2AuthWindowSize = SecureV2AuthWindowSize.SIZE_FULL_SCREEN
) : Serializable {
    // Fills in the browser details from the device locale, screen, time zone and a WebView.
    constructor(application: Application) : this(
        browserLanguage = Locale.getDefault().language,
        browserScreenHeight = ParkeonUtils.getScreenHeight(application),
        browserScreenWidth = ParkeonUtils.getScreenWidth(application),
        browserTimeZoneOffset = TimeUnit.MINUTES.convert(TimeZone.getDefault().rawOffset.toLong(), TimeUnit.MILLISECONDS).toInt(),
        browserUserAgent = WebView(application).settings.userAgentString
    )
}
