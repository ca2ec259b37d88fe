/*
 * Volley JSON success listener that passes the object unchanged to the result's onSuccess; unlike
 * CallbackResponseListener, it keeps no step and logs nothing.
 */
package listeners;

import com.android.volley.Response;

import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback;

import org.json.JSONObject;

/**
 * Hands a JSON response on to a request result.
 */
public class ResultResponseListener implements Response.Listener<JSONObject> {
    private final ReportSubmissionCallback.Result result;

    public ResultResponseListener(ReportSubmissionCallback.Result result) {
        this.result = result;
    }

    @Override
    public void onResponse(JSONObject response) {
        result.onSuccess(response);
    }
}
