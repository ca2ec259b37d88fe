/*
 * Writes debug-level log messages, optionally with a throwable, all under one fixed tag so they
 * can be filtered together.
 */
package group.flowbird.mobile.feedback.sdk.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "FeedbackSdk";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(String message, Throwable throwable) {
        Log.d(TAG, message, throwable);
    }
}
