/*
 * Launches the Python server as a child process and reads its merged output until the line that
 * announces the port; that port forms url. pointApp then writes url into the data-center map and
 * into Rest's private URL fields, and rebuilds Rest. After start-up a daemon thread keeps
 * appending output, which tests scan for the requests the server logged and the messages it sent.
 * Robolectric only records started services, so a test calls runStartedServices to run the
 * translation service's intents.
 */
package group.flowbird.mpp.rest

import group.flowbird.mpp.data.Caller
import group.flowbird.mpp.translation.TranslationService
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: starts the stand-in backend (stubs/server/server.py) on a free port of 127.0.0.1,
 * from its seed data, and points the app's URL settings at it. [output] keeps what the server
 * prints (its stand-in for the SMS and e-mail gateway among it). The web-site URL is one of them: the
 * app builds it as https://<webSiteBaseUrl>/, while this server is plain http on a free port.
 */
class StandInServer : AutoCloseable {
    /**
     * Port 0 lets the server choose; stderr is merged into stdout so start-up errors appear in
     * output.
     */
    private val process: Process = ProcessBuilder("python3", File("stubs/server/server.py").path, "--port", "0")
        .redirectErrorStream(true).start()
    val output = CopyOnWriteArrayList<String>()
    val port: Int
    val url: String

    init {
        val reader = process.inputStream.bufferedReader()
        var ready: String? = null
        while (ready == null) {
            // End of stream before the ready line means the process exited; the error carries
            // everything it printed.
            val line = reader.readLine() ?: error("stand-in server did not start: $output")
            output += line
            if (line.startsWith("stand-in server listening on port ")) ready = line
        }
        // The port is the last word of the ready line.
        port = ready.substringAfterLast(' ').toInt()
        url = "http://127.0.0.1:$port/"
        // The stream closes with the process; uncaught, that IOException reached Crashlytics' handler, which ends the JVM.
        Thread { runCatching { reader.lineSequence().forEach { output += it } } }.apply { isDaemon = true }.start()
        pointApp()
    }

    /** The app's base URLs (data centers, localized and base API, web site) name this server. */
    fun pointApp() {
        // When the map is empty the three known data-center keys are added, so a lookup by any of
        // them reaches this server.
        Caller.DATA_CENTER_URL_MAP.keys.toList().ifEmpty { listOf("europe", "america", "hktd") }
            .forEach { Caller.DATA_CENTER_URL_MAP[it] = url }
        // These fields are private in BaseRest, so each is opened by reflection and set on Rest.
        listOf("baseUrl", "defaultLocalizedBaseUrl", "webSiteBaseUrl", "geocoderUrl").forEach { name ->
            BaseRest::class.java.getDeclaredField(name).apply { isAccessible = true }.set(Rest, url)
        }
        Rest.initLocalizedBaseUrl("europe")
        Rest.initRest()
    }

    /**
     * Runs, as the system would, the services the app has started since the last call: the
     * translation service, with its base URL (string translateUrl, read in onCreate) pointed here.
     */
    fun runStartedServices() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            // Each call dequeues one intent; intents for other services are dropped, not run.
            val intent = app.nextStartedService ?: return
            if (intent.component?.className != TranslationService::class.java.name) continue
            val service = Robolectric.buildIntentService(TranslationService::class.java, intent).create()
            TranslationService::class.java.getDeclaredField("baseUrl").apply { isAccessible = true }
                .set(service.get(), url.removeSuffix("/"))
            // handleIntent runs the service's work on this thread before the service is destroyed.
            service.handleIntent().destroy()
        }
    }

    /** The last message the server sent to [to] through its SMS and e-mail stand-in. */
    fun lastMessageTo(to: String): String? =
        output.lastOrNull { it.startsWith("MESSAGE to $to: ") }?.substringAfter(": ")

    override fun close() {
        // destroy asks the process to end, and waitFor gives it up to five seconds without forcing
        // it.
        process.destroy()
        process.waitFor(5, TimeUnit.SECONDS)
    }
}
