/*
 * Builds an authenticated PDF download from the website's order/pdf endpoint, hands it to the
 * system DownloadManager, and shows a snackbar with an optional share action once the file is
 * saved. downloadPDF merges the subclass query parameters with defaults computed at construction.
 * enqueueDownload then builds the URI, a timestamped file name and the request, and registers a
 * DownloadCompleteReceiver keyed to the returned download id. The receiver's callback waits until
 * the activity is resumed before showing the snackbar. Subclasses supply only query parameters
 * and, optionally, a file name prefix.
 */
package group.flowbird.mpp.pdfDownload

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Environment
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * context is cast to AppCompatActivity and LifecycleOwner when a download finishes, and to
 * AbstractActivity during construction when customer is null, so it must be such an activity in
 * those cases.
 */
abstract class AbstractTicketPdfDownloader(
    val context: Context,
    val uiParams: UiParams,
    customer: CustomerModel?,
    private val webAuthToken: String,
    private val specificRequestQueryParams: Map<String, String>,
    private val pdfFileName: String = context.getString(R.string.general_history)
) {
    companion object {
        /**
         * Header name under which webAuthToken is sent, so the token travels in the request
         * headers rather than in the URI.
         */
        const val WEB_AUTH_HEADER = "x-authorization-token"
    }

    /**
     * Offset of the default time zone at construction time, sent as tz; it is not recomputed if
     * the zone or daylight saving changes later.
     */
    private val gmtOffset =
        DateUtils.createGmtOffsetString(TimeZone.getDefault().getOffset(Calendar.getInstance().timeInMillis))

    private val downloadDir: String = Environment.DIRECTORY_DOWNLOADS
    private val applicationContext: Context by lazy { context.applicationContext }
    /**
     * Parameters added to every request. downloadPDF puts them after the subclass map, so they win
     * on a clashing key. favCountry falls back to the activity's default favourite country when
     * there is no customer or the customer has no favourite code.
     */
    private val defaultQueryParams: MutableMap<String, String> = mutableMapOf(
        "lang" to DynamicViewUtils.getTranslatedText(
            R.string.general_locale_bo,
            context.getString(R.string.general_locale_bo)
        ).toString(),
        "tz" to gmtOffset,
        "favCountry" to
                (customer?.favouriteCountryCode ?: (context as AbstractActivity).uiParams.defaultFavouriteCountry),
        "external" to "true"
    ).apply {
        // platform is sent only when a customer with a non-null platform exists.
        customer?.platform?.let { put("platform", it) }
    }

    private fun buildPdfUri(requestQueryParams: Map<String, String>): Uri {
        val builder = Uri.Builder()
        val webSiteBaseUrl = appContext.getString(R.string.webSiteBaseUrl)
        builder
            .scheme("https")
            .authority(webSiteBaseUrl)
            .appendPath("order")
            .appendPath("pdf")

        for(entry in requestQueryParams) {
            builder.appendQueryParameter(entry.key, entry.value)
        }

        return builder.build()
    }

    private fun buildFileName(): String {
        // hh is a 12-hour field, so 14:05:09 is written as 02-05-09.
        val dateTime = DateFormat.format("yyyy-MM-dd hh-mm-ss", Date())
        return "$pdfFileName $dateTime.pdf"
    }

    private val appContext: Context
        get() = applicationContext

    private fun createDownloadRequest(
        uri: Uri,
        token: String,
        fileName: String
    ): DownloadManager.Request {
        val request = DownloadManager.Request(uri)
        // Saves into the shared public Downloads directory under the timestamped name.
        request.setDestinationInExternalPublicDir(
            downloadDir,
            fileName
        )
        request.addRequestHeader(
            WEB_AUTH_HEADER,
            token
        )
        // The notification stays visible during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setTitle(fileName)
        return request
    }

    private fun enqueueDownload(
        token: String,
        requestQueryParams: Map<String, String>
    ) {
        val downloadManager =
            appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val requestUri = buildPdfUri(requestQueryParams)

        val fileName = buildFileName()
        val downloadRequest = createDownloadRequest(requestUri, token, fileName)

        // enqueue returns the id that the receiver compares against each ACTION_DOWNLOAD_COMPLETE
        // broadcast.
        val downloadId = downloadManager.enqueue(downloadRequest)
        registerDownloadReceiver(downloadId, fileName)
    }

    private fun registerDownloadReceiver(downloadId: Long, fileName: String) {
        // The callback runs only when the download succeeded. launchWhenResumed delays the
        // snackbar until the activity is resumed, and the content-view and isFinishing checks skip
        // it when there is nowhere to show it.
        val downloadCompleteReciever = DownloadCompleteReceiver(downloadId, context as AppCompatActivity) { uri ->
            (context as LifecycleOwner).lifecycleScope.launchWhenResumed {
                val notificationContainer = (context as AppCompatActivity).findViewById<ViewGroup?>(android.R.id.content) ?: return@launchWhenResumed
                if (!(context as AppCompatActivity).isFinishing) {
                    // The share action is offered only when isSendTicketByEmailEnabled; its label
                    // is null, so the layout's own button text stays.
                    showPdfSharingSnackBar(
                        notificationContainer,
                        null,
                        if (uiParams.isSendTicketByEmailEnabled) Pair(null) {
                            // share
                            val shareIntent = Intent(Intent.ACTION_SEND)
                            // Shares the downloaded file's URI as a PDF stream through
                            // ACTION_SEND.
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                            shareIntent.type = "application/pdf"
                            context.startActivity(shareIntent)
                        } else null
                    )
                }
            }
        }
        val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Registered on the application context, which is where the receiver unregisters itself
        // after its matching broadcast.
        appContext.registerReceiver(downloadCompleteReciever, intentFilter)
    }

    /**
     * Replaces the snackbar's content with pdf_sharing_snackbar_layout by zeroing the padding,
     * removing the original children and adding the custom view. The text passed to make is empty
     * because the custom message view shows the text. A null message keeps the layout's default
     * text, and a null action hides the button.
     */
    private fun showPdfSharingSnackBar(parentView: View, message: String? = null, action: Pair<String?, () -> Unit>? = null) {
        (Snackbar.make(parentView, "", Snackbar.LENGTH_LONG)
            .also { sn ->
                sn.anchorView = (context as AppCompatActivity).findViewById(R.id.bottomNavigationView) })
            .also { sn ->
                val snackbarLayout = sn.view as ViewGroup
                snackbarLayout.setPadding(0, 0, 0, 0)
                val layout = LayoutInflater.from(context).inflate(R.layout.pdf_sharing_snackbar_layout, null, false)
                val messageView = layout.findViewById<TextView>(R.id.message)
                val actionButton = layout.findViewById<TextView>(R.id.action_button)
                actionButton.applyTextColor(uiParams.textActionColor)
                layout.backgroundTintList = ColorStateList.valueOf(uiParams.black100)
                message?.also(messageView::setText)
                if (action == null) {
                    actionButton.visibility = View.GONE
                } else {
                    actionButton.visibility = View.VISIBLE
                    action.first?.let(actionButton::setText)
                    actionButton.setOnClickListener {
                        onShareClicked(action, it)
                    }
                }

                // add our custom layout to snackbar base view
                snackbarLayout.removeAllViews()
                snackbarLayout.addView(layout)
                sn.show()
            }
    }

    private fun onShareClicked(pair: Pair<String?, () -> Unit>, view: View) {
        pair.second.invoke()
    }

    /**
     * Merge order is subclass params, then the defaults over them, then brand over both. For
     * example, a subclass map {id=7, tz=X} is sent with the default tz, not X.
     */
    fun downloadPDF() {
        val qParams = specificRequestQueryParams.toMutableMap()
        qParams.putAll(defaultQueryParams)
        // brand comes from AppTargetType.initWithApplicationId with a fixed application ID and is
        // set last, so it overrides any brand key in either map.
        qParams["brand"] = UiParamsInitializer.AppTargetType.initWithApplicationId("group.flowbird.parkdetroit").toString()
        enqueueDownload(webAuthToken, qParams)
    }
}
