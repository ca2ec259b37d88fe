/*
 * Ranks address bookmarks by comparing their type string with the home, work and other favorite
 * type values, so a sort puts home entries first, then work, then other.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository

import com.garlato.navitia.sdk.engine.router.core.SharedData
import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteType

// Orders home before work before other; any other type compares as equal.
internal object AddressBookmarkComparator : Comparator<SharedData.AddressBookmark> {
    override fun compare(o1: SharedData.AddressBookmark, o2: SharedData.AddressBookmark): Int {
        return when (o1.type) {
            FavoriteType.HOME.value -> when (o2.type) {
                FavoriteType.HOME.value -> 0
                // Home sorts ahead of both work and other, while a type matching none of the three
                // values compares as 0 with every entry.
                FavoriteType.WORK.value, FavoriteType.OTHER.value -> -1
                else -> 0
            }
            FavoriteType.WORK.value -> when (o2.type) {
                FavoriteType.HOME.value -> 1
                FavoriteType.WORK.value -> 0
                // Work sits between the two: behind home (1) and ahead of other (-1).
                FavoriteType.OTHER.value -> -1
                else -> 0
            }
            FavoriteType.OTHER.value -> when (o2.type) {
                FavoriteType.HOME.value, FavoriteType.WORK.value -> 1
                else -> 0
            }
            else -> 0
        }
    }
}
