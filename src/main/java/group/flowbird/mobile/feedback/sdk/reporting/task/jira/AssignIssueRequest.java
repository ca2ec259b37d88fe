/*
 * Issues a PUT of the assignee body to the caller's full url, with headers from
 * RequestBuilder.getAssignIssueHeaders for the task's configuration. Its constructor matches
 * AssignIssueFutureRequest.
 */
package group.flowbird.mobile.feedback.sdk.reporting.task.jira;

import com.android.volley.Response;

import group.flowbird.mobile.feedback.sdk.reporting.task.jira.data.RequestBuilder;

import org.json.JSONObject;

/**
 * PUT of the assignee of an issue.
 */
class AssignIssueRequest extends JiraJsonRequest {

    AssignIssueRequest(JiraReportTask task, String url, JSONObject assignIssue,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.PUT, url, assignIssue, RequestBuilder.getAssignIssueHeaders(task.configuration), listener, errorListener);
    }
}
