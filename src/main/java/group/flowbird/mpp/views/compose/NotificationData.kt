/*
 * Immutable popup content; the constructor fields stay private and are read through message,
 * iconDrawableId and iconColor, while equality and copy still cover all four values.
 */
package group.flowbird.mpp.views.compose

import androidx.annotation.DrawableRes

/**
 * Content of a notification popup: title, text, icon and the colour-scheme token of the icon.
 */
data class NotificationData(
    val title: String,
    private val description: String,
    @DrawableRes private val icon: Int,
    private val color: String
) {
    val message: String
        get() = description

    @get:DrawableRes
    val iconDrawableId: Int
        get() = icon

    val iconColor: String
        get() = color
}
