/*
 * Base list row data: icon and name resources, plus a redirect flag.
 */
package group.flowbird.mpp.holders

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

open class ListItem(
    @get:DrawableRes val iconResId: Int,
    @get:StringRes val nameResId: Int,
    val isRedirect: Boolean = false
)
