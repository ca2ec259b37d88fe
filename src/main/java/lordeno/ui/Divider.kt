/*
 * Single shared UI item placed between grid children whose codes match after removeNumbers.
 */
package lordeno.ui

object Divider : ParameterUi()
