/*
 * Single-method interface that receives a Result, used by awaitCallback to resume a coroutine.
 */
package com.garlato.navitia.sdk.engine.toolbox.io

interface Callback<T> {
    fun onResult(result: Result<T>)
}
