/*
 * Passes each tapped link to LinkNavigation together with a fallback block. The fallback opens
 * SimpleWebViewActivity with the URL and the browser-feature flag set.
 */
package group.flowbird.transit.customview.features

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.transit.linkcontrol.LinkNavigation
import javax.inject.Inject

/**
 * Opens a tapped link: a PDF document in the device's viewer, any other page in the app's web view
 * while the screen is still shown.
 */
class PdfOrHtmlUrlClickHandler @Inject constructor(
    private val context: Context?,
    private val lifecycle: Lifecycle
) : OnUrlClickHandler {

    override fun onUrlClick(url: String) {
        // With a null context the tap is dropped.
        val context = context ?: return
        LinkNavigation(context, lifecycle).navigate(url) {
            // The fallback starts the activity only while the screen is resumed, so a tap handled
            // after leaving the screen opens nothing.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                context.startActivity(Intent(context, SimpleWebViewActivity::class.java).apply {
                    putExtra("com.parkeon-mpp.androidapp.urltoload", url)
                    putExtra("open_browser_feature", true)
                })
            }
        }
    }
}
