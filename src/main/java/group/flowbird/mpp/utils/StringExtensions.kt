/*
 * Negated stdlib null-or-blank and null-or-empty checks; null gives false.
 */
package group.flowbird.mpp.utils

fun CharSequence?.isNotNullOrBlank() = !isNullOrBlank()

fun CharSequence?.isNotNullOrEmpty() = !isNullOrEmpty()
