/*
 * Volley success listener that ignores the response body: every response logs the step number and
 * calls the callback's onSuccess, so the step serves only the log line.
 */
package listeners;

import com.android.volley.Response;

import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback;
import group.flowbird.mobile.feedback.sdk.util.LogUtil;

/**
 * Reports the success of report step {@code step} to the callback.
 */
public class CallbackResponseListener<T> implements Response.Listener<T> {
    private final ReportSubmissionCallback callback;
    private final int step;

    public CallbackResponseListener(ReportSubmissionCallback callback, int step) {
        this.callback = callback;
        this.step = step;
    }

    @Override
    public void onResponse(T response) {
        LogUtil.d("Report step " + step + " succeeded");
        callback.onSuccess();
    }
}
