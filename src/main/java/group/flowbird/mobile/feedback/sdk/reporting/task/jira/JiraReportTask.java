/*
 * Submits a feedback report as a Jira issue through Jira's REST API, either blocking or
 * callback-driven. Both paths first split the payload into file parts and build the create and
 * assign bodies with RequestBuilder. They then create the issue, read its key from the reply, and
 * use that key to assign the issue and upload the files. The blocking path waits on a
 * RequestFuture for each request in turn; the callback path starts assign and upload together once
 * creation succeeds and joins them with CountdownCallback.
 */
package group.flowbird.mobile.feedback.sdk.reporting.task.jira;

import android.content.Context;


import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;

import group.flowbird.lordeno.sdk.CallbackErrorListener;
import group.flowbird.mobile.feedback.sdk.client.config.api.ConfigurationJira;
import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback;
import group.flowbird.mobile.feedback.sdk.reporting.task.base.Task;
import group.flowbird.mobile.feedback.sdk.reporting.task.jira.data.RequestBuilder;
import group.flowbird.mobile.feedback.sdk.util.LogUtil;
import group.flowbird.mobile.feedback.sdk.util.volley.MultipartRequest;

import java.util.Iterator;
import java.util.List;

import listeners.CallbackResponseListener;
import listeners.ResultErrorListener;
import listeners.ResultResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class JiraReportTask extends Task {

    final ConfigurationJira configuration;

    public JiraReportTask(Context context, ConfigurationJira configJira) {
        super(context, configJira.getUrl());
        this.configuration = configJira;
    }

    @Override
    public Result execute(JSONObject payload) {
        ConfigurationJira configurationJira = configuration;

        List<MultipartRequest.FilePart> attachments;
        JSONObject createIssue, assignIssue;
        // getAttachments must run before buildCreateIssue, because buildCreateIssue removes the
        // attachments array from the payload; in the other order the file list would always be
        // empty. A JSONException here, such as a payload with no report object, ends the call with
        // an error Result before any request is sent.
        try {
            attachments = RequestBuilder.getAttachments(payload);
            createIssue = RequestBuilder.buildCreateIssue(configurationJira, attachments, payload);
            assignIssue = RequestBuilder.buildAssignIssue(configurationJira);
        } catch(JSONException e) {
            return new Result(e);
        }

        try {
            JSONObject responseBody;

            // Create Issue
            RequestFuture createIssueFuture = RequestFuture.newFuture();
            Request createIssueRequest = new CreateIssueRequest(this, getReportUrl() + "rest/api/2/issue/", createIssue, createIssueFuture, createIssueFuture);
            addRequestToQueue(createIssueRequest);
            // Blocks the calling thread until Volley delivers the create reply or error; an error
            // surfaces as an exception caught below.
            responseBody = (JSONObject) createIssueFuture.get();
            String issueKey = RequestBuilder.getIssueKey(responseBody);

            // Assign Issue
            if (assignIssue != null) {
                RequestFuture assignIssueFuture = RequestFuture.newFuture();
                String assignEndpoint = RequestBuilder.buildAssignEndpoint(issueKey);
                Request assignRequest = new AssignIssueFutureRequest(this, getReportUrl() + assignEndpoint, assignIssue, assignIssueFuture, assignIssueFuture);
                addRequestToQueue(assignRequest);
                // The assign reply is not used. Waiting makes the upload start only after
                // assignment, and an assign failure skips the upload.
                assignIssueFuture.get();
            }

            // Attach Files
            attachFilesSync(issueKey, attachments);

            LogUtil.d("Report submitted successfully!");

            // The Result carries the create-issue reply, not the assign or attachment replies.
            return new Result(responseBody);
        } catch (Exception e) {
            LogUtil.d("Error submitting report", e);
            return new Result(e);
        }
    }

    @Override
    public void execute(JSONObject payload, ReportSubmissionCallback callback) {
        ConfigurationJira configurationJira = configuration;

        JSONObject createIssue, assignIssue;
        List<MultipartRequest.FilePart> attachments;
        try {
            attachments = RequestBuilder.getAttachments(payload);
            createIssue = RequestBuilder.buildCreateIssue(configurationJira, attachments, payload);
            assignIssue = RequestBuilder.buildAssignIssue(configurationJira);
        } catch (JSONException e) {
            callback.onFailure(ReportSubmissionCallback.Error.SERIALIZATION, e);
            return;
        }

        ReportSubmissionCallback.Result result = new ReportSubmissionCallback.Result() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    String issueKey = RequestBuilder.getIssueKey(response);
                    // A fresh countdown for each successful creation. Assign and attach each call
                    // onSuccess once, directly when they have nothing to do, and only the second
                    // call reaches the caller.
                    CountdownCallback multiCallback = new CountdownCallback(callback);
                    assignIssue(JiraReportTask.this, assignIssue, issueKey, multiCallback);
                    attachFiles(JiraReportTask.this, attachments, issueKey, multiCallback);
                } catch (JSONException e) {
                    LogUtil.d("Error submitting report", e);
                    callback.onFailure(ReportSubmissionCallback.Error.SERIALIZATION, e);
                }
            }

            @Override
            public void onFailure(ReportSubmissionCallback.Error error, Throwable throwable) {
                callback.onFailure(error, throwable);
            }
        };

        // Only this request is queued now; assignment and upload are queued from onSuccess once
        // the issue key is known.
        Request createIssueRequest = new CreateIssueJsonRequest(this, getReportUrl(), createIssue, new ResultResponseListener(result), new ResultErrorListener(result, 0));
        addRequestToQueue(createIssueRequest);
        LogUtil.d("JSON object request for report added to request queue...");
    }

    /**
     * With a null body, as when the assign user is configured as -1, the step counts as done right
     * away so the countdown still reaches zero.
     */
    static void assignIssue(JiraReportTask jiraReportTask, JSONObject assignIssue, String issueKey, ReportSubmissionCallback callback) {
        if (assignIssue == null) {
            callback.onSuccess();
            return;
        }
        String assignEndpoint = RequestBuilder.buildAssignEndpoint(issueKey);
        Request assignRequest = new AssignIssueRequest(jiraReportTask, jiraReportTask.getReportUrl() + assignEndpoint, assignIssue, new CallbackResponseListener(callback, 0), new CallbackErrorListener(callback, 3));
        jiraReportTask.addRequestToQueue(assignRequest);
    }

    static void attachFiles(JiraReportTask jiraReportTask, List<MultipartRequest.FilePart> attachments, String issueKey, ReportSubmissionCallback callback) {
        // No parts means no upload, but onSuccess is still called so the countdown is not left
        // waiting.
        if (attachments.size() == 0) {
            callback.onSuccess();
            return;
        }
        String attachmentEndpoint = RequestBuilder.buildAttachmentEndpoint(issueKey);
        // All parts go into one multipart request, so the files are uploaded together in a single
        // call.
        MultipartRequest attachmentsRequest = new MultipartRequest(jiraReportTask.getReportUrl() + attachmentEndpoint, RequestBuilder.getAttachmentHeaders(jiraReportTask.configuration), new CallbackResponseListener(callback, 2), new CallbackErrorListener(callback, 1));
        Iterator<MultipartRequest.FilePart> it = attachments.iterator();
        while (it.hasNext()) {
            attachmentsRequest.addPart(it.next());
        }
        jiraReportTask.addRequestToQueue(attachmentsRequest);
    }

    // Forwards success only after both the assign and the attachment steps have succeeded
    private final class CountdownCallback implements ReportSubmissionCallback {
        /**
         * Starts at 2: one for the assign step and one for the attachment step.
         */
        private int count;
        private ReportSubmissionCallback callback;

        CountdownCallback(ReportSubmissionCallback callback) {
            this.count = 2;
            this.callback = callback;
        }

        @Override
        public void onSuccess() {
            this.count--;
            if (this.count == 0) {
                this.callback.onSuccess();
            }
        }

        @Override
        public void onFailure(ReportSubmissionCallback.Error error, Throwable throwable) {
            this.callback.onFailure(error, throwable);
        }
    }

    /**
     * Blocking counterpart of attachFiles. It sends one multipart request and waits on its future,
     * so an upload error is thrown into the caller's catch block.
     */
    private void attachFilesSync(String issueKey, List<MultipartRequest.FilePart> attachments) throws Exception {
        if (attachments.size() == 0) {
            return;
        }

        RequestFuture future = RequestFuture.newFuture();
        String attachmentEndpoint = RequestBuilder.buildAttachmentEndpoint(issueKey);
        MultipartRequest attachmentsRequest = new MultipartRequest(this.getReportUrl() + attachmentEndpoint, RequestBuilder.getAttachmentHeaders(this.configuration), future, future);
        for (MultipartRequest.FilePart filePart : attachments) {
            attachmentsRequest.addPart(filePart);
        }

        addRequestToQueue(attachmentsRequest);
        future.get();
    }
}
