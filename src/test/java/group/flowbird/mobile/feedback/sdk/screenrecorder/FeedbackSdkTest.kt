/*
 * Files feedback reports through JiraReportTask against a local tracker server and drives
 * ScreenProjector without capture permission. Reports go out two ways: execute with a callback,
 * awaited by waitFor while it idles the main looper, and the blocking execute, run on another
 * thread through CompletableFuture. Issue keys follow filing order within a test's server, so the
 * first report is APP-1 and the second APP-2. issue() reads a filed issue back over HTTP with the
 * same Basic token, and failures arrive as an error kind through the callback or as an error in
 * the blocking result.
 */
package group.flowbird.mobile.feedback.sdk.screenrecorder

import android.app.Activity
import android.hardware.display.DisplayManager
import android.os.Looper
import android.util.Base64
import group.flowbird.mobile.feedback.sdk.client.config.api.ConfigurationJira
import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback
import group.flowbird.mobile.feedback.sdk.reporting.task.jira.JiraReportTask
import group.flowbird.mpp.rest.StandInServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CompletableFuture
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The feedback SDK as a library: reports filed by JiraReportTask in the stand-in tracker
 * (stubs/server/tracker.py), and the screen recorder with the device's answer to the capture
 * permission. In this package because the recorder's start/stop are package-level.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackSdkTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    /**
     * The defaults are what the server accepts; tests override the token or the component to
     * provoke refusals. The last argument is the assignee, shown by the server as "Support desk".
     */
    private fun jira(token: String = TOKEN, component: String = "10") =
        ConfigurationJira(server.url, token, "APP", "Bug", "Feedback from the app", listOf(component), listOf("mobile"), "5f1a-support")

    /**
     * Four bytes encoded as base64, so the filed attachment's size is 4.
     */
    private fun report(text: String) = JSONObject().put("report", JSONObject().put("what_happened", text).put("app_version", "1.0")
        .put("attachments", JSONArray().put(JSONObject().put("name", "screen.png").put("type", "image/png")
            .put("data", Base64.encodeToString(byteArrayOf(-119, 80, 78, 71), Base64.NO_WRAP)))))

    /**
     * Polls for at most 15 s, idling the main looper between checks so callbacks posted there run.
     * It returns quietly on timeout and leaves the caller's assertion to catch it.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Files the report with the callback variant: "ok" or the error kind. */
    private fun file(task: JiraReportTask, payload: JSONObject): String? {
        var outcome: String? = null
        task.execute(payload, object : ReportSubmissionCallback {
            override fun onSuccess() { outcome = "ok" }
            // Keeps the first outcome if failure is reported more than once.
            override fun onFailure(error: ReportSubmissionCallback.Error, throwable: Throwable?) { outcome = outcome ?: error.name }
        })
        waitFor { outcome != null }
        return outcome
    }

    private fun issue(key: String) = (URL("${server.url}rest/api/2/issue/$key").openConnection() as HttpURLConnection).run {
        setRequestProperty("Authorization", "Basic $TOKEN")
        JSONObject(inputStream.bufferedReader().readText()).getJSONObject("fields")
    }

    @Test
    fun reportFiledAsTrackerIssue() {
        // The blocking variant runs on another thread, because waiting on this one would stop the
        // main looper its work may need.
        val blocking = CompletableFuture.supplyAsync { JiraReportTask(app, jira()).execute(report("The pay button does nothing")) }
        waitFor { blocking.isDone }
        assertEquals("APP-1", blocking.get().response.getString("key"))
        // The second report filed in this test, hence APP-2 below.
        assertEquals("ok", file(JiraReportTask(app, jira()), report("The map stays blank")))
        val filed = issue("APP-2")
        assertTrue(filed.getString("description").contains("The map stays blank"))
        assertEquals("Support desk", filed.getJSONObject("assignee").getString("displayName"))
        assertEquals("screen.png" to 4, filed.getJSONArray("attachment").getJSONObject(0).let { it.getString("filename") to it.getInt("size") })
    }

    @Test
    fun screenRecordingAfterThePermissionAnswer() {
        // Counted before start and compared after it: with a cancelled permission answer, start
        // adds no display.
        val displays = app.getSystemService(DisplayManager::class.java).displays.size
        // Nothing on this host grants screen capture: the permission answer is "cancelled", without data.
        val projector = ScreenProjector.Builder(app).setResultCode(Activity.RESULT_CANCELED).setResultData(null).build()
        projector.setEncoder(ScreenFileEncoder(File(app.cacheDir, "feedback.mp4"), 720, 1280))
        projector.start()
        assertEquals(displays, app.getSystemService(DisplayManager::class.java).displays.size)
        projector.stop()
        // A second stop must not throw.
        projector.stop()
        // After stop the encoder is no longer set, so starting again fails with the encoder
        // message.
        assertEquals("Screen encoder must be set before calling start!", runCatching { projector.start() }.exceptionOrNull()?.message)
    }

    @Test
    fun rulesAndErrors() {
        // A token the server refuses and a component it does not know both come back as NETWORK.
        assertEquals("NETWORK", file(JiraReportTask(app, jira(token = "d3Jvbmc6dG9rZW4=")), report("Wrong token")))
        assertEquals("NETWORK", file(JiraReportTask(app, jira(component = "99")), report("Unknown component")))
        // A payload without the "report" object fails as SERIALIZATION.
        assertEquals("SERIALIZATION", file(JiraReportTask(app, jira()), JSONObject().put("what_happened", "No report object")))
        val blocking = CompletableFuture.supplyAsync { JiraReportTask(app, jira(token = "d3Jvbmc6dG9rZW4=")).execute(report("Wrong token")) }
        waitFor { blocking.isDone }
        assertNotNull(blocking.get().error)
        // None of the refused reports became an issue, so APP-1 does not exist.
        assertTrue(runCatching { issue("APP-1") }.isFailure)
    }

    companion object {
        /** feedback-bot:stand-in-api-token, the API user of data/tracker.json. */
        const val TOKEN = "ZmVlZGJhY2stYm90OnN0YW5kLWluLWFwaS10b2tlbg=="
    }
}
