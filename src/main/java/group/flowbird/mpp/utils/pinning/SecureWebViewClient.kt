/*
 * Intercepts WebView subresource loads so that GET requests outside the main frame are fetched
 * through the supplied OkHttp client. Each fetched result goes back to the WebView as a
 * WebResourceResponse. A payment provider hook runs first and can claim any request, leaving it to
 * the WebView. Each fetched response and each failure is reported to the optional listener. A peer
 * verification failure yields an empty body, while other failures fall back to the WebView's own
 * loading. Content type and charset come from ContentTypeParser.
 */
package group.flowbird.mpp.utils.pinning

import android.os.Build
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.annotation.RequiresApi
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import group.flowbird.mpp.interfaces.BankingCardWebViewClient
import group.flowbird.mpp.listeners.ScreenManager
import group.flowbird.mpp.model.card.PaymentProvider
import group.flowbird.mpp.payments.DataProcessJSI
import java.net.URL
import java.util.LinkedHashMap
import java.util.Locale
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * All collaborators are passed straight to BankingCardWebViewClient, whose paymentProvider,
 * httpClient, listener and javaScriptInterface are read below.
 */
open class SecureWebViewClient constructor(
    httpClient: OkHttpClient,
    paymentProvider: PaymentProvider,
    listener: BankingCardProcessingListener? = null,
    javaScriptInterface:DataProcessJSI? = null,
    screenManager: ScreenManager?
) : BankingCardWebViewClient(
    httpClient,
    paymentProvider,
    listener,
    javaScriptInterface,
    screenManager
) {

    /**
     * Android calls this off the main thread, so the blocking OkHttp call below does not stall the
     * UI. Returning null lets the WebView perform the load itself.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        Log.d(javaClass.simpleName, request?.url.toString())
        // Do not intercept PSP calls
        if (paymentProvider.webViewRequestInterception(
                view,
                request,
                javaScriptInterface,
                httpClient
            )
        ) {
            return null
        }
        // The method check ignores case. Main-frame navigations and non-GET requests go to the
        // superclass, and no request body is forwarded, since the method is set with a null body.
        return if (request?.method?.uppercase(Locale.getDefault()) == "GET" && !request.isForMainFrame) {
            try {
                val url = URL(request.url.toString())
                val builder: Request.Builder = Request.Builder().url(url)
                builder.method(request.method, null)
                if (request.requestHeaders != null) {
                    builder.headers(request.requestHeaders.toHeaders())
                }
                // FirebasePerfOkHttpClient.execute runs the call synchronously while recording it
                // for Firebase Performance Monitoring. TLS and network failures surface here as
                // exceptions and are handled in the catch block.
                val response: okhttp3.Response = FirebasePerfOkHttpClient.execute(httpClient.newCall(builder.build()))

                // Response headers
                val responseHeaders: MutableMap<String, String> = LinkedHashMap()
                // Headers.get returns the last value for a name, so a repeated header such as two
                // Set-Cookie lines keeps only the final value in this map.
                for (name in response.headers.names()) {
                    val value: String = response.headers[name] ?: continue
                    responseHeaders[name] = value
                }
                // The body stream is not closed here but handed to the WebView to read. It is null
                // when the response has no body.
                val stream = response.body?.byteStream()
                val contentType = response.header(HEADER_CONTENT_TYPE)
                var responseWebResource: WebResourceResponse;
                if (contentType != null) {
                    // WebResourceResponse rejects an empty reason phrase, so a blank message, as
                    // HTTP/2 responses carry, is replaced by the status code, e.g. "200".
                    responseWebResource = WebResourceResponse(
                        ContentTypeParser.getMimeType(contentType), ContentTypeParser.getCharset(contentType),
                        response.code, response.message.ifBlank { response.code.toString() }, responseHeaders, stream
                    )
                } else {
                    // Without a Content-Type header the body is treated as UTF-8 HTML.
                    responseWebResource = WebResourceResponse(
                        "text/html", "utf-8",
                        response.code, response.message.ifBlank { response.code.toString() }, responseHeaders, stream
                    )
                }
                // The listener gets the URL as rebuilt through java.net.URL and the same response
                // object the WebView will consume.
                listener?.onWebResourceLoaded(view, url.toString(), responseWebResource)
                responseWebResource
            } catch (e: Exception) {
                if (e.message != null) {
                    Log.w(javaClass.simpleName, e.message!!)
                }
                listener?.onOnWebResourceBlocked(e)
                // A pin mismatch is blocked; on any other failure the WebView loads the request
                // itself.
                if (e is SSLPeerUnverifiedException) WebResourceResponse("text/plain", "utf-8", null) else null
            }
        } else {
            super.shouldInterceptRequest(view, request)
        }
    }

    companion object {
        const val HEADER_CONTENT_TYPE = "Content-Type"
    }
}
