package group.flowbird.mpp.whitebranding

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import androidx.core.provider.FontsContractCompat.FontRequestCallback
import group.flowbird.mpp.R
import java.util.Hashtable
import javax.inject.Singleton

/**
 * Weight sent for bold styles; 600 is the semibold step on the 100 to 900 weight scale.
 */
const val FONT_STYLE_BOLD = 600

@Singleton
class FontManager(private val cotext: Context) {
    /**
     * Keys are the full provider query string, so the same family with a different weight, width,
     * italic or besteffort value is cached apart. Hashtable keeps puts from handler threads and
     * reads from callers synchronized.
     */
    private val typefaceCache = Hashtable<String, Typeface>()

    companion object {
        // One font thread is started on first use and shared by all uncached requests, also those
        // of FontManagers built outside the injected one.
        private val fontHandler: Handler by lazy {
            val handlerThread = HandlerThread("fonts")
            handlerThread.start()
            Handler(handlerThread.looper)
        }
    }

    private fun createHandler(): Handler {
        return fontHandler
    }

    /**
     * Requests the typeface from the Google Fonts provider
     *
     * @param fontId Font family name
     * @param attrs Attribute set, read for @android:attr/textStyle
     * @param styledAttrs TypedArray whose first entry is used as style when attrs gives none
     * @param bestEffort Sent as the besteffort query parameter
     * @param callback Callback
     */
    fun getFont(
        fontId: String,
        attrs: AttributeSet? = null,
        styledAttrs: TypedArray? = null,
        bestEffort: Boolean? = null,
        callback: FontRequestCallback,
    ) {
        // Returns -1 when textStyle is absent, which sends the lookup to styledAttrs.
        var fontStyle = attrs?.getAttributeIntValue(
            "http://schemas.android.com/apk/res/android",
            "textStyle",
            -1
        ) ?: -1
        if (fontStyle < 0) {
            // With neither source set the style is 0, which maps to a plain request with no weight
            // or italic.
            fontStyle = styledAttrs?.getInt(0, 0) ?: 0
        }
        getFont(
            fontId,
            fontStyle,
            bestEffort,
            callback
        )
    }

    /**
     * Requests the typeface from the Google Fonts provider
     *
     * @param fontId Font family name
     * @param fontStyle Style from @android:attr/textStyle
     * @param bestEffort Sent as the besteffort query parameter
     * @param callback Callback
     */
    fun getFont(
        fontId: String,
        fontStyle: Int? = null,
        bestEffort: Boolean? = null,
        callback: FontRequestCallback
    ) {
        val fontWeight: Int?
        var fontWidth: Float? = null
        var italic: Float? = null
        // Values follow textStyle flags: 1 bold, 2 italic, 3 both. Null and unknown values ask for
        // the default face.
        when (fontStyle) {
            1 -> {
                fontWeight = FONT_STYLE_BOLD
            }
            2 -> {
                italic = 1.0f
                fontWeight = null
            }
            3 -> {
                italic = 1.0f
                fontWeight = FONT_STYLE_BOLD
            }
            else -> {
                fontWeight = null
            }
        }
        getFont(fontId, fontWidth, fontWeight, italic, bestEffort, callback)
    }

    /**
     * Requests the typeface from the Google Fonts provider, using the cached one when the same query was loaded before
     *
     * @param fontId Font family name
     * @param fontWidth Sent as the width query parameter
     * @param fontWeight Sent as the weight query parameter
     * @param italic Sent as the italic query parameter
     * @param bestEffort Sent as the besteffort query parameter
     * @param callback Callback
     */
    fun getFont(
        fontId: String,
        fontWidth: Float? = null,
        fontWeight: Int? = null,
        italic: Float? = null,
        bestEffort: Boolean? = null,
        callback: FontRequestCallback
    ) {
        // Builds the query in a fixed order, e.g. name=Roboto&weight=600&italic=1.0 for bold
        // italic; the same string is both cache key and provider query.
        var key = StringBuilder("name=$fontId")
        fontWidth?.let { key.append("&width=$it") }
        fontWeight?.let { key.append("&weight=$it") }
        italic?.let { key.append("&italic=$it") }
        bestEffort?.let { key.append("&besteffort=$it") }
        val requestCallback: FontRequestCallback = object : FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface) {
                // Runs on the font handler thread, so the caller's callback is invoked there too,
                // not on the main thread.
                typefaceCache[key.toString()] = typeface
                callback.onTypefaceRetrieved(typeface)
            }

            // Failures are dropped, so the caller's callback is never told and gets no typeface.
            override fun onTypefaceRequestFailed(reason: Int) {
                /* no-op */
            }
        }
        val request: FontRequest = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            key.toString(),
            R.array.com_google_android_gms_fonts_certs
        )
        val typeface = typefaceCache[key.toString()]
        // A cache hit answers synchronously on the calling thread, unlike a provider fetch.
        if (typeface != null) {
            callback.onTypefaceRetrieved(typeface)
        } else FontsContractCompat.requestFont(cotext, request, requestCallback, createHandler())
    }
}
