/*
 * Supplies the off-street how-to-park section for positions whose parking data carries validation
 * steps, showing those steps as a vertical list.
 */
package group.flowbird.mpp.initializers.pos

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.fragments.tickets.arrive.garage_details.ValidationStepsAdapter
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

object ArrivePosDetails : BaseOffStreetDetails() {
    override fun isHowToParkEnabled(pos: Pos): Boolean {
        // A null anywhere along the chain, or an empty step list, disables the section.
        return pos.parkingData?.validation?.validationSteps.orEmpty().isNotEmpty()
    }

    override fun getHowToParkView(context: Context, pos: Pos, uiParams: UiParams): RecyclerView {
        return RecyclerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutManager = LinearLayoutManager(context)
            // The !! assertions hold only when isHowToParkEnabled returned true for this pos;
            // otherwise they throw.
            adapter = ValidationStepsAdapter(context, pos.parkingData!!.validation!!.validationSteps)
        }
    }
}
