/*
 * Hosts a WebView that loads a bank-redirect URL taken from the "iban_redirect" argument and
 * watches its navigation. RedirectWebViewClient reports each finished page and hands Buckaroo
 * checkout links and intent URLs back through BankRedirectListener. This fragment implements that
 * listener by starting an external activity. When a page finishes at the return URL built from
 * translated strings, it moves to DirectDebitAccountFragment with the payment account uid. Back
 * presses walk the WebView history before they pop the fragment back stack.
 */
package group.flowbird.mpp.fragments.directDebit

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.OnBackFragmentPressedActivity
import group.flowbird.mpp.databinding.BuckarooWebviewFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.model.directDebit.IBanRedirect

class BuckarooWebViewFragment : ScreenTrackAbstractFragment(), BankRedirectListener,
    OnBackFragmentPressedActivity.OnBackFragmentPressed {

    private val webViewBinding get() = binding as BuckarooWebviewFragmentBinding
    private var bankRedirect: IBanRedirect? = null
    /**
     * Assigned in onViewCreated before any URL loads, so onPageFinished can compare against it.
     */
    private lateinit var returnUrl: String

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BuckarooWebviewFragmentBinding.inflate(
            inflater,
            container,
            false
        )
    }

    /**
     * If no app can handle the intent, the failure is only logged and the WebView stays on its
     * current page.
     */
    override fun onOpenBankApp(intent: Intent) {
        try {
            activity?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val activity = activity ?: return
        (activity as? AbstractActivity)?.setDefaultToolbar(webViewBinding.toolbar.root, true)

        val prefix = getTranslatedString(R.string.deeplink_path_prefix_direct_debit)
        val rootUrl = getTranslatedString(R.string.webviewRootUrl)
        // This is the root URL followed by the direct-debit deep-link prefix. A finished page must
        // equal this whole string to count as the return.
        returnUrl = "${rootUrl}${prefix}"


        bankRedirect = arguments?.get("iban_redirect") as? IBanRedirect

        // Without a redirect argument or URL, the WebView is left unconfigured and nothing loads.
        val url = bankRedirect?.redirectUrl ?: return
        val webView = webViewBinding.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // The client is attached before loadUrl, so the very first navigation already passes
        // through handleUrl.
        webView.webViewClient = RedirectWebViewClient(this)

        // onPageFinished hides this dialog, and it runs for every finished page, including
        // intermediate redirects.
        displayProgressDialog()
        webView.loadUrl(url)
    }

    override fun onPageFinished(url: String?) {
        hideProgressDialog()
        // The whole URL is compared as an exact string, so an added query string or trailing slash
        // on the return page does not match.
        if (returnUrl == url) {
            screenManager?.goToFragment(
                DirectDebitAccountFragment::class.java.canonicalName,
                bundleOf("payment_account" to bankRedirect?.paymentAccountUid),
                true
            )
        }
    }

    /**
     * Back steps through the bank pages first. The fragment is popped only if at least one
     * back-stack entry exists; otherwise the press does nothing.
     */
    override fun onBackFragmentPressed() {
        if (webViewBinding.webView.canGoBack()) {
            webViewBinding.webView.goBack()
        } else {
            activity?.supportFragmentManager?.let {
                if (it.backStackEntryCount >= 1) {
                    it.popBackStack()
                }
            }
        }
    }

    companion object {}

    private class RedirectWebViewClient(
        val listener: BankRedirectListener
    ) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            listener.onPageFinished(url)
        }

        /**
         * Older API levels call this String overload and API 24 (N) and above call the
         * WebResourceRequest one; both go to handleUrl.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return handleUrl(url)
        }

        @RequiresApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return handleUrl(request?.url?.toString())
        }

        // Bank checkout pages and intent links are handed to the listener instead of loading in the WebView
        private fun handleUrl(url: String?): Boolean {
            url?.let {
                val uri = Uri.parse(url).host
                // Only this exact host matches. A checkout page on this host opens outside the app
                // with ACTION_VIEW, while any other host keeps loading inside the WebView.
                if (uri == "checkout.buckaroo.nl") {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    listener.onOpenBankApp(intent)
                    return true
                }

                // Any URL starting with "intent" is parsed as an intent URI. If parsing fails,
                // intent is null and the method falls through to false.
                if (url.startsWith("intent")) {
                    val intent: Intent? = try {
                        Intent.parseUri(it, Intent.URI_INTENT_SCHEME)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    if (intent != null) {
                        // Clearing component and selector and adding the browsable category makes
                        // the intent resolve like a link opened from a browser, not aimed at a
                        // component named in the URL.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        listener.onOpenBankApp(intent)
                        return true
                    }
                }
            }
            // Returning false lets the WebView load the URL itself, and this also covers a null
            // URL.
            return false
        }
    }
}
