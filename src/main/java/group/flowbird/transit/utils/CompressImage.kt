/*
 * Both entry points decode and encode the JPEG on Dispatchers.Default, then publish the bytes from
 * the caller's context through NotificationCenter, together with the destination's canonical name.
 */
package group.flowbird.transit.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.os.bundleOf
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.transit.fragment.TransitParametersFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream

/**
 * Shrinks a picture taken for a parameter (an id card photo) to a JPEG of at most MAX_SIDE pixels
 * a side, then posts it (notification 215) to the parameters screen named
 * parentDestinationCanonicalName.
 */
class CompressImage(private val parentDestinationCanonicalName: String?) {

    suspend fun compressBitmap(bitmap: Bitmap) {
        val bytes = withContext(Dispatchers.Default) { toJpeg(bitmap) }
        publish(bytes)
    }

    suspend fun compressBytes(data: ByteArray) {
        val bytes = withContext(Dispatchers.Default) {
            // Bytes that BitmapFactory cannot decode give null, and that null is still published.
            BitmapFactory.decodeByteArray(data, 0, data.size)?.let { toJpeg(it) }
        }
        publish(bytes)
    }

    private fun toJpeg(bitmap: Bitmap): ByteArray {
        val largestSide = maxOf(bitmap.width, bitmap.height)
        // Scales by the longest side and keeps the aspect ratio. For 4000x3000 the ratio is 0.32,
        // giving 1280x960. A picture of 1280 pixels or less a side is only re-encoded.
        val scaled = if (largestSide > MAX_SIDE) {
            val ratio = MAX_SIDE.toFloat() / largestSide
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt(), (bitmap.height * ratio).toInt(), true)
        } else bitmap
        return ByteArrayOutputStream().use { out ->
            scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)
            out.toByteArray()
        }
    }

    private fun publish(bytes: ByteArray?) {
        NotificationCenter.notify(
            215,
            bundleOf(
                "canonical_name" to parentDestinationCanonicalName,
                TransitParametersFragment.COMPRESSED_IMAGE to bytes
            )
        )
    }

    private companion object {
        const val MAX_SIDE = 1280
        const val JPEG_QUALITY = 80
    }
}
