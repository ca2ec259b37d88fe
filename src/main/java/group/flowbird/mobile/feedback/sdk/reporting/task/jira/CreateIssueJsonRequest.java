/*
 * Posts the issue JSON with create-issue headers from the task's configuration, to url followed by
 * "rest/api/2/issue/".
 */
package group.flowbird.mobile.feedback.sdk.reporting.task.jira;

import com.android.volley.Response;

import group.flowbird.mobile.feedback.sdk.reporting.task.jira.data.RequestBuilder;

import org.json.JSONObject;

/**
 * POST of a new issue, given the bare report url: the issue path is appended here.
 */
class CreateIssueJsonRequest extends JiraJsonRequest {

    CreateIssueJsonRequest(JiraReportTask task, String url, JSONObject createIssue,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The concatenation adds no separator, so url must end with "/"; otherwise its last
        // segment and "rest" run together.
        super(Method.POST, url + "rest/api/2/issue/", createIssue, RequestBuilder.getCreateIssueHeaders(task.configuration), listener, errorListener);
    }
}
