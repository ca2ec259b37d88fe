/*
 * Brief guide item data, where the title, image URL and identifier may each be null.
 */
package group.flowbird.transit.views

data class GuideItemBriefState(
    val title: String?,
    val imageUrl: String?,
    val nameIdentifier: String?
)
