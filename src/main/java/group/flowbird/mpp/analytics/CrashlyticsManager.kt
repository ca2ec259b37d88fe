/*
 * Process-wide switch for Crashlytics reporting, set once by init and checked before each log or
 * exception report. Null input is ignored.
 */
package group.flowbird.mpp.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsManager {
    private var enabled = false

    @JvmStatic
    fun init(isEnabled: Boolean) {
        enabled = isEnabled
    }

    @JvmStatic
    fun report(reportStr: String? = null) {
        val enabledLocal = enabled
        if(enabledLocal && reportStr != null)
            try {
                FirebaseCrashlytics.getInstance().log(reportStr)
            } catch (e: ClassNotFoundException) {
                // A ClassNotFoundException turns reporting off, so later calls return without
                // touching Crashlytics.
                enabled = false
            }
    }

    @JvmStatic
    fun report(throwable: Throwable? = null) {
        val enabledLocal = enabled
        if(enabledLocal && throwable != null){
            try {
                FirebaseCrashlytics.getInstance().recordException(throwable)
            } catch (e: ClassNotFoundException) {
                enabled = false
            }
        }
    }
}
