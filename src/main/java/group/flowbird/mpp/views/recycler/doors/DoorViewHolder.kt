/*
 * Binds one door to a toggle button whose top icon is a numbered badge. The badge is inflated
 * separately without being attached. updateUI sets its number and colours, then renders it to a
 * bitmap used as the button's top drawable. Clicks pass the adapter position to the callback.
 */
package group.flowbird.mpp.views.recycler.doors

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.views.MMaterialButtonToggle
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getBitmapFromView

class DoorViewHolder(layoutInflater: LayoutInflater,
                     parent: ViewGroup,
                     private val uiParams: UiParams,
                     private val itemClick: (Int) -> Unit
) : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.door_selection_item, parent, false)),
    View.OnClickListener {

    private val doorButton: MMaterialButtonToggle = itemView.findViewById(R.id.mbDoor)
    /**
     * Not attached to the hierarchy; it is only seen through the bitmap copied into doorButton.
     */
    private val doorIndicator: MTextView = layoutInflater.inflate(R.layout.door_button_indicator, parent, false)
        .findViewById(R.id.doorIndicator)

    init {
        doorButton.setOnClickListener(this)
        doorButton.applyTextColor(uiParams.primaryButton100, uiParams.secondaryIcon100)
        doorButton.applyTintBackgroud(uiParams.primary100, uiParams.white100)
    }

    override fun onClick(v: View?) {
        itemClick(adapterPosition)
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    fun updateUI(doorViewData: DoorViewData) {
        // Badge numbers are 1-based: position 0 shows 1.
        doorIndicator.text = (adapterPosition+1).toString()
        // Checked rows get a primaryButton100 badge with primary100 text; unchecked rows get
        // secondaryIcon100 with white100 text.
        val (primaryColor, secondaryColor) =
            if (doorViewData.isChecked)
                uiParams.primaryButton100 to uiParams.primary100
            else
                uiParams.secondaryIcon100 to uiParams.white100

        doorIndicator.applyTextColor(secondaryColor)
        applyTintColorOnDrawable(doorIndicator.background, primaryColor)
        // The bitmap is a snapshot, so it must be taken after the colour changes above; a new
        // drawable is built on every bind.
        doorButton.setCompoundDrawablesWithIntrinsicBounds(
            null,
            BitmapDrawable(itemView.resources, getBitmapFromView(doorIndicator)),
            null,
            null)

        doorButton.isSelected = doorViewData.isChecked
        doorButton.text = doorViewData.doors.description
    }

}
