/*
 * Callbacks from SwipeView, each fired once per change between open and closed.
 */
package group.flowbird.transit.customview

/**
 * Told when a SwipeView row is swiped open (its remove action shows) or closed again.
 */
interface SwipeViewListener {
    fun onOpen()
    fun onClose()
}
