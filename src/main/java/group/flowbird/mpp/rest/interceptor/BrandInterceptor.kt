/*
 * Adds a brand header on every request, resolved each time from a fixed application id.
 */
package group.flowbird.mpp.rest.interceptor

import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer.AppTargetType
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the server which branded app sends the request.
 */
internal class BrandInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val brand = AppTargetType.initWithApplicationId("group.flowbird.parkdetroit").toString()
        // header() replaces any brand value set earlier in the chain.
        return chain.proceed(chain.request().newBuilder().header(HEADER_BRAND, brand).build())
    }

    companion object {
        private const val HEADER_BRAND = "X-MPP-Brand"
    }
}
