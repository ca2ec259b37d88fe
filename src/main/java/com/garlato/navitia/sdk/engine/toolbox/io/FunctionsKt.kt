/*
 * Turns a Callback-based call into a suspend call: block receives a Callback whose onResult
 * resumes the coroutine with the Result.
 */
package com.garlato.navitia.sdk.engine.toolbox.io

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

@Deprecated("")
suspend fun <T> awaitCallback(block: (Callback<T>) -> Unit): Result<T> = suspendCancellableCoroutine { continuation ->
    block(object : Callback<T> {
        override fun onResult(result: Result<T>) {
            continuation.resume(result)
        }
    })
}
