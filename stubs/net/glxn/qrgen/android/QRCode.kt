// Stand-in for QRGen's Android module (net.glxn.qrgen.android.QRCode), which no registry serves:
// encodes the text as a QR code with ZXing core and draws it into a Bitmap.
package net.glxn.qrgen.android

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.EnumMap
import net.glxn.qrgen.core.exception.QRGenerationException

class QRCode private constructor(private val text: String) {
    private var width = DEFAULT_SIZE
    private var height = DEFAULT_SIZE
    private val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)

    fun withSize(width: Int, height: Int): QRCode = apply {
        this.width = width
        this.height = height
    }

    fun withErrorCorrection(level: ErrorCorrectionLevel): QRCode = apply {
        hints[EncodeHintType.ERROR_CORRECTION] = level
    }

    /** The QR code, black on white, at the size asked for. */
    fun bitmap(): Bitmap {
        val matrix = try {
            QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints)
        } catch (e: WriterException) {
            throw QRGenerationException("Failed to create QR image from text due to underlying exception", e)
        }
        return MatrixToImageWriter.toBitmap(matrix)
    }

    companion object {
        private const val DEFAULT_SIZE = 125

        @JvmStatic
        fun from(text: String): QRCode = QRCode(text)
    }
}
