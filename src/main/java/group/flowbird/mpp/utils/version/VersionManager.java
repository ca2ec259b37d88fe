/*
 * Decides whether the installed app could or must update by comparing its version with a latest
 * and a minimum version given as strings. The constructor builds minimum, then latest, then
 * current. If any string is malformed, the error is logged and reported, and the fields not yet
 * assigned stay null. A null field makes both checks answer false.
 */
package group.flowbird.mpp.utils.version;

import android.content.Context;
import android.content.pm.PackageManager;

import group.flowbird.mpp.utils.BkLog;
import group.flowbird.mpp.utils.FabricUtils;

public class VersionManager {
    private Version currentVersion;
    private Version latestVersion;
    private Version minimumVersion;

    public VersionManager(Context context, String minimumVersion, String latestVersion) {
        try {
            this.minimumVersion = new Version(minimumVersion);
            this.latestVersion = new Version(latestVersion);

            AppVersionProvider provider = new AppVersionProvider();
            String currentVersionValue;
            try {
                currentVersionValue = provider.getActualVersion(context);
            } catch (PackageManager.NameNotFoundException e) {
                // An empty string fails Version validation, so a failed package lookup ends in the
                // outer catch with currentVersion left null.
                currentVersionValue = "";
            }
            this.currentVersion = new Version(currentVersionValue);
        } catch (IllegalArgumentException e) {
            BkLog.d("VersionManager", e.getMessage());
            FabricUtils.logCrash(e.getMessage(), e);
        }
    }

    public boolean isUpdateAvailable() {
        boolean result;

        if(currentVersion == null || latestVersion == null) {
            result = false;
        } else {
            // True only when the installed version is strictly older than latest: 2.3 against 2.4
            // gives -1, so true; equal versions give false.
            result = this.currentVersion.compareTo(this.latestVersion) < 0;
        }

        return result;
    }

    public boolean isUpdateMandatory() {
        boolean result;

        if(currentVersion == null || minimumVersion == null) {
            result = false;
        } else {
            // An update is mandatory only below the minimum; an installed version equal to the
            // minimum passes.
            result = this.currentVersion.compareTo(this.minimumVersion) < 0;
        }

        return result;
    }
}
