/*
 * Layout axis of a card container; a column grid maps to VERTICAL.
 */
package lordeno.ui

enum class CardViewContainerDirection {
    HORIZONTAL,
    VERTICAL,
}
