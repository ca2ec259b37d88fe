/*
 * Receiver for one DownloadManager id. On the matching completion broadcast it reads the
 * download's status and local file, wraps the file in a FileProvider content URI, and opens it
 * through a chooser of PDF viewers. A failed download opens nothing, and either way the receiver
 * unregisters itself from the application context.
 */
package group.flowbird.mpp.pdfDownload

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import java.io.File
import java.net.URI

class FineAcceptDownloadCompleteReceiver(
    private val downloadManager: DownloadManager,
    private val downloadId: Long
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent stops here; a missing extra reads as 0.
        val downloadedId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0) ?: return
        if (downloadedId != downloadId) return

        // download complete
        // query file uri to deliver viewer intent to open in external pdf reader
        // then unregister this receiver
        context?.queryDownloadedFileUri()?.run {
            createViewIntent().run {
                context.deliverOpenDownloadedFileEvent(this)
            }
        }

        (context?.applicationContext)?.unregisterReceiver(this)
    }

    private fun Context.queryDownloadedFileUri(): Uri? {
        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        val cursor = downloadManager.query(query)

        cursor?.run {
            if (!moveToFirst()) return null

            return if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                val uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                FileProvider.getUriForFile(this@queryDownloadedFileUri, "${this@queryDownloadedFileUri.packageName}.provider", File(URI(uriString)))
            } else null
        }

        return null
    }

    private fun Uri.createViewIntent() = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(this@createViewIntent, "application/pdf")
        // The read grant lets the chosen viewer open the content URI, and NO_HISTORY keeps the
        // viewer out of the back stack.
        flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION

    }.let { Intent.createChooser(it, "Open File") }

    private fun Context.deliverOpenDownloadedFileEvent(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // When no app can handle the chooser, a long toast shows the translated general_pdf
            // string instead.
            Toast.makeText(this, DynamicViewUtils.getTranslatedText(this, R.string.general_pdf, this.getString(R.string.general_pdf)), Toast.LENGTH_LONG).show()
        }
    }
}
