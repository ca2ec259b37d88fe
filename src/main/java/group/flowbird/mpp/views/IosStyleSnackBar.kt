/*
 * Shows a Snackbar whose content is a custom layout with one or two white-tinted text lines,
 * attached to a container view of an activity. The public overloads all funnel into
 * showSnackBarMessage. One overload uses R.id.content_frame as the container; the others take a
 * container id, and one also takes a second line. Nothing is shown when the activity is null or
 * finishing, or when the container id is not found. An optional callback runs when the bar is
 * dismissed.
 */
package group.flowbird.mpp.views

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.IdRes

import com.google.android.material.snackbar.Snackbar

import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

object IosStyleSnackBar {

    /**
     * Each guard returns silently, so callers get no signal when nothing is shown and the finish
     * callback is never invoked in that case.
     */
    private fun showSnackBarMessage(activity: Activity?,
                                    containerId: Int,
                                    uiParams: UiParams,
                                    message: String,
                                    secondMessage: String?,
                                    onSnackBarFinished: (() -> Unit)?) {
        activity?.let { act ->
            if (!act.isFinishing) {
                val parentLayout = act.findViewById<View>(containerId)
                parentLayout?.let { parentLayoutVar ->
                    // Create the Snackbar
                    val snackbar = Snackbar.make(parentLayoutVar, "", 2000)
                    // Inflate our custom view
                    val snackbarLayout = LayoutInflater.from(act).inflate(R.layout.custom_snackbar_layout, null)
                    // Get the TextView within the snackbar layout
                    val messageTextView: TextView? = snackbarLayout.findViewById(R.id.messageTextView)
                    messageTextView?.apply {
                        applyTextColor(this, uiParams.textWhiteColor)
                        text = message
                    }
                    val secondTextView: TextView? = snackbarLayout.findViewById(R.id.secondTextView)
                    secondTextView?.apply {
                        applyTextColor(this, uiParams.textWhiteColor)
                        text = secondMessage ?: ""
                        // A null secondMessage becomes "", and an empty second line is hidden with
                        // GONE, so a single-message bar takes no extra height.
                        visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                    // Add our custom view to the Snackbar's layout
                    val snackbarView = snackbar.view as? Snackbar.SnackbarLayout
                    snackbarView?.addView(snackbarLayout)
                    // Adding callback after snackbar finished
                    snackbar.addCallback(object : Snackbar.Callback() {
                        // The callback runs for every dismissal cause (timeout, swipe, replacement
                        // by another Snackbar and so on), because the event code is not checked.
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            super.onDismissed(transientBottomBar, event)
                            onSnackBarFinished?.invoke()
                        }
                    })
                    // Show the Snackbar
                    snackbar.show()
                }
            }
        }
    }

    fun showSnackBar(activity: Activity?,
                     uiParams: UiParams,
                     message: String,
                     onSnackBarFinished: (() -> Unit)? = null) {
        // Uses R.id.content_frame as the container, so the calling activity's layout must contain
        // a view with that id or nothing is shown.
        activity?.let { act ->
            showSnackBarMessage(act, R.id.content_frame, uiParams, message, null, onSnackBarFinished)
        }
    }

    fun showSnackBar(activity: Activity?,
                     @IdRes containerId: Int,
                     uiParams: UiParams,
                     message: String,
                     onSnackBarFinished: (() -> Unit)? = null) {
        showSnackBarMessage(activity, containerId, uiParams, message, null, onSnackBarFinished)
    }

    /**
     * The only overload that passes a second line; a null or empty second line hides it.
     */
    fun showSnackBar(activity: Activity?,
                     @IdRes containerId: Int,
                     uiParams: UiParams,
                     message: String,
                     secondMessage: String?,
                     onSnackBarFinished: (() -> Unit)? = null) {
        showSnackBarMessage(activity, containerId, uiParams, message, secondMessage, onSnackBarFinished)
    }
}
