/*
 * navigate moves to Dispatchers.IO for isPdf and then acts on the answer in the lifecycle's
 * coroutine scope on the main thread. That scope is cancelled when the lifecycle is destroyed, so
 * nothing opens after the owner is gone.
 */
package group.flowbird.transit.linkcontrol

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

/**
 * Opens a link by what it points at: a PDF document goes to the device's viewer, any other page to
 * openPage, which the caller gives (the app's web view, most often). The check runs off the main
 * thread, so openPage may come after the screen has paused.
 */
class LinkNavigation(
    private val context: Context,
    private val lifecycle: Lifecycle
) {

    fun navigate(url: String, openPage: () -> Unit) {
        lifecycle.coroutineScope.launch {
            val pdf = withContext(Dispatchers.IO) { isPdf(url) }
            if (pdf) openDocument(url) else openPage()
        }
    }

    private fun openDocument(url: String) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
            // activity. When no app can view the link, the error is only printed and nothing
            // opens.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun isPdf(url: String): Boolean {
        // A path such as /terms.PDF matches without any network call. A query string is not part
        // of the path, so ?x=1 after it changes nothing.
        if (Uri.parse(url).path?.endsWith(".pdf", ignoreCase = true) == true) return true
        return try {
            val connection = URL(url).openConnection() as? HttpURLConnection ?: return false
            try {
                // A HEAD request reads only the headers. Reading contentType is what opens the
                // connection, and a type such as application/pdf; charset=... still matches by its
                // prefix.
                connection.requestMethod = "HEAD"
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                connection.contentType?.startsWith("application/pdf", ignoreCase = true) == true
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            false
        }
    }

    private companion object {
        const val TIMEOUT_MS = 5000
    }
}
