/*
 * Result holder over Either: left carries the error, right the value, and a null right means
 * failure.
 */
package com.garlato.navitia.sdk.engine.toolbox.io

class Continue<T> private constructor(err: Any?, value: T?) : Either<Any?, T?>(err, value) {

    /**
     * withResult(null) also reports an error, since only a null right is checked.
     */
    fun hasError() = right == null

    fun error() = if (hasError()) left else null

    fun get() = if (hasError()) null else right

    companion object {

        @Suppress("UNCHECKED_CAST")
        fun <T : Any?> withError(any: Any): Continue<T> = Continue(any, null) as Continue<T>

        @Suppress("UNCHECKED_CAST")
        fun <T : Any?> withResult(result: T): Continue<T> = Continue(null, result) as Continue<T>

        /**
         * Error case with no error object, so error() returns null.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T : Any?> withError(): Continue<T> = Continue(null, null) as Continue<T>

    }

}
