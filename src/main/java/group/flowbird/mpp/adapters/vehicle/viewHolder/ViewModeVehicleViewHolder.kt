/*
 * Binds one read-only vehicle row showing the category icon, default checkmark, plate and label,
 * with no chevron and no tap action. Colours are set once in the constructor from UiParams, and
 * updateUI changes only the row's content.
 */
package group.flowbird.mpp.adapters.vehicle.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.Car
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import kotlinx.android.extensions.LayoutContainer

class ViewModeVehicleViewHolder(
        view: View,
        private val uiParams: UiParams
    ) : RecyclerView.ViewHolder(view),
        LayoutContainer {

    override val containerView: View = itemView

    private val defaultCheckmarkIcon: ImageView = containerView.findViewById(R.id.default_checkmark_icon)
    private val vehiclePlate: TextView = containerView.findViewById(R.id.vehiclePlate)
    private val vehicleName: TextView = containerView.findViewById(R.id.vehicleName)
    private val chevron: ImageView = containerView.findViewById(R.id.chevron)
    private val vehicleIcon: ImageView = containerView.findViewById(R.id.vehicle_icon)

    init {
        val checkIconColor = uiParams.themeColor
        val checkDrawableColor = uiParams.inputHintTextColor
        defaultCheckmarkIcon.applyTintColorOnImageView(checkIconColor)
        vehiclePlate.applyTextColor(uiParams.mainTextColor)
        vehicleName.applyTextColor(checkDrawableColor)
        chevron.visibility = View.GONE

        // The row view is disabled, and updateUI never sets a click listener, so the row carries
        // no tap action.
        itemView.isEnabled = false
    }

    /**
     * A null item leaves the row unchanged. The icon comes from the vehicle category and is
     * cleared if no drawable is found. The checkmark needs both isDefaultVehicleEnabled and
     * isDefault, and a null label becomes empty text.
     */
    fun updateUI(item: LocalVehicle?) {
        item?.let {
            val drawable =
                AppCompatResources.getDrawable(
                    itemView.context,
                    Car.VehicleCategory.getByIdentifier(it.category).iconId
                )
            vehicleIcon.setImageDrawable(drawable?.applyTintColorOnDrawable(uiParams.primaryIcon100))
            defaultCheckmarkIcon.visibility =
                if (uiParams.isDefaultVehicleEnabled && it.isDefault) View.VISIBLE else View.GONE
            vehiclePlate.text = it.plate
            vehicleName.text = it.label ?: ""
        }
    }
}
