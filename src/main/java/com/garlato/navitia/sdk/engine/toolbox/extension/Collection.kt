/*
 * Null-tolerant collection helpers for membership tests, multi-predicate lookup and in-place
 * filtering; multiFind backs surelyFind, and null receivers resolve to false, or true for
 * hasNoElementsIn.
 */
package com.garlato.navitia.sdk.engine.toolbox.extension

fun <T> Iterable<T>.containsAnyOf(vararg elements: T): Boolean = elements.any { contains(it) }

/**
 * True only for a one-element list equal to element; null or empty lists give false.
 */
fun <T> List<T>?.containsOnly(element: T): Boolean = this?.let { contains(element) && size == 1 } ?: false

fun <T> Iterable<T>?.containsWhere(predicate: (T) -> Boolean): Boolean = this?.let { any(predicate) } ?: false

fun <T> Iterable<T>.findIndex(predicate: (T) -> Boolean) : Int = this.firstOrNull(predicate).let { indexOf(it) }

infix fun <T> Iterable<T>?.hasElementsIn(other: Iterable<T>): Boolean = this?.let {
    any { element -> other.contains(element) }
} ?: false

/**
 * A null receiver has no shared elements, so it returns true.
 */
infix fun <T> Iterable<T>?.hasNoElementsIn(other: Iterable<T>): Boolean = this?.let {
    !this.hasElementsIn(other)
} ?: true

// Tries the predicates in order and returns the first element matched by the earliest matching one
fun <T> Iterable<T>.multiFind(vararg predicates: (T) -> Boolean): T?
{
    for (predicate in predicates.withIndex())
    {
        find(predicate.value)?.let { return it }
    }
    return null
}

/**
 * Clears and refills the receiver with the kept elements and returns a separate mutable copy;
 * removing evens from [1,2,3] leaves [1,3] in both.
 */
fun <T> MutableList<T>.removeWhere(predicate: (T) -> Boolean) : List<T> = filterNot { predicate(it) }
    .also {
        clear()
        addAll(it)
    }.toMutableList()

/**
 * Throws NoSuchElementException when no predicate matches any element.
 */
fun <T> Iterable<T>.surelyFind(vararg predicates: (T) -> Boolean): T = multiFind(*predicates)
    ?: throw NoSuchElementException("Value found for predicates cannot be null")
