// Stand-in for Context.createDataStore(name) of the datastore-preferences 1.0.0-alpha builds, which
// no registry serves (1.0.0 dropped it): hands on to the served 1.0.0 PreferenceDataStoreFactory,
// with the file "datastore/<name>.preferences_pb" in the app's files dir.
package androidx.datastore.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences

fun Context.createDataStore(name: String): DataStore<Preferences> =
    PreferenceDataStoreFactory.create(produceFile = { applicationContext.preferencesDataStoreFile(name) })
