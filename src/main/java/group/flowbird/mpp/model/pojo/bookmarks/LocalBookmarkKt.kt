@file:JvmName("LocalBookmarkKt")

package group.flowbird.mpp.model.pojo.bookmarks

/** Converts a local bookmark to [Bookmark] model object */
fun LocalBookmark.toBookmark(): Bookmark = Bookmark(
    id = id,
    type = type,
    userType = userType,
    userTypeLabel = userTypeLabel,
    vehicle = vehicle,
    parkCode = parkCode,
    posNumber = posNumber,
    posLabel = posLabel,
    city = city,
    paymentAccountUid = paymentAccountUid,
    duration = duration,
    reminderDelay = reminderDelay,
    label = label
)
