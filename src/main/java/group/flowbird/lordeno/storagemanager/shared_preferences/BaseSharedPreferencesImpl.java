/*
 * Provides the SharedPreferences-backed storage with its two preference files, one for cached data
 * and one for stored objects. Both files are opened on demand from a weakly held Context, using
 * the mode given at construction.
 */
package group.flowbird.lordeno.storagemanager.shared_preferences;

import android.content.Context;
import android.content.SharedPreferences;

import group.flowbird.lordeno.storagemanager.StorageManager;

import java.lang.ref.WeakReference;

abstract class BaseSharedPreferencesImpl implements StorageManager {
    static final String prefsNameForObjects = "LORDENO_OBJECTS_STORAGE";
    static final String prefsNameForCache = "LORDENO_CASH_STORAGE";
    private final int mode;
    /**
     * Held weakly so this storage does not keep the Context reachable.
     */
    private final WeakReference<Context> contextWeakReference;

    BaseSharedPreferencesImpl(Context context, int mode) {
        this.contextWeakReference = new WeakReference<>(context);
        this.mode = mode;
    }

    SharedPreferences getPrefsForCache() {
        return contextWeakReference.get().getSharedPreferences(prefsNameForCache, mode);
    }

    SharedPreferences getPrefsForObjects() {
        return contextWeakReference.get().getSharedPreferences(prefsNameForObjects, mode);
    }
}
