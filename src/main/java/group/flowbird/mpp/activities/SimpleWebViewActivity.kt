/*
 * Reads the URL and the title from the extras that getIntent builds, shows the title on the
 * default toolbar and loads the URL in a JavaScript-enabled WebView. The loader is visible from
 * each page's start to its end. Back walks the WebView's history before it closes the activity.
 */
package group.flowbird.mpp.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import group.flowbird.mpp.databinding.SimpleWebviewBinding

/**
 * Shows one web page (help, legal texts, links) under the app's toolbar.
 */
open class SimpleWebViewActivity : AbstractActivity() {

    /**
     * Protected so that subclasses such as DppActivity can reach the views.
     */
    protected lateinit var binding: SimpleWebviewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SimpleWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setDefaultToolbar(binding.toolbar.root, true, intent.getStringExtra(EXTRA_TITLE))
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.loader.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.loader.visibility = View.GONE
            }
        }
        // A null URL loads nothing.
        intent.getStringExtra(EXTRA_URL)?.let { binding.webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }

    companion object {
        const val EXTRA_URL = "group.flowbird.mpp.webview_url"
        const val EXTRA_TITLE = "group.flowbird.mpp.webview_title"

        /**
         * JvmOverloads adds a Java overload without the title, which then stays null.
         */
        @JvmStatic
        @JvmOverloads
        fun getIntent(context: Context, url: String?, title: String? = null): Intent =
            Intent(context, SimpleWebViewActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
    }
}
