package group.flowbird.transit.fragment

import androidx.compose.runtime.Composable

import group.flowbird.transit.views.GuideItemBriefState
import group.flowbird.transit.views.GuideSquareListSection

/**
 * Thin wrapper: selectedIndex and click handling pass straight to GuideSquareListSection.
 */
@Composable
internal fun GuidesToChooseSection(
    guides: List<GuideItemBriefState>,
    selectedIndex: Int,
    onGuideClick: (GuideItemBriefState) -> Unit
) {
    GuideSquareListSection(guides, selectedIndex, onGuideClick)
}
