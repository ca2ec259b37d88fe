/*
 * Parcelable numeric failure code with an optional label, printed as label (value).
 */
package com.garlato.navitia.sdk.engine.toolbox.io

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FailureCode(val value: Int, val label: String = "") : Parcelable {

    override fun toString() = "$label ($value)"

}
