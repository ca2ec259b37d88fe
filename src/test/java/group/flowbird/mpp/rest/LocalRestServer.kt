/*
 * Runs an in-process HTTP server that answers the app's REST calls with replies registered by
 * method and path ending, and records every request it gets. The init block starts it on a free
 * loopback port, writes its address into the europe data-center entry and rebuilds Rest, so the
 * app's client talks to it. The top-level helpers serve all tests: awaitMain turns the main looper
 * until a condition holds, fetch runs a suspending call on the IO dispatcher while the looper
 * turns, and screenshot renders a view to a PNG.
 */
package group.flowbird.mpp.rest

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.sun.net.httpserver.HttpServer
import group.flowbird.mpp.data.Caller
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: a JDK HttpServer on 127.0.0.1 (free port) that answers the app's REST calls, with
 * Rest's localized API (the default platform's data center) pointed at it.
 */
class LocalRestServer : AutoCloseable {
    /**
     * One recorded request, with its query and body already URL-decoded.
     */
    class Request(val method: String, val path: String, val query: String, val body: String)

    /**
     * Appended on the server's handler thread and read by the test thread, hence a copy-on-write
     * list.
     */
    val requests = CopyOnWriteArrayList<Request>()
    /**
     * Keys are "METHOD path-end"; insertion order lets the last matching entry win, and
     * registering a key again replaces its reply but keeps its place.
     */
    private val replies = LinkedHashMap<String, Triple<Int, String, Map<String, String>>>()
    /**
     * Port 0 takes a free port; backlog 0 uses the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    init {
        server.createContext("/") { exchange ->
            val uri = exchange.requestURI
            // The whole body is URL-decoded, so form fields read plainly in the record, but any +
            // in a JSON body becomes a space.
            val body = URLDecoder.decode(exchange.requestBody.readBytes().toString(Charsets.UTF_8), "UTF-8")
            requests += Request(exchange.requestMethod, uri.path, URLDecoder.decode(uri.rawQuery ?: "", "UTF-8"), body)
            // The trailing space stops one method name from matching a longer one that starts with
            // it.
            val key = "${exchange.requestMethod} "
            val (code, text, headers) = synchronized(replies) {
                // Only the path's end is compared, so a reply for "POST /order/v1/" also answers
                // POST /api/order/v1/; no match gives 404 with an empty body.
                replies.entries.lastOrNull { it.key.startsWith(key) && uri.path.endsWith(it.key.removePrefix(key)) }?.value
            } ?: Triple(404, "", emptyMap())
            headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            val bytes = text.toByteArray()
            // -1 tells HttpServer that no body follows; otherwise the exact length is sent.
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        /**
         * The europe entry now names this server, and Rest is re-initialised so its client is
         * built from the new base URL.
         */
        Caller.DATA_CENTER_URL_MAP["europe"] = "http://127.0.0.1:${server.address.port}/"
        Rest.initLocalizedBaseUrl("europe")
        Rest.initRest()
    }

    /** Answers requests such as "POST /order/v1/" (method, then the end of the path). */
    fun reply(methodAndPathEnd: String, code: Int, body: String, headers: Map<String, String> = emptyMap()) =
        synchronized(replies) { replies[methodAndPathEnd] = Triple(code, body, headers) }

    override fun close() = server.stop(0)
}

/** Runs the main looper until [done] holds (the view models post their results there). */
fun awaitMain(timeoutMs: Long = 15_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    // Each round checks, runs the main looper empty, then sleeps 20 ms so work on other threads
    // can finish.
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    // done() is called once more, so a condition met just at the deadline still passes.
    assertTrue("timed out", done())
}

/** A suspending call of the app's REST client made by the test, off the main thread while the main
 * looper runs (where Retrofit answers). */
fun <T> fetch(call: suspend () -> T): T {
    // The call suspends on the IO dispatcher while awaitMain turns the main looper; runBlocking
    // then only collects the finished result, or rethrows the call's exception.
    val answer = CoroutineScope(Dispatchers.IO).async { call() }
    awaitMain { answer.isCompleted }
    return runBlocking { answer.await() }
}

/** Draws [view] into target/screenshots/[name].png (the test class needs @GraphicsMode(NATIVE)), laid out
 * afresh at its size; a view that no window holds (a widget's) at the screen's width. */
fun screenshot(view: View, name: String) {
    val width = if (view.width > 0) view.width else view.resources.displayMetrics.widthPixels
    // A view with no height is measured UNSPECIFIED and takes its content's height; a set height
    // is kept exactly.
    view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(view.height, if (view.height > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED))
    view.layout(view.left, view.top, view.left + view.measuredWidth, view.top + view.measuredHeight)
    // The bitmap takes the size that layout just gave, so a detached view gets the width measured
    // above.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    val file = File("target/screenshots/$name.png")
    // Creates target/screenshots the first time; the final assert checks that bytes were written.
    file.parentFile!!.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    assertTrue(file.length() > 0)
}

fun screenshot(activity: Activity, name: String) = screenshot(activity.window.decorView, name)
