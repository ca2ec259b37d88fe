/*
 * Lists the touch states a gesture can be in: none, map, card scroll or pager scroll.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance

internal enum class FingerAction {
    NONE, MAP, CARD_SCROLL, PAGER_SCROLL
}
