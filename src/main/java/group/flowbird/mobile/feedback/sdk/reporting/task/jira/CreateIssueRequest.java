/*
 * Posts the issue JSON with create-issue headers from the task's configuration to url unchanged.
 * Unlike CreateIssueJsonRequest, the caller must pass the full issue path.
 */
package group.flowbird.mobile.feedback.sdk.reporting.task.jira;

import com.android.volley.Response;

import group.flowbird.mobile.feedback.sdk.reporting.task.jira.data.RequestBuilder;

import org.json.JSONObject;

/**
 * POST of a new issue.
 */
class CreateIssueRequest extends JiraJsonRequest {

    CreateIssueRequest(JiraReportTask task, String url, JSONObject createIssue,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, createIssue, RequestBuilder.getCreateIssueHeaders(task.configuration), listener, errorListener);
    }
}
