/*
 * Shows a list of ConfirmationDialogParamData rows in a RecyclerView, each inflated from the
 * transit_item_confirmation layout. onCreateViewHolder builds a ParameterHolder that looks up the
 * icon, label and value views and colours them once from the shared UiParams. onBindViewHolder
 * then only copies each row's data into those views by position.
 */
package group.flowbird.transit.fragment.dialog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.transit.utils.view.setMovement

class ConfirmationDialogRecyclerAdapter(
    private val uiParams: UiParams,
    private val parameters: List<ConfirmationDialogParamData>
):RecyclerView.Adapter<ConfirmationDialogRecyclerAdapter.ParameterHolder>() {

    override fun getItemCount() = parameters.size

    override fun onBindViewHolder(holder: ParameterHolder, position: Int) {
        // A null icon leaves the image view untouched, while label and value are set even when
        // null.
        parameters[position].icon?.let { holder.icon?.setImageResource(it) }
        holder.label?.setText(parameters[position].label)
        holder.value?.setText(parameters[position].value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParameterHolder {
        return ParameterHolder(
            uiParams = uiParams,
            itemView = LayoutInflater.from(parent.context).inflate(R.layout.transit_item_confirmation, parent, false))
    }

    class ParameterHolder(private val uiParams: UiParams, itemView: View): RecyclerView.ViewHolder(itemView) {
        var icon: AppCompatImageView? = itemView.findViewById(R.id.icon)
        var label: MTextView? = itemView.findViewById(R.id.label)
        var value: MTextView? = itemView.findViewById(R.id.value)

        /**
         * The colours come from the adapter's UiParams and are the same for every row, so they are
         * applied once per holder here rather than on each bind; any view missing from the layout
         * is skipped.
         */
        init {
            label?.let { applyTextColor(it, uiParams.black50) }
            value?.let { applyTextColor(it, uiParams.black100) }
            icon?.let { applyTintColorOnImageView(it, uiParams.secondary100) }
            value?.setMovement()
        }
    }

}
