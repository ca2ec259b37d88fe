/*
 * Converts an API bookmark into a LocalBookmark that is tied to a user login and stamped with the
 * current time in milliseconds.
 */
@file:JvmName("BookmarkKt")

package group.flowbird.mpp.model.pojo.bookmarks

fun Bookmark.toLocalBookmark(login: String) = LocalBookmark(
        id,
        System.currentTimeMillis(),
        login,
        type,
        userType,
        userTypeLabel,
        vehicle,
        parkCode,
        posNumber,
        posLabel,
        city,
        paymentAccountUid,
        duration,
        reminderDelay,
        label
)
