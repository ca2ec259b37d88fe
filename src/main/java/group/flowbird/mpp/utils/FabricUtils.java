package group.flowbird.mpp.utils;

import androidx.annotation.Nullable;

import group.flowbird.mpp.analytics.CrashlyticsManager;

/**
 * The public constructor always throws, so the class cannot be instantiated.
 */
public class FabricUtils {
    public FabricUtils() {
        //Not called
        throw new UnsupportedOperationException("This is an utility class that should not be instantiated.");
    }

    /**
     * Sends a crash report to crashlytics
     * @param pLog     The String to log. @{@code null} if you just want to log the {@code pException}
     * @param pException The exception to log. @{@code null} if you just want to log the {@code pLog}
     */
    public static void logCrash(@Nullable final String pLog, @Nullable final Exception pException) {
        // Either or both arguments may be null; each non-null one is sent as its own report.
        if (pLog != null) {
            CrashlyticsManager.report(pLog);
        }
        if (pException != null) {
            CrashlyticsManager.report(pException);
        }
    }
}
