/*
 * Checks that RequestBuilder turns a feedback payload into the issue tracker's create-issue body,
 * assign request and headers. Attachments are pulled out of the payload first and then passed with
 * it to buildCreateIssue. Its fields hold project, type, summary, components, labels and a
 * description that refers to each attachment by name.
 */
package group.flowbird.mobile.feedback.sdk.reporting.task.jira.data

import android.app.Application
import org.robolectric.annotation.Config
import android.util.Base64
import group.flowbird.mobile.feedback.sdk.client.config.api.ConfigurationJira
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The SDK is a library: its tests run on a plain Application, without the app
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class FeedbackRequestBuilderTest {

    @Test
    fun createIssueIsBuiltFromThePayload() {
        // With issue type and summary left empty, the built issue has type "Bug" and summary "Bug
        // report", and assignee "-1" yields no assign request.
        val config = ConfigurationJira("https://jira.test/", "dG9rZW4=", "APP", "", "", listOf("10"), listOf("mobile"), "-1")
        val png = Base64.encodeToString(byteArrayOf(1, 2, 3), Base64.NO_WRAP)
        val payload = JSONObject("""{"report":{"what_happened":"Crash on pay",
            "attachments":[{"name":"shot.png","type":"image/png","data":"$png"}]}}""")

        // Decodes each attachment's base64 data and removes the attachments array from the
        // payload, as the later checks show.
        val files = RequestBuilder.getAttachments(payload)
        val fields = RequestBuilder.buildCreateIssue(config, files, payload).getJSONObject("fields")

        assertEquals(listOf(1, 2, 3), files.single().data.map { it.toInt() })
        assertEquals("APP", fields.getJSONObject("project").getString("key"))
        assertEquals("Bug", fields.getJSONObject("issuetype").getString("name"))
        assertEquals("Bug report", fields.getString("summary"))
        assertEquals("10", fields.getJSONArray("components").getJSONObject(0).getString("id"))
        assertEquals("mobile", fields.getJSONArray("labels").getString(0))
        val description = fields.getString("description")
        // The description holds the report text and an image reference to the attachment at width
        // 400.
        assertTrue(description.contains("Crash on pay") && description.contains("!shot.png|width=400!"))
        assertFalse(payload.getJSONObject("report").has("attachments"))
        assertEquals(null, RequestBuilder.buildAssignIssue(config))
        // The header is "Basic " followed by the configured token unchanged.
        assertEquals("Basic dG9rZW4=", RequestBuilder.getCreateIssueHeaders(config)["Authorization"])
    }
}
