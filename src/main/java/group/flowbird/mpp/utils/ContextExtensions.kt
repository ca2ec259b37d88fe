/*
 * Opens one app-private SharedPreferences file under a fixed name, shared by every caller.
 */
package group.flowbird.mpp.utils

import android.content.Context
import android.content.SharedPreferences

fun Context.getParkeonSharedPreference(): SharedPreferences {
    return getSharedPreferences("com.parkeon-mpp.androidapp.preferences", Context.MODE_PRIVATE)
}
