/*
 * Data for a static list row: icon, text and icon color resources, an optional click action, and
 * display flags.
 */
package group.flowbird.mpp.holders

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class StaticListItemModel(
    @DrawableRes val iconId: Int,
    @StringRes val textId: Int,
    val action: (() -> Unit)?,
    @ColorRes val iconColorId: Int,
    val isLeadToOtherScreen: Boolean = true,
    val withDivider: Boolean = false,
    val isUrl: Boolean = false,
    val isVisible: Boolean = true
)
