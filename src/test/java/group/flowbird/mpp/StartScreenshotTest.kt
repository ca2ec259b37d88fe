package group.flowbird.mpp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the program as a launcher does: the real Application class and the launcher activity
 * named by the manifest, then keeps a screenshot of its first screen in target/screenshots/start.png.
 * The REST base URL (string apiUrl) names no reachable server here, so the start-up calls fail and
 * the app's own error handling runs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreenshotTest {

    @Test
    fun launcherStartsAndShowsItsFirstScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ApplicationParkeon)

        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        launch.setClassName(info.packageName, info.name)
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, launch).setup()
        val activity = controller.get()

        // The start-up calls fail on OkHttp's threads; their answers reach the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            val settled = ShadowDialog.getLatestDialog() != null || activity.isFinishing ||
                shadowOf(app).peekNextStartedActivity() != null
            if (!settled) Thread.sleep(50)
        } while (!settled && System.currentTimeMillis() < deadline)

        assertTrue(!activity.isFinishing || shadowOf(app).peekNextStartedActivity() != null)

        val view = activity.window.decorView
        assertTrue(view.width > 0 && view.height > 0)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshots/start.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(file.length() > 0)
        controller.destroy()
    }
}
