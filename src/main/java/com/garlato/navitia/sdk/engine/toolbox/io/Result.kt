package com.garlato.navitia.sdk.engine.toolbox.io

/**
 * [Result] is a convenience wrapper around either a [Failure] or a value
 */
public class Result<out T> private constructor(failure: Failure?, result: T?) :
        Either<Failure?, @UnsafeVariance T?>(failure, result) {

    /*
    * Delegation
    * */
    public fun done(fnL: (Failure) -> Any, fnR: (@UnsafeVariance T) -> Any): Any =
            when (this.hasFailed()) {
                // Failure is tested first, so a result holding both sides is treated as failed.
                true -> fnL(failure())
                else -> fnR(get())
            }

    /*
    * Methods
    * */
    public fun failure(): Failure = (left as Failure)
    /**
     * Unchecked cast: on a failed result right is null, so get() yields null typed as T instead of
     * throwing at once.
     */
    public fun get(): T = (right as T)
    /**
     * Failed means left is set; success(null) still counts as success.
     */
    public fun hasFailed(): Boolean = this.left != null

    /*
    * Properties
    * */
    public var callId: String = ""

    /*
    * Companion objects
    * */
    public companion object {
        /**
         * Creates a failed [Result]
         */
        public fun <T> fail(code: FailureCode): Result<T> = Result(Failure().apply {
            // Only code is set; the other Failure fields keep their defaults.
            this.code = code
        }, null)

        /**
         * Creates a successful [Result] with specified [result]
         */
        public fun <T> success(result: T): Result<T> = Result(null, result)

        /**
         * Creates a failed [Result] with specified [failure]
         */
        public fun <T> fail(failure: Failure): Result<T> = Result(failure, null)

        /**
         * Creates a successful [Result] holding [Unit]
         */
        public fun success(): Result<Unit> = Result(null, Unit)
    }
}
