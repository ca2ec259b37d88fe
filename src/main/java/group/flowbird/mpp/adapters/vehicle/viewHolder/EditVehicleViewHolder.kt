/*
 * Binds one vehicle row in a list that switches between a normal mode and a multi-select delete
 * mode. Colours come from UiParams once, in the constructor. updateUI fills the row and rewires
 * its handlers on every bind. In normal mode a tap hands the vehicle to editAction. Otherwise the
 * tap flips the checkbox, whose listener adds or removes the vehicle id in the caller's deleteSet
 * and then calls onDeleteSetChanged.
 */
package group.flowbird.mpp.adapters.vehicle.viewHolder

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.Car
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import kotlinx.android.extensions.LayoutContainer

class EditVehicleViewHolder(
    view: View,
    private val editAction: (LocalVehicle) -> Unit,
    private val onDeleteSetChanged: () -> Unit,
    private val deleteSet: MutableSet<Int>,
    private val uiParams: UiParams
) : RecyclerView.ViewHolder(view),
    LayoutContainer {

    override val containerView: View = itemView

    private val defaultCheckmarkIcon: ImageView = containerView.findViewById(R.id.default_checkmark_icon)
    private val chevron: ImageView = containerView.findViewById(R.id.chevron)
    private val handleView: ImageView = containerView.findViewById(R.id.handleView)
    private val vehicleIcon: ImageView = containerView.findViewById(R.id.vehicle_icon)
    private val vehiclePlate: TextView = containerView.findViewById(R.id.vehiclePlate)
    private val vehicleName: TextView = containerView.findViewById(R.id.vehicleName)
    private val vehicleSelector: CheckBox = containerView.findViewById(R.id.vehicleSelector)

    /**
     * Tints depend only on uiParams and not on the vehicle, so they are applied once per holder
     * rather than on every bind.
     */
    init {
        val checkIconColor = uiParams.themeColor
        val checkDrawableColor = uiParams.inputHintTextColor
        defaultCheckmarkIcon.applyTintColorOnImageView(checkIconColor)
        vehiclePlate.applyTextColor(uiParams.mainTextColor)
        vehicleName.applyTextColor(checkDrawableColor)
        chevron.applyTintColorOnImageView(checkDrawableColor)
        handleView.applyTintColorOnImageView(checkDrawableColor)
        vehicleSelector.applyColorOnCheckBox(
            checkIconColor,
            checkDrawableColor,
            0
        )
    }

    /**
     * A null item leaves the row as it was last bound. isNormalMode is captured by the click
     * lambda, so a mode switch only takes effect once the row is bound again.
     */
    fun updateUI(item: LocalVehicle?, isNormalMode: Boolean) {

        item?.let {
            // The icon is chosen by vehicle category. If no drawable is found, the tint is skipped
            // and the image is cleared.
            val drawable =
                AppCompatResources.getDrawable(
                    itemView.context,
                    Car.VehicleCategory.getByIdentifier(it.category).iconId
                )
            vehicleIcon.setImageDrawable(drawable?.applyTintColorOnDrawable(uiParams.primaryIcon100))
            // The checkmark needs both the flag and the vehicle's isDefault. For example, a
            // default vehicle with isDefaultVehicleEnabled false shows none.
            defaultCheckmarkIcon.visibility =
                if (uiParams.isDefaultVehicleEnabled && it.isDefault) View.VISIBLE else View.GONE
            vehiclePlate.text = it.plate
            vehicleName.text = it.label ?: ""
            itemView.setOnClickListener { _ -> if (isNormalMode) performEdit(it) else toggleSelection(it) }
            vehicleSelector.visibility = if (isNormalMode) View.GONE else View.VISIBLE
            if (!isNormalMode) {
                // The listener is attached before isChecked is restored. If a recycled checkbox's
                // state differs from deleteSet, the listener fires and re-adds or re-removes the
                // same id, leaving the set unchanged, but onDeleteSetChanged still runs.
                vehicleSelector.setOnCheckedChangeListener { _, checked -> onSelectionChanged(it, checked) }
                vehicleSelector.isChecked = deleteSet.contains(it.id)
            }
            handleView.visibility = if (isNormalMode) View.GONE else View.VISIBLE
            chevron.visibility = if (isNormalMode) View.VISIBLE else View.GONE
            vehicleName.visibility = if (isNormalMode) View.VISIBLE else View.GONE
        }
    }

    private fun performEdit(item: LocalVehicle) = editAction(item)

    private fun toggleSelection(item: LocalVehicle) {
        // Flipping the checkbox fires the listener attached in updateUI, which updates deleteSet.
        // This path is reached only outside normal mode.
        vehicleSelector.isChecked = !vehicleSelector.isChecked
    }

    private fun onSelectionChanged(
        item: LocalVehicle,
        checked: Boolean
    ) {
        if (checked)
            deleteSet.add(item.id)
        else
            deleteSet.remove(item.id)

        onDeleteSetChanged()
    }
}
