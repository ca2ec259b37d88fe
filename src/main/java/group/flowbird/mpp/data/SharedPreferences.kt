/*
 * Persists AppRater's ticket count and last prompt timestamp in a Preferences DataStore and
 * exposes them as a flow. Reads go through one flow that turns IO errors into empty preferences,
 * and appRaterFlow maps missing keys to 0 and 0L, matching AppRater's defaults.
 * updateAppRaterValues writes both values in one edit.
 */
package group.flowbird.mpp.data

import android.app.Application
import android.util.Log
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.createDataStore
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

// At the top level of your kotlin file:
private const val PREFERENCE_NAME = "user_preferences"

class SharedPreferences(context: Application) {

    private val dataStore = context.createDataStore(
        name = PREFERENCE_NAME
    )

    private object PreferenceKeys {
        val boughtTicketsCountKey = intPreferencesKey("bought_tickets_count")
        val lastAlertShowedTimestampKey = longPreferencesKey("last_alert_showed_timestamp")
    }

    /**
     * An IOException yields empty preferences, so readers get default values instead of a failed
     * flow; any other error is rethrown.
     */
    private val flow: Flow<Preferences> = dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                Log.e("SharedPreferences", "Error reading preferences", exception)
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }

    val appRaterFlow: Flow<AppRater> = flow.map { preferences ->
        val boughtTicketsCount = preferences[PreferenceKeys.boughtTicketsCountKey] ?: 0
        val lastRateUsTimeStamp = preferences[PreferenceKeys.lastAlertShowedTimestampKey] ?: 0L
        AppRater(boughtTicketsCount, lastRateUsTimeStamp)
    }

    suspend fun updateAppRaterValues(appRater: AppRater) {
        dataStore.edit { preferences ->
            if (appRater.boughtTicketsCount <= 5) {
                preferences[PreferenceKeys.boughtTicketsCountKey] = appRater.boughtTicketsCount
            }
            preferences[PreferenceKeys.lastAlertShowedTimestampKey] = appRater.lastRateUsShowedTimeStamp
        }
    }
}
