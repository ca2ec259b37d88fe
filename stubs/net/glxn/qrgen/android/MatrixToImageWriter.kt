// Stand-in for QRGen's Android module (net.glxn.qrgen.android.MatrixToImageWriter), which no
// registry serves: draws a ZXing BitMatrix into a Bitmap, set bits black and the others white.
package net.glxn.qrgen.android

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.common.BitMatrix

object MatrixToImageWriter {
    @JvmStatic
    fun toBitmap(matrix: BitMatrix): Bitmap {
        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                pixels[y * width + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
