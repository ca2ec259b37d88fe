/*
 * Watches a payment WebView while a banking card is processed and decides, from the provider's
 * success, error and data-check URLs, whether each navigation continues, is blocked or ends the
 * flow. Page starts, URL overrides and page finishes all go through needRequestURL, which records
 * the first outcome in the shared urlHandled flag and reports it to the listener or screen
 * manager. For CyberSource, shouldInterceptRequest holds its WebView background thread on pageLock
 * for up to 30 seconds while the card form HTML is read on the UI thread, and onCardFormHtml
 * signals the condition once the provider accepts that HTML. PayEx pages get a raw script injected
 * on finish, and their non-web schemes are routed before navigation.
 */
package group.flowbird.mpp.interfaces

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.annotation.RequiresApi

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.listeners.ScreenManager
import group.flowbird.mpp.model.card.CyberSourceProvider
import group.flowbird.mpp.model.card.PayExPaymentProvider
import group.flowbird.mpp.model.card.PaymentProvider
import group.flowbird.mpp.payments.DataProcessJSI

import java.net.URISyntaxException
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

import javax.inject.Inject

import kotlin.concurrent.withLock

import okhttp3.OkHttpClient

/**
 * Base class to handle Banking Card processing webViewClient flow
 */

open class BankingCardWebViewClient(
    protected val httpClient: OkHttpClient,
    protected val paymentProvider: PaymentProvider,
    protected val listener: BankingCardProcessingListener? = null,
    protected val javaScriptInterface: DataProcessJSI? = null,
    protected val screenManager: ScreenManager?
) : WebViewClient() {

    /**
     * Filled by the injection in init; needRequestURL reads the current customer from it, so it
     * has to be set before any page callback runs.
     */
    @Inject
    lateinit var repository: FlowbirdRepository

    /**
     * Set once an outcome URL or accepted card form has been handled; it is volatile because
     * onCardFormHtml writes it on the UI thread while shouldInterceptRequest reads it on a WebView
     * background thread.
     */
    @Volatile
    private var urlHandled: Boolean = false

    /**
     * True only after a finished page matched dataCheckUrl, so that onPageFinished reports card
     * data instead of hiding the view.
     */
    private var dataCheckReached: Boolean = false
    private val pageLock: ReentrantLock = ReentrantLock()
    /**
     * Awaited in shouldInterceptRequest and signalled in onCardFormHtml, both while holding
     * pageLock.
     */
    private var pageLockCondition: Condition? = pageLock.newCondition()

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    /**
     * Returns the context if it is an Activity, otherwise looks one ContextWrapper level down;
     * null if neither.
     */
    private fun findActivity(view: WebView): Activity? {
        val activity = view.context
        if (activity is Activity) return activity
        else return (view.context as? ContextWrapper)?.baseContext as? Activity
    }

    private fun openBrowserFallback(intent: Intent) {
        intent.getStringExtra("browser_fallback_url")
            ?.let { Intent(Intent.ACTION_VIEW, android.net.Uri.parse(it)).addCategory(Intent.CATEGORY_BROWSABLE) }
            ?.also { listener?.startActivityForUriIntent(it) }
    }
    /**
     * Intent URLs that fail to parse are dropped, and clearing component and selector keeps the
     * intent from naming an explicit target. If no listener starts it, the browser_fallback_url
     * extra is opened instead.
     */
    private fun handleIntentUrl(uri: android.net.Uri) {
        val intent = try { Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME) }
        catch (_: URISyntaxException) { return }

        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null

        val handled = listener?.startActivityForUriIntent(intent) ?: false
        if (!handled) openBrowserFallback(intent)
    }
    /**
     * True only when the listener supplies an intent for the URI and reports that it started an
     * activity.
     */
    private fun handleHttpUrl(uri: android.net.Uri) =
        listener?.getIntentForUri(uri)
            ?.let { listener?.startActivityForUriIntent(it) }
            ?: false
    /**
     * Checks run in the order success, failure, data check, and each one fires only while
     * urlHandled is false; false means stop or block the load. For example, a second hit on
     * successUrl skips the success branch and reaches the last line, which returns false, so it is
     * blocked. A success URL is also blocked when the provider isSpecial, and any unrelated URL
     * returns true.
     */
    private fun needRequestURL(
        view: WebView?,
        url: String,
        onPageFinished: Boolean = false
    ): Boolean {
        // SUCCESS
        if (url.startsWith(paymentProvider.successUrl) && !urlHandled && !paymentProvider.isSpecial) {
            urlHandled = true

            // Without a signed-in customer the provider data is flushed and a critical error is
            // shown instead of reporting success.
            if (repository.accountRepository.currentCustomer != null) {
                this.listener?.onSuccessWebViewUrlHandled(url)
            } else {
                paymentProvider.flush()
                screenManager?.showCriticalErrorDialog()
            }
            return false
        }

        // FAILURE
        if (!urlHandled && url.startsWith(paymentProvider.errorUrl)) {

            urlHandled = true
            view?.visibility = View.GONE
            paymentProvider.flush()

            this.screenManager?.displayBackPressedMessage(
                group.flowbird.mpp.R.string.my_account_payment_cancelled_by_customer,
                null
            )
            return false
        }

        // DATA CHECK (page finished state)
        if (onPageFinished && !urlHandled && url.equals(paymentProvider.dataCheckUrl, true)) {
            urlHandled = true
            dataCheckReached = true
            return false
        }

        return !url.startsWith(paymentProvider.successUrl)
    }
    /**
     * Null returns false and falls through to needRequestURL. bankid and intent URLs are handed
     * off and return true, http and https return the result of handleHttpUrl, and any other scheme
     * also returns true, so the WebView does not load it.
     */
    private fun handleSchemeUrl(url: String?): Boolean {
        if (url == null) {
            return false
        }

        val uri = Uri.parse(url)

        when (uri.scheme) {
            "bankid" -> {
                listener?.onBankIdUrlLoad(url)
            }
            "intent" -> {
                handleIntentUrl(uri)
            }
            "http", "https" -> {
                return handleHttpUrl(uri)
            }
        }

        return true
    }

    /**
     * Runs on the UI thread when a request to /registration or /collect is seen.
     */
    private fun notifyRegistrationSuccess(client: BankingCardWebViewClient) {
        Log.e("registration", "successful}")
        client.listener?.resetPageView()
    }

    /**
     * Reads the first form's inner HTML; evaluateJavascript passes the result to the callback as a
     * JSON-encoded string.
     */
    private fun evaluateCardForm(webView: WebView, client: BankingCardWebViewClient) {
        webView.evaluateJavascript(
            "(function(){" +
                    "return document.getElementsByTagName('form')[0].innerHTML;" +
                    "})();"
        ) { html -> onCardFormHtml(client, html) }
    }
    /**
     * Nothing happens for HTML the provider rejects, so the waiting request thread then runs until
     * its 30-second timeout.
     */
    private fun onCardFormHtml(client: BankingCardWebViewClient, html: String?) {
        if (client.paymentProvider.isCardAddingSuccessfull(html)) {
            client.urlHandled = true
            client.listener?.onCardAddingSuccessfull(html)
            client.pageLock.lock()
            try {
                if (client.pageLock.isLocked) client.pageLockCondition?.signalAll()
            } finally {
                client.pageLock.unlock()
            }
        }
    }
    private fun stopLoadingAndHideProgress(view: WebView?) {
        screenManager?.hideProgressDialog()
        view?.stopLoading()
    }

    override fun onPageFinished(view: WebView?, url: String) {
        // The PayEx script is injected on every finished page, even after the flow has been
        // handled, because it runs before the urlHandled check.
        if (paymentProvider is PayExPaymentProvider) {
            if (view != null) {
                val js = view.resources.openRawResource(group.flowbird.mpp.R.raw.pay_ex_card_form)
                    .bufferedReader()
                    .use { it.readText() }

                view.evaluateJavascript(js, null)
            }
        }

        if (urlHandled) {
            return
        }

        val shouldContinue = needRequestURL(view, url, true)

        if (!shouldContinue) {
            stopLoadingAndHideProgress(view)

            if (view == null) {
                return
            }

            // After the data-check page the card data is reported; after success or failure the
            // view is hidden.
            if (dataCheckReached) {
                listener?.onCardDataProcessed(view, url)
            } else {
                view.visibility = View.GONE
            }

        } else {
            screenManager?.hideProgressDialog()
        }
    }

    /**
     * Called without onPageFinished, so the data-check branch never matches here.
     */
    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        // Stop loading if the URL must not be requested
        if (!needRequestURL(view, url)) {
            stopLoadingAndHideProgress(view)
        }

    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        // After the toast, the default handling cancels the load.
        view?.context?.let { Toast.makeText(it, "SSL ERROR: $error", Toast.LENGTH_LONG).show() }

        super.onReceivedSslError(view, handler, error)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // A null request becomes the string "null" and matches nothing below.
        val requestUrl: String = request?.url.toString()

        if (requestUrl.contains("/registration") || requestUrl.contains("/collect")) {
            val activity = findActivity(view)
            activity?.runOnUiThread { notifyRegistrationSuccess(this) }
        }

        // Returning null after the wait lets the WebView load the success URL itself.
        if (paymentProvider is CyberSourceProvider && requestUrl == paymentProvider.successUrl) {
            pageLock.withLock {
                try {
                    val activity = findActivity(view)
                    activity?.runOnUiThread { evaluateCardForm(view, this) }

                    // The wait ends on a signal or after 30 seconds; an interruption is only
                    // printed and null is still returned.
                    if (!urlHandled) {
                        //Wait until the page content is retrieved and saved to customer's returned attributes and then blocking the whole page
                        pageLockCondition?.await(30, TimeUnit.SECONDS)
                    }
                } catch (ex: InterruptedException) {
                    ex.printStackTrace()
                }
            }
            return null
        }
        return super.shouldInterceptRequest(view, request)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldOverrideUrlLoading(
        webView: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // For PayEx, a URL consumed by handleSchemeUrl is never loaded by the WebView; otherwise
        // needRequestURL decides, and returning true blocks navigation.
        if (paymentProvider is PayExPaymentProvider) {
            val url = request?.url?.toString()
            if (handleSchemeUrl(url)) {
                return true
            }
        }
        // Block navigation if the URL must not be requested
        val url = request?.url?.toString() ?: ""
        return !needRequestURL(webView, url)
    }

    /**
     * Receives outcome and hand-off callbacks from this client's navigation handling.
     */
    interface BankingCardProcessingListener {

        fun getIntentForUri(uri: Uri): Intent?
        fun startActivityForUriIntent(intent: Intent): Boolean
        fun onSuccessWebViewUrlHandled(url: String)
        fun resetPageView()
        fun onCardDataProcessed(webView: WebView, url: String)
        fun onCardAddingSuccessfull(cardData: String? = null)
        fun onOnWebResourceBlocked(ex: Exception)
        fun onWebResourceLoaded(webView: WebView, url: String, interceptedResponse: WebResourceResponse)
        fun onBankIdUrlLoad(url: String)

    }
}
