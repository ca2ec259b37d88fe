/*
 * Stamps every request with fixed app and core version headers, replacing any headers of the same
 * name, then passes it on.
 */
package group.flowbird.mpp.rest.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/*
 *Version interçeptor
 */
internal class VersionInterceptor : Interceptor {
	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request().newBuilder()
		return chain.proceed(request.header("X-MPP-Version", "1.0.4")
				.header(HEADER_CORE_VERSION, "2.11")
				.build())
	}

	companion object {
		private const val HEADER_CORE_VERSION = "X-Mpp-Core-Version"
	}
}
