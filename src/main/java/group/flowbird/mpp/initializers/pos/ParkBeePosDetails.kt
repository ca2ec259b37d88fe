/*
 * Supplies the off-street how-to-park section as a padded text block that shows the parking
 * description.
 */
package group.flowbird.mpp.initializers.pos

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import group.flowbird.mpp.R
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

object ParkBeePosDetails : BaseOffStreetDetails() {
    override fun isHowToParkEnabled(pos: Pos): Boolean {
        // A null parkingData or a null description counts as empty and disables the section.
        return pos.parkingData?.description.orEmpty().isNotEmpty()
    }

    override fun getHowToParkView(context: Context, pos: Pos, uiParams: UiParams): MTextView {

        return MTextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val margin = context.resources.getDimensionPixelOffset(R.dimen.default_margin)

            setPadding(margin, margin, margin, margin)

            setTextColor(uiParams.black100)
            // getDimension already returns pixels, so the size is applied in PX to avoid scaling
            // it a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.middleTextLarge))

            // The !! holds only when isHowToParkEnabled returned true; a null parkingData throws
            // here.
            text = pos.parkingData!!.description
        }
    }
}
