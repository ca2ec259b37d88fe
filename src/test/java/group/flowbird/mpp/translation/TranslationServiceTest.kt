/*
 * Runs TranslationService's intent handling twice against a JDK HttpServer on a free local port.
 * The first run downloads a one-file zip, stores its string and saves the checksum; the second
 * only asks whether that saved hash is still valid. runService builds and creates the service,
 * points its private baseUrl at the local server by reflection, then calls handleIntent
 * synchronously and returns the result codes its receiver collected.
 */
package group.flowbird.mpp.translation

import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import com.sun.net.httpserver.HttpServer
import group.flowbird.mpp.R
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URI
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The service downloads the zipped strings.xml files (each text in quotes, as Translation reads it),
 * stores them under "<language>." keys and saves the server's checksum; a later run whose hash the
 * server calls valid downloads nothing.
 * Its base URL (string translateUrl, read in onCreate) is pointed at a server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class TranslationServiceTest {

    /**
     * Port 0 lets the system choose a free port. runService reads it back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Every request URI in arrival order, cleared before the second run.
     */
    private val requests = mutableListOf<String>()

    @After
    fun stop() = server.stop(0)

    /**
     * Builds the zip in memory with a single entry at dir/strings.xml.
     */
    private fun zipOfStrings(dir: String, xml: String): ByteArray = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("$dir/strings.xml")); it.write(xml.toByteArray()) }
    }.toByteArray()

    private fun runService(): List<Int> {
        val results = mutableListOf<Int>()
        // With a null handler, onReceiveResult runs on the sending thread, so every code is in the
        // list by the time handleIntent returns.
        val receiver = object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) { results += resultCode }
        }
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildIntentService(TranslationService::class.java,
            Intent(app, TranslationService::class.java).putExtra("receiver", receiver)).create()
        val url = URI(app.getString(R.string.translateUrl))
        // Set after create, which reads translateUrl, and before handleIntent. The URL keeps the
        // configured scheme and path and swaps in this host and port.
        TranslationService::class.java.getDeclaredField("baseUrl").apply { isAccessible = true }
            .set(controller.get(), URI(url.scheme, null, "127.0.0.1", server.address.port, url.path, null, null).toString())
        controller.handleIntent()
        return results
    }

    @Test
    fun downloadedStringsReplaceTheBuiltInOnesAndAValidHashSkipsTheDownload() {
        val zip = zipOfStrings("values-en", """<resources><string name="general_save_message">"Keep it"</string></resources>""")
        server.createContext("/") { exchange ->
            requests += exchange.requestURI.toString()
            // A path ending in /android gets the zip, a file name and the checksum h1. Any other
            // path gets a body saying the hash is valid.
            val body = if (exchange.requestURI.path.endsWith("/android")) {
                exchange.responseHeaders.add("Content-Disposition", "attachment; filename=t.zip")
                exchange.responseHeaders.add("X-Checksum", "h1")
                zip
            } else """{"isValid":true}""".toByteArray()
            // The exact body length is sent as the content length.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()

        assertEquals(listOf(TranslationService.STATUS_RUNNING, TranslationService.STATUS_FINISHED), runService())
        assertEquals("Keep it", SharedPreferencesManager.getInstance().getTranslateString(R.string.general_save_message).toString())

        requests.clear()
        runService()
        assertEquals(1, requests.size)
        // The second run makes one request only: the update check carrying the h1 hash saved by
        // the first run.
        assertEquals(true, requests[0].contains("/translate/checkupdate?") && requests[0].endsWith("&hash=h1"))
    }
}
