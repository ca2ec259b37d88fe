/*
 * Displays rows of icon, label and value from Triple entries, using the same
 * transit_item_confirmation layout and colouring as ConfirmationDialogRecyclerAdapter. The
 * Triple's first item is an optional drawable resource id, the second is the label and the third
 * is the value. The holder colours its views once when it is created, and each bind only copies
 * the three items in.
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

class DialogRecyclerAdapter(
    private val uiParams: UiParams,
    private val parameters: List<Triple<Int?, String, String>>
):RecyclerView.Adapter<DialogRecyclerAdapter.ParameterHolder>() {

    override fun getItemCount() = parameters.size

    override fun onBindViewHolder(holder: ParameterHolder, position: Int) {
        // Label and value are non-null here, but the icon is only set when the first item holds a
        // resource id.
        parameters[position].first?.let { holder.icon?.setImageResource(it) }
        holder.label?.setText(parameters[position].second)
        holder.value?.setText(parameters[position].third)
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
         * Unlike ConfirmationDialogRecyclerAdapter, the value view gets no setMovement call here.
         */
        init {
            label?.let { applyTextColor(it, uiParams.black50) }
            value?.let { applyTextColor(it, uiParams.black100) }
            icon?.let { applyTintColorOnImageView(it, uiParams.secondary100) }
        }
    }

}
