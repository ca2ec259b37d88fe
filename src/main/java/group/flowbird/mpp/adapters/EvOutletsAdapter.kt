/*
 * Lists a site's charging points as EvOutletViewHolder rows. Each row is inflated from
 * ev_item_outlet_info and gets the context's uiParams and the pick callback. Each position is
 * bound by calling updateUI with the context from PosDetailsInitData.
 */
package group.flowbird.mpp.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.initializers.pos.PosDetailsInitData
import group.flowbird.mpp.model.pojo.map.pos.ChargingPoint

class EvOutletsAdapter(
    private val posDetailsInitData: PosDetailsInitData,
    private val outletList: List<ChargingPoint>?,
    private val onPickAction: (ChargingPoint) -> Unit
) : RecyclerView.Adapter<EvOutletViewHolder>() {

    /**
     * A null list counts as zero rows, so onBindViewHolder is never called for it.
     */
    override fun getItemCount(): Int = outletList?.size ?: 0

    override fun onBindViewHolder(holder: EvOutletViewHolder, position: Int) {
        // The safe call guards against a null list; the element itself is passed on as it is.
        outletList?.get(position)?.let {
            holder.updateUI(it, posDetailsInitData.context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvOutletViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.ev_item_outlet_info, parent, false)
        return EvOutletViewHolder(view, posDetailsInitData.context.uiParams, onPickAction)
    }
}
