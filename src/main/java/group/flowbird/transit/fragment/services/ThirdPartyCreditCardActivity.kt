/*
 * Hosts the third-party card flow. getIntent packs the web view URL, match URL, redirection data,
 * redirection version and a callback flag into intent extras. Once authentication succeeds,
 * onAuthSuccess copies those extras into an argument bundle and opens
 * ThirdPartyCreditCardFragment. The keys in both methods must stay identical, or the fragment
 * receives nulls.
 */
package group.flowbird.transit.fragment.services

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.transit.fragment.ThirdPartyCreditCardFragment

class ThirdPartyCreditCardActivity : AuthenticatedActivity() {

    override fun onAuthSuccess() {
        super.onAuthSuccess()
        val fragmentClassName = ThirdPartyCreditCardFragment::class.java.canonicalName
        val arguments = Bundle()
        // With no extras the bundle stays empty. A missing callback flag reads as false here,
        // although getIntent defaults it to true.
        this.intent?.extras?.let {
            arguments.putString("webview_url", it.getString("webview_url"))
            arguments.putString("match_url", it.getString("match_url"))
            arguments.putString("redirection_data", it.getString("redirection_data"))
            arguments.putString("redirection_version", it.getString("redirection_version"))
            arguments.putBoolean("is_need_callback_request", it.getBoolean("is_need_callback_request"))
        }
        goToFragment(fragmentClassName, arguments, true)
    }

    companion object {
        fun getIntent(
            activity: Activity,
            webViewUrlToLoad: String?,
            redirectUrlToMatch: String?,
            redirectionData: String?,
            redirectionVersion: String?,
            isNeedCallbackRequest: Boolean = true
        ): Intent {
            return Intent(activity, ThirdPartyCreditCardActivity::class.java).apply {
                putExtra("webview_url", webViewUrlToLoad)
                putExtra("match_url", redirectUrlToMatch)
                putExtra("redirection_data", redirectionData)
                putExtra("redirection_version", redirectionVersion)
                putExtra("is_need_callback_request", isNeedCallbackRequest)
            }
        }
    }
}
