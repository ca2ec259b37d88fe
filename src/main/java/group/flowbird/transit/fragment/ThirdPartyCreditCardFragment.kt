/*
 * Loads a third-party card page into a WebView by POST and watches for the page to navigate to a
 * match URL. When that happens, it finishes the host activity with a result. On creation the
 * fragment passes its arguments to the view model. Once the view exists, it sets up the WebView
 * and observes three LiveData streams from the view model: the URL and body to post, errors, and
 * the finalize outcome. handleRedirect is the only path from WebView navigation to finalize.
 */
package group.flowbird.transit.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.TransitThirdPartyCreditCardBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.transit.viewmodel.ThirdPartyCreditCardViewModel

@StabilityInferred(parameters = 0)
class ThirdPartyCreditCardFragment (
    override val trackScreenNameResId: Int? = null
) :
    HeaderAbstractFragment() {
    private val viewModel by viewModels<ThirdPartyCreditCardViewModel>()

    /**
     * Every navigation is sent to checkUrl. Returning true stops the WebView from loading that
     * URL, and false lets it load. The other three overrides only call super.
     */
    private class UrlCheckWebViewClient(private val checkUrl: (Uri?) -> Boolean) :
        WebViewClient() {
        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
            checkUrl(request?.url)

        // Sends the older String-based overload through the same check, using a parsed Uri.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
            checkUrl(Uri.parse(url))

    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return TransitThirdPartyCreditCardBinding.inflate(inflater, container, false)
    }

    private fun requireBinding(): TransitThirdPartyCreditCardBinding =
        binding as TransitThirdPartyCreditCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When there are no arguments, proceedCreditCardData is never called. A missing
        // is_need_callback_request counts as true.
        arguments?.let {
            viewModel.proceedCreditCardData(
                it.getString("webview_url"),
                it.getString("match_url"),
                it.getString("redirection_data"),
                it.getString("redirection_version"),
                it.getBoolean("is_need_callback_request", true)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AuthenticatedActivity)?.setDefaultToolbar(requireBinding().toolbar.root, false)

        with(requireBinding().transitCreditCardWebview) {
            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
            }
            webViewClient = UrlCheckWebViewClient { url ->
                handleRedirect(url)
            }
        }
        // Observers use viewLifecycleOwner, so they stop delivering once the view is destroyed.
        observeError()
        observeWebViewPost()
        observeSuccessFinalize()
    }

    private fun observeError() = with(viewModel) {
        getError.observe(viewLifecycleOwner) {
            hideProgressDialog()
            // Any error finishes with RESULT_OK and the extra set to false, not with
            // RESULT_CANCELED.
            finishWithResult(Activity.RESULT_OK, false)
        }
    }

    private fun observeWebViewPost() {
        viewModel.webViewPostLiveData.observe(viewLifecycleOwner, {
            if(it.first != null){
                // first is the target URL and second the body, posted as UTF-8 bytes. A null URL
                // posts nothing.
                requireBinding().transitCreditCardWebview.postUrl(it.first!!, it.second.toByteArray())
            }
        })
    }

    private fun observeSuccessFinalize() {
        viewModel.successFinalizeLiveData.observe(viewLifecycleOwner, { success ->
            hideProgressDialog()
            // true gives RESULT_OK with the extra true. false gives RESULT_CANCELED with no
            // Intent.
            when (success) {
                true -> finishWithResult(Activity.RESULT_OK, true)
                false -> finishWithResult(Activity.RESULT_CANCELED)
            }
        })
    }

    // Intercepts the match URL and finalizes using its callback, token and status query parameters.
    private fun handleRedirect(url: Uri?): Boolean =
            when {
                // A null url becomes the string "null" before the match test, so the null check
                // afterwards guards the query lookups. For example, match?callback=a&token=b calls
                // finalize("a", "b", ""), because a missing parameter becomes an empty string.
                viewModel.isMatchUrl(url.toString()) && url != null -> {
                    requireBinding().transitCreditCardWebview.visibility = View.GONE

                    displayProgressDialog()
                    viewModel.finalize(url.getQueryParameter(
                        "callback") ?: "",
                        url.getQueryParameter(
                            "token") ?: "",
                        url.getQueryParameter(
                            "status") ?: ""
                    )
                    // Returning true keeps the WebView from loading the match URL itself. The
                    // hidden WebView and the progress dialog stay that way until an observer
                    // finishes the activity.
                    true
                }
                else ->
                    false
            }

    private fun finishWithResult(result: Int, isSuccessUpdateCreditCard: Boolean? = null) =
            with(activity) {
                // An Intent is built only when the flag is non-null. If the fragment has no
                // activity, neither setResult nor finish runs.
                this?.setResult(result, isSuccessUpdateCreditCard?.let { Intent().putExtra("is_success_update_credit_card", it) })
                this?.finish()
            }
}
