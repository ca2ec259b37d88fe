/*
 * Parcelable holder for a group of bought products, kept as strings, with its label, image, group
 * kind, layout and section type, so it can travel in a Bundle.
 */
package group.flowbird.transit.utils

import android.os.Parcelable
import lordeno.response.model.LayoutType
import lordeno.response.model.datablock.DataBlockSectionType
import lordeno.response.model.datablock.group.DataBlockGroup
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BoughtProductGroupWithInfo(
    val boughtProducts: List<String>,
    val groupLabel: String,
    val outputImage: String,
    val groupType: DataBlockGroup,
    val layout: LayoutType,
    val sectionType: DataBlockSectionType
) : Parcelable
