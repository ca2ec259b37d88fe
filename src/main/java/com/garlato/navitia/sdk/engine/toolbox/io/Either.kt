/*
 * Pair of left and right values; Continue keeps the error left and the result right.
 */
package com.garlato.navitia.sdk.engine.toolbox.io

abstract class Either<L, R>(
    internal val left: L,
    internal val right: R
)
