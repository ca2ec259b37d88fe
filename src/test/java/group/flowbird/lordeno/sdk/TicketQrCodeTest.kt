/*
 * Checks that a ticket held in the SDK's storage becomes a QR code whose decoded text is the
 * ticket's code. The test builds a token by hand, stores it under a ticket id and operator, asks
 * LordenoProxy for a bitmap, then reads that bitmap back with ZXing's QR reader.
 */
package group.flowbird.lordeno.sdk

import android.app.Application
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import group.flowbird.lordeno.sdk.config.LordenoConfiguration
import group.flowbird.lordeno.storagemanager.StorageManagerFactory
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The SDK is a library: its tests run on a plain Application, without the app
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class TicketQrCodeTest {

    /**
     * Encodes with the URL-safe alphabet and no trailing '=', the form of the dot-separated token
     * segments built below.
     */
    private fun b64(s: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(s.toByteArray())

    @Test
    fun storedTicketGivesQrCodeOfItsData() {
        val context = RuntimeEnvironment.getApplication()
        // Runs before the proxy and the storage manager are obtained, so both come from a reset
        // factory.
        StorageManagerFactory.deleteInstance()
        val config = LordenoConfiguration.Builder().operatorId("7").create()
        val proxy = LordenoProxy(context, config)
        val data = """{"barCodeType":"STATIC","qr_code":"TICKET-42"}"""
        // Header, payload and signature are joined by dots. Gson's toJson turns the data into a
        // quoted, escaped string, so datablockData holds JSON inside a string and the expected
        // text sits one level down, in its qr_code field.
        val token = b64("""{"alg":"none"}""") + "." + b64("""{"datablockData":${com.google.gson.Gson().toJson(data)}}""") + ".sig"
        // Stored under id "T1" and operator "7", the same pair that generateQrCode is given below.
        StorageManagerFactory.getStorageManager(context, config.storageType).store(token, "T1", "TICKET", "PRODUCT", "7")

        val bitmap = proxy.generateQrCode("T1", "7", 300, ErrorCorrectionLevel.M)!!

        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // The ARGB pixels go through ZXing's luminance source and hybrid binarizer, so the
        // assertion checks what a scanner would read: "TICKET-42", not the whole data object.
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        assertEquals("TICKET-42", QRCodeReader().decode(image).text)
    }
}
