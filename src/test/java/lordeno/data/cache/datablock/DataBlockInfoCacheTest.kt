/*
 * Checks that SqlDelightDataBlockInfoDAO keeps one row per key of two strings and a status, and
 * that a second put under the same key replaces the first.
 */
package lordeno.data.cache.datablock

import android.app.Application
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import com.squareup.sqldelight.android.AndroidSqliteDriver
import group.flowbird.ticketing.kotlin.library.TicketingKotlinSDKDatabase
import lordeno.response.model.datablock.DataBlockContent.DataBlockStatus
import lordeno.response.model.datablock.DataBlockInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The SDK is a library: its tests run on a plain Application, without the app
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class DataBlockInfoCacheTest {

    @Test
    fun putThenGetGivesTheStoredInfo() {
        // With no file name, the SQLDelight Android driver opens an in-memory database, so each
        // run starts empty.
        val driver = AndroidSqliteDriver(TicketingKotlinSDKDatabase.Schema, RuntimeEnvironment.getApplication(), null)
        val dao = SqlDelightDataBlockInfoDAO(TicketingKotlinSDKDatabase(driver))
        assertNull(dao.get("A1", "7", DataBlockStatus.VALIDATED).get())

        dao.put("A1", "7", DataBlockStatus.VALIDATED, DataBlockInfo("""{"label":"Day pass"}"""))
        dao.put("A1", "7", DataBlockStatus.VALIDATED, DataBlockInfo("""{"label":"Week pass"}"""))

        val cached = dao.get("A1", "7", DataBlockStatus.VALIDATED)
        assertEquals("Week pass", cached.get()?.label)
        // A second database object on the same driver counts the table's rows directly: one row
        // shows that the second put replaced the first.
        assertEquals(1, TicketingKotlinSDKDatabase(driver).dataBlockInfoQueries.selectAll().executeAsList().size)
        // The status is part of the key, so the same two strings with BLOCKED find nothing.
        assertNull(dao.get("A1", "7", DataBlockStatus.BLOCKED).get())
    }
}
