/*
 * Receiver bound to one DownloadManager id. On the matching completion broadcast it fetches the
 * file's URI, passes it to the optional callback only when the download succeeded, and then
 * unregisters itself from the application context.
 */
package group.flowbird.mpp.pdfDownload

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

class DownloadCompleteReceiver(
    private val downloadId: Long,
    val activity: AppCompatActivity,
    private val onDownloadedAction: ((Uri)->Unit)? = null)
    : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        // A missing extra reads as 0, which matches only if downloadId is 0.
        val downloadedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
        if (downloadedId != downloadId) return
        // download complete
        val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = downloadManager.getUriForDownloadedFile(downloadedId)

        if (uri != null) {
            onDownloadedAction?.invoke(uri)
        }

        (context?.applicationContext)?.unregisterReceiver(this)
    }
}
