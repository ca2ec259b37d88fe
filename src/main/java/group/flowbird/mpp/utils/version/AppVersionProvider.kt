package group.flowbird.mpp.utils.version

import android.content.Context
import android.content.pm.PackageManager

/**
 * Utility class to provide app version information
 */
class AppVersionProvider {
    
    /**
     * Strip everything from the first underscore in version name (e.g., "1.2.3_rc2" -> "1.2.3")
     */
    private fun stripUnderscoreSuffix(originalVersionName: String): String {
        // An underscore at index 0 leaves an empty string, e.g. "_rc2" becomes "".
        return if (originalVersionName.contains("_")) {
            val firstUnderscoreIndex = originalVersionName.indexOf("_")
            originalVersionName.substring(0, firstUnderscoreIndex)
        } else {
            originalVersionName
        }
    }
    
    /**
     * Remove -DEBUG from version string
     */
    private fun removeDebugSuffix(actualVersionString: String): String {
        // Every occurrence is removed, not only a trailing one, e.g. "1.0-DEBUG" becomes "1.0".
        return if (actualVersionString.contains("-DEBUG")) {
            actualVersionString.replace("-DEBUG", "")
        } else {
            actualVersionString
        }
    }
    
    /**
     * Read version name from package manager
     */
    @Throws(PackageManager.NameNotFoundException::class)
    private fun readVersionName(context: Context): String {
        // Flags 0 request no extra package details; an unknown package name throws
        // NameNotFoundException to the caller.
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // versionName is null when the package declares none, and !! then throws
        // NullPointerException.
        return packageInfo.versionName!!
    }
    
    /**
     * Get the actual app version (clean version without suffixes)
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getActualVersion(context: Context?): String {
        // A null context yields an empty string instead of throwing.
        return if (context != null) {
            val rawVersion = readVersionName(context)
            // Underscore text is cut first, so "1.2-DEBUG_x" becomes "1.2-DEBUG" and then "1.2".
            val withoutUnderscore = stripUnderscoreSuffix(rawVersion)
            removeDebugSuffix(withoutUnderscore)
        } else {
            ""
        }
    }
}
