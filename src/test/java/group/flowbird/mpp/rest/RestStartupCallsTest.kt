/*
 * Checks Rest's start-up calls against a bare JDK HttpServer set up for the test. serve()
 * registers one context per exact path and records the channel and brand headers of each request.
 * pointRestAtServer starts the server and writes its address into Rest's private base URL before
 * rebuilding the client, so contexts must be registered first. Both calls go through
 * BaseRepository.safeApiCall, and the HttpResult it returns is cast to Success or Error and
 * checked.
 */
package group.flowbird.mpp.rest

import com.sun.net.httpserver.HttpServer
import group.flowbird.mpp.model.Version
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start-up calls of SplashActivity through Rest (built by ApplicationParkeon from string apiUrl),
 * with Rest's base URL pointed at a server on this machine: the version answer goes through the XML
 * VersionInitializer, and an HTTP error on the trademark call becomes a ParkeonApiError whose body
 * text picks its ErrorWording.
 */
@RunWith(RobolectricTestRunner::class)
class RestStartupCallsTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Last value of each header seen, null when a request lacks it; every answered request
     * overwrites both.
     */
    private val headers = mutableMapOf<String, String?>()

    @After
    fun stop() = server.stop(0)

    private fun serve(path: String, code: Int, body: String) = server.createContext(path) { exchange ->
        if (exchange.requestURI.path != path) return@createContext exchange.sendResponseHeaders(404, -1)
        listOf("X-MPP-Channel", "X-MPP-Brand").forEach { headers[it] = exchange.requestHeaders.getFirst(it) }
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun pointRestAtServer() {
        server.start()
        // baseUrl is private in BaseRest; it is set on Rest, and initRest then rebuilds the client
        // from it.
        BaseRest::class.java.getDeclaredField("baseUrl").apply { isAccessible = true }
            .set(Rest, "http://127.0.0.1:${server.address.port}/")
        Rest.initRest()
    }

    @Test
    fun versionIsParsedFromTheXmlAnswerAndATrademarkErrorCarriesItsWording() {
        serve("/tm/${RestApi.trademark}/versions/android/", 200,
            "<entry><content><div><div itemprop='appVersions'><div itemprop='android'>" +
                "<span itemprop='min'>3.1</span><span itemprop='last'>3.4</span>" +
                "<a class='updateUrl'>http://store.example/app</a><span itemprop='pushService'>batch</span>" +
                "</div></div></div></content></entry>")
        serve("/tm/${RestApi.trademark}/", 406, "<error>Unknown trademark</error>")
        pointRestAtServer()

        // The cast fails the test unless safeApiCall returned Success.
        val version = runBlocking { BaseRepository.safeApiCall { Rest.getVersion() } } as HttpResult.Success
        assertEquals(listOf("3.1", "3.4", "http://store.example/app"),
            version.data!!.let { listOf(it.min, it.last, it.updateUrl) })
        assertEquals(Version.PushSystem.BATCH, version.data!!.pushSystem)
        assertEquals("android", headers["X-MPP-Channel"])
        assertEquals("parkdetroit", headers["X-MPP-Brand"])

        // The 406 code is kept on the error, and its wording is chosen from the body text.
        val error = runBlocking { BaseRepository.safeApiCall { Rest.getTrademark() } } as HttpResult.Error
        assertEquals(406, error.parkeonApiError.errorCode)
        assertEquals(ErrorWording.RENEWAL_UNKNOWN_TRADEMARK, error.parkeonApiError.errorWording)
    }
}
