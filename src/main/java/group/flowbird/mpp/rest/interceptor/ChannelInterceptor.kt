/*
 * Copies each outgoing request with the channel header set and passes the copy down the OkHttp
 * chain. header() replaces any value already present under that name.
 */
package group.flowbird.mpp.rest.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the server the request comes from the Android app.
 */
internal class ChannelInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header(HEADER_CHANNEL, CHANNEL_ANDROID).build())

    companion object {
        private const val HEADER_CHANNEL = "X-MPP-Channel"
        private const val CHANNEL_ANDROID = "android"
    }
}
