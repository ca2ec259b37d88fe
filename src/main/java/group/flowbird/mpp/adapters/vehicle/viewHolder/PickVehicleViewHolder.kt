/*
 * Binds one vehicle row in a list where tapping a row picks that vehicle. The constructor applies
 * colours from UiParams once and hides the chevron for good. updateUI fills the icon, default
 * checkmark, plate and label, then routes a tap to onPickAction with the bound vehicle.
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

class PickVehicleViewHolder(
    view: View,
    private val uiParams: UiParams,
    private val onPickAction: (LocalVehicle) -> Unit
) : RecyclerView.ViewHolder(view),
    LayoutContainer {

    override val containerView: View = itemView

    private val defaultCheckmarkIcon: ImageView = containerView.findViewById(R.id.default_checkmark_icon)
    private val vehiclePlate: TextView = containerView.findViewById(R.id.vehiclePlate)
    private val vehicleName: TextView = containerView.findViewById(R.id.vehicleName)
    private val chevron: ImageView = containerView.findViewById(R.id.chevron)
    private val vehicleIcon: ImageView = containerView.findViewById(R.id.vehicle_icon)

    /**
     * Colours depend only on uiParams, so they are set once per holder. updateUI never makes the
     * chevron visible again.
     */
    init {
        val checkIconColor = uiParams.themeColor
        val checkDrawableColor = uiParams.inputHintTextColor
        defaultCheckmarkIcon.applyTintColorOnImageView(checkIconColor)
        vehiclePlate.applyTextColor(uiParams.mainTextColor)
        vehicleName.applyTextColor(checkDrawableColor)
        chevron.visibility = View.GONE
    }

    /**
     * A null item leaves the previous contents and click listener in place. The checkmark shows
     * only when isDefaultVehicleEnabled and the vehicle's isDefault are both true, and a null
     * label shows as empty text.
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
            // The listener is replaced on each bind, so a recycled row picks the vehicle it now
            // shows rather than an earlier one.
            itemView.setOnClickListener { _ -> performPick(it) }
        }
    }

    private fun performPick(item: LocalVehicle)  {
        onPickAction(item)
    }
}
