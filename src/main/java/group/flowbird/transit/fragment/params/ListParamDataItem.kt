package group.flowbird.transit.fragment.params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One choice of a list parameter: key is the value sent back, displayName the text shown.
 */
@Parcelize
data class ListParamDataItem(
    val key: String?,
    val displayName: String?
) : Parcelable
