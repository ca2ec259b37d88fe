/*
 * Base for report-submission tasks. It keeps the report URL and the shared NetworkManager taken
 * from the context, and subclasses queue their Volley requests through that manager. It declares a
 * blocking execute that returns a Result and an asynchronous execute that reports through a
 * ReportSubmissionCallback.
 */
package group.flowbird.mobile.feedback.sdk.reporting.task.base;

import android.content.Context;

import com.android.volley.Request;

import group.flowbird.mobile.feedback.sdk.client.manager.NetworkManager;
import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback;

import org.json.JSONObject;

public abstract class Task {
    private final NetworkManager networkManager;
    private final String reportUrl;

    public Task(Context context, String reportUrl) {
        this.networkManager = NetworkManager.getInstance(context);
        this.reportUrl = reportUrl;
    }

    public void addRequestToQueue(Request request) {
        this.networkManager.addToRequestQueue(request);
    }

    public abstract Result execute(JSONObject payload);
    public abstract void execute(JSONObject payload, ReportSubmissionCallback callback);

    public String getReportUrl() {
        return reportUrl;
    }

    /**
     * Inner, non-static class, so it is built from inside a Task instance. One constructor fills
     * only response and the other fills only error, leaving the other field null.
     */
    public class Result {
        private final JSONObject response;
        private final Exception error;

        public Result(JSONObject response) {
            this.response = response;
            this.error = null;
        }

        public Result(Exception error) {
            this.response = null;
            this.error = error;
        }

        public Exception getError() {
            return error;
        }

        public JSONObject getResponse() {
            return response;
        }
    }
}
