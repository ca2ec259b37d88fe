package com.garlato.navitia.sdk.engine.toolbox.util

/**
 * A pair whose values can be changed in place, e.g. to add to the second value of the last entry.
 */
data class MutablePair<A, B>(var first: A, var second: B)
