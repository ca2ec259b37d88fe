/*
 * Implementations decide what a tapped link does; ClickableUrlMovementMethod calls it with the
 * span's URL.
 */
package group.flowbird.transit.customview.features

/**
 * Handles a tap on a link of a text.
 */
interface OnUrlClickHandler {
    fun onUrlClick(url: String)
}
