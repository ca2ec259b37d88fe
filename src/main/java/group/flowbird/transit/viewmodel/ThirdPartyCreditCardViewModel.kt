/*
 * Drives adding a third-party credit card through a web view and confirming the result.
 * proceedCreditCardData must run first: it stores the redirect match URL and whether a callback is
 * needed, then posts the page URL with a form-encoded body for the web view. isMatchUrl lets the
 * caller spot the redirect. finalize then reports success either from the proxy call or straight
 * from the redirect status.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.transit.error.DistributeErrorType

import java.net.URLEncoder

class ThirdPartyCreditCardViewModel : CreateBasketViewModel() {

    private var redirectionMatchUrl: String? = null
    /**
     * Defaults to true, so finalize calls the proxy unless proceedCreditCardData turned it off.
     */
    private var isCallbackRequestNeeded = true

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    private val webViewPostData by lazy { MutableLiveData<Pair<String?, String>>() }
    val successFinalizeLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * Null inputs become empty values and spaces encode as '+', so data "a b" with a null version
     * yields "redirectionData=a+b&redirectionVersion=".
     */
    private fun buildRedirectionQuery(redirectionData: String?, redirectionVersion: String?): String {
        return "redirectionData=${URLEncoder.encode(redirectionData.orEmpty(), "UTF-8")}&" +
                "redirectionVersion=${URLEncoder.encode(redirectionVersion.orEmpty(), "UTF-8")}"
    }

    fun finalize(endpoint: String, token: String, status: String) {
        if (isCallbackRequestNeeded) {
            getMediaId { media ->
                getBasketFromDB { basket ->
                    if (isProxyInitialized()) {
                        proxy.finalizeAddingThirdPartyCreditCard(endpoint,
                            media,
                            token,
                            status,
                            basket,
                            {
                                successFinalizeLiveData.postValue(true)
                            },
                            {
                                getError.postValue(DistributeErrorType(it.message))
                            })
                    } else {
                        // When the proxy is not initialized, an error with no message is posted
                        // instead.
                        getError.postValue(DistributeErrorType())
                    }
                }
            }
        } else {
            // Without a callback request the result is taken from the redirect status
            successFinalizeLiveData.postValue(status == "success")
        }
    }

    /**
     * False if either the URL or the stored match URL is null; otherwise a plain substring test,
     * so "/return/ok?id=1" matches "/return".
     */
    fun isMatchUrl(url: String?): Boolean {
        return url?.let { url1 ->
            redirectionMatchUrl?.let {
                url1.contains(it)
            }
        } ?: false
    }

    fun proceedCreditCardData(webViewUrl: String?, matchUrl: String?,
                              redirectionData: String?, redirectionVersion: String?,
                              isNeedCallbackRequest: Boolean) {
        // These two fields must be set before the redirect arrives, since isMatchUrl and finalize
        // read them.
        isCallbackRequestNeeded = isNeedCallbackRequest
        redirectionMatchUrl = matchUrl
        webViewPostData.postValue(webViewUrl to buildRedirectionQuery(redirectionData, redirectionVersion))
    }

    val webViewPostLiveData: MutableLiveData<Pair<String?, String>> get() {
        return webViewPostData
    }
}
