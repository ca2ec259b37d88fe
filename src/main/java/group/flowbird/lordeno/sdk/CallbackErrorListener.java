/*
 * Bridges Volley's error callback to a report-submission callback, adding a debug log tagged with
 * the step number.
 */
package group.flowbird.lordeno.sdk;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback;
import group.flowbird.mobile.feedback.sdk.util.LogUtil;

/**
 * Reports the network error of report step {@code step} to the callback.
 */
public class CallbackErrorListener implements Response.ErrorListener {
    private final ReportSubmissionCallback callback;
    private final int step;

    public CallbackErrorListener(ReportSubmissionCallback callback, int step) {
        this.callback = callback;
        this.step = step;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.d("Report step " + step + " failed", error);
        // Every VolleyError, whether a timeout, a lost connection or a server status, becomes the
        // NETWORK error, with the original error passed along.
        callback.onFailure(ReportSubmissionCallback.Error.NETWORK, error);
    }
}
