/*
 * A click action for an annotated text range that opens SimpleWebViewActivity. It passes the
 * range's item as the URL to load and turns on a browser-feature flag.
 */
package group.flowbird.transit.views

import android.content.Context
import android.content.Intent
import androidx.compose.ui.text.AnnotatedString
import group.flowbird.mpp.activities.SimpleWebViewActivity

internal class OpenUrlAction (
    private val context: Context,
    private val range: AnnotatedString.Range<String>,
) : (String) -> Unit {
    override fun invoke(url: String) {
        launchWebView(url)
    }
    // Opens the URL carried by the annotation range, not the clicked text
    private fun launchWebView(url: String) {
        val intent = Intent(context, SimpleWebViewActivity::class.java)
        intent.putExtra("com.parkeon-mpp.androidapp.urltoload", range.item)
        intent.putExtra("open_browser_feature", true)
        // A context that is not an activity would need FLAG_ACTIVITY_NEW_TASK here, and that flag
        // is not set.
        context.startActivity(intent)
    }
}
