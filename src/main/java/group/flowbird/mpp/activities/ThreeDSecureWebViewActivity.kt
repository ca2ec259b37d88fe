/*
 * Loads the HTML from the intent into a JavaScript-enabled WebView and checks each navigation in
 * onUrl. The first URL that contains the order reference ends the activity with a result code, and
 * leaving with back always reports RESULT_DDD_SECURE. The order reference is the string stored
 * under EXTRA_THREE_D_SECURE_URL.
 */
package group.flowbird.mpp.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import group.flowbird.mpp.databinding.SimpleWebviewBinding

import java.util.Locale

/**
 * Runs the bank's 3-D Secure page given as HTML. The page ends on a return URL naming the order:
 * a URL that tells of a failure gives RESULT_DDD_SECURE, a SimplePay return
 * RESULT_SIMPLE_PAY_CONFIRM (the order still needs the SimplePay update), any other RESULT_OK.
 */
class ThreeDSecureWebViewActivity : AbstractActivity() {

    private lateinit var binding: SimpleWebviewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SimpleWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setDefaultToolbar(binding.toolbar.root, true)
        // An absent extra becomes empty, and onUrl then never intercepts a URL, so only back can
        // close the page.
        val orderReference = intent.getStringExtra(EXTRA_THREE_D_SECURE_URL).orEmpty()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                onUrl(request?.url?.toString(), orderReference)

            // The loader stays visible until the first page finishes, and nothing here shows it
            // again.
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.loader.visibility = View.GONE
            }
        }
        binding.webView.loadDataWithBaseURL(null, intent.getStringExtra(EXTRA_HTML_DATA).orEmpty(), "text/html", "utf-8", null)
    }

    private fun onUrl(url: String?, orderReference: String): Boolean {
        // Locale.ROOT keeps the lower-casing independent of the device language. Returning false
        // lets the WebView load the URL itself.
        val lowerUrl = url?.lowercase(Locale.ROOT) ?: return false
        if (orderReference.isEmpty() || !lowerUrl.contains(orderReference.lowercase(Locale.ROOT))) return false
        // Failure words are checked before SimplePay. Example: with reference ord12, a URL holding
        // ord12 and status=declined gives RESULT_DDD_SECURE, even when it is a SimplePay return.
        val result = when {
            FAILURE_WORDS.any { lowerUrl.contains(it) } -> RESULT_DDD_SECURE
            lowerUrl.contains("simplepay") -> RESULT_SIMPLE_PAY_CONFIRM
            else -> Activity.RESULT_OK
        }
        setResult(result)
        finish()
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        setResult(RESULT_DDD_SECURE)
        super.onBackPressed()
    }

    companion object {
        /**
         * Both codes lie above RESULT_FIRST_USER, so they never equal RESULT_OK or
         * RESULT_CANCELED.
         */
        const val RESULT_DDD_SECURE = Activity.RESULT_FIRST_USER + 1
        const val RESULT_SIMPLE_PAY_CONFIRM = Activity.RESULT_FIRST_USER + 2

        private const val EXTRA_HTML_DATA = "group.flowbird.mpp.three_d_secure_html"
        private const val EXTRA_THREE_D_SECURE_URL = "group.flowbird.mpp.three_d_secure_url"
        /**
         * The words are matched as substrings, so "declin" covers both declined and declining.
         */
        private val FAILURE_WORDS = listOf("error", "fail", "declin", "refus", "cancel")

        @JvmStatic
        fun getIntent(activity: Activity, htmlData: String, threeDSecureURL: String): Intent =
            Intent(activity, ThreeDSecureWebViewActivity::class.java)
                .putExtra(EXTRA_HTML_DATA, htmlData)
                .putExtra(EXTRA_THREE_D_SECURE_URL, threeDSecureURL)
    }
}
