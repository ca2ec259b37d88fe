/*
 * Volley error listener: every VolleyError, whether a timeout, a server answer or a parse failure,
 * is logged with its step and reported to the result as NETWORK, with the error itself passed
 * along.
 */
package listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback;
import group.flowbird.mobile.feedback.sdk.util.LogUtil;

/**
 * Hands the network error of report step {@code step} on to a request result.
 */
public class ResultErrorListener implements Response.ErrorListener {
    private final ReportSubmissionCallback.Result result;
    private final int step;

    public ResultErrorListener(ReportSubmissionCallback.Result result, int step) {
        this.result = result;
        this.step = step;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.d("Report step " + step + " failed", error);
        result.onFailure(ReportSubmissionCallback.Error.NETWORK, error);
    }
}
