// Stand-in for Firebase Performance Monitoring's network helpers (com.google.firebase.perf.network),
// which no registry serves. Performance monitoring is not rebuilt: connections and calls are used as
// they are, with no traces recorded.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Response

object FirebasePerfUrlConnection {
    /** Gives back the URLConnection it is handed. */
    @JvmStatic
    fun instrument(wrappedUrlConnection: Any): Any = wrappedUrlConnection
}

object FirebasePerfOkHttpClient {
    /** Executes the call. */
    @JvmStatic
    fun execute(call: Call): Response = call.execute()
}
