/*
 * Two listener shapes: one for the whole submission, with no payload, and Result for a single
 * request, with its parsed JSON response. Both failure paths carry an Error kind and the cause.
 */
package group.flowbird.mobile.feedback.sdk.reporting.interfaces;

import org.json.JSONObject;

/**
 * Outcome of a report submission.
 */
public interface ReportSubmissionCallback {

    enum Error {
        SERIALIZATION,
        NETWORK
    }

    void onSuccess();

    void onFailure(Error error, Throwable throwable);

    /**
     * Outcome of one request, with its JSON response.
     */
    interface Result {
        void onSuccess(JSONObject response);

        void onFailure(Error error, Throwable throwable);
    }
}
