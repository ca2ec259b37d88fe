/*
 * Reads a persisted user from a read-only SQLite database in the app's database directory. fetch
 * takes the catalystLocalStorage row keyed "persist:Yellowbrick", reads its globalReducer field
 * and lets Gson turn it into a GlobalReducer, whose currentUser getYBUser returns. A missing file,
 * SQLite errors and malformed JSON are swallowed, so getYBUser returns null unless a read
 * succeeded.
 */
package group.flowbird.mpp.asyn_storage

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.google.gson.Gson
import group.flowbird.mpp.asyn_storage.model.GlobalReducer
import group.flowbird.mpp.asyn_storage.model.YBUser
import org.json.JSONObject

class AsyncStorage(private val appContext: Context) {

    companion object {
        const val DATABASE_NAME = "RKStorage"
    }

    private var cursor: Cursor? = null
    private var database : SQLiteDatabase? = null
    private val gsonLazy = lazy { Gson() }
    private val gson get() = gsonLazy.value

    init {
        fetch()
    }

    private var currentUser : YBUser? = null

    fun fetch() {
        try {
            val path = resolveDatabasePath(appContext, DATABASE_NAME)
            // An empty path means the file does not exist, so no database is opened.
            if (path.isNotEmpty()) {
                database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)
            }
            // Reads key and value from every row whose key is "persist:Yellowbrick", in no set
            // order.
            cursor = database?.query("catalystLocalStorage", arrayOf("key", "value"), "key = ?", arrayOf("persist:Yellowbrick"), null, null, null)
            if (cursor != null && cursor!!.moveToFirst()) {
                try {
                    // If several rows match, only the last one the cursor returns is read.
                    cursor!!.moveToLast()
                    // A missing "value" column makes getColumnIndex return -1 and getString throw;
                    // that and any JSON error fall into the empty catch, leaving currentUser
                    // unchanged.
                    val jsonObject = JSONObject(cursor!!.getString(cursor!!.getColumnIndex("value")))
                    val globalReducer = jsonObject.getString("globalReducer")
                    // The reducer is stored as an escaped JSON string inside the persisted value
                    val model = gson.fromJson(
                        globalReducer.replace("\\", ""),
                        GlobalReducer::class.java
                    )
                    currentUser =  model.currentUser
                } catch (ex: Exception) {
                }
            }
        } catch (ex: SQLiteException) {
        } finally {
            // Both handles are closed whether or not the read succeeded, but the fields still hold
            // the closed objects.
            cursor?.close()
            database?.close()
        }
    }

    /**
     * Gives the canonical path of the named file, or an empty string when it does not exist.
     */
    private fun resolveDatabasePath(context: Context, dbName: String): String =
        context.getDatabasePath(dbName).let { if (it.exists()) it.canonicalPath else "" }


    fun getYBUser() : YBUser? = currentUser
}
