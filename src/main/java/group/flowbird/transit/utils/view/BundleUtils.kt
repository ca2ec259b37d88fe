/*
 * Reads a Parcelable list from a Bundle, using the class-typed getter on API 33 and above and the
 * deprecated untyped one below.
 */
package group.flowbird.transit.utils.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

@Suppress("DEPRECATION")
internal fun <T : Parcelable> Bundle.getSupportParcelableArrayList(key: String, cls: Class<T>): List<T>? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayList(key, cls)
    } else {
        getParcelableArrayList(key)
    }
