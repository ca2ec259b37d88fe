package group.flowbird.mpp.account.cars.models

import android.graphics.drawable.Drawable

/**
 * A vehicle category as the pickers show it: its wire identifier, translated title and icon.
 */
data class VehicleCategoryModel(
    val identifier: String,
    val title: String,
    val icon: Drawable
)
