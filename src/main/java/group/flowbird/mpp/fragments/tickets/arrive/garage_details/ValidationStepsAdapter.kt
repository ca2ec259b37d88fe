/*
 * Lists validation steps in a RecyclerView. Each row shows the step's icon, loaded by Glide from
 * icon.path with a theme-colored placeholder, then its instruction text, then a label that joins a
 * translated prefix with the step's 1-based number. The public items list is read at every
 * getItemCount and bind call, so a caller that changes it must notify the adapter. Binding needs
 * the adapter's context to be an AbstractActivity, which supplies the theme color and
 * translations.
 */
package group.flowbird.mpp.fragments.tickets.arrive.garage_details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.model.pojo.map.pos.ValidationStep
import group.flowbird.mpp.translation.model.MTextView

import java.util.Locale

class ValidationStepsAdapter(
    private val context: Context,
    val items: ArrayList<ValidationStep>
) : RecyclerView.Adapter<ValidationStepsAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: AppCompatImageView = itemView.findViewById(R.id.step_icon)
        val text: MTextView = itemView.findViewById(R.id.step_text)
        val label: MTextView = itemView.findViewById(R.id.step_label)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Guards indexing into items against positions outside the list.
        if (position in 0 until itemCount) {
            // Without an AbstractActivity there is no theme color or translated label, so the row
            // is left unbound.
            val activity = context as? AbstractActivity ?: return

            val step = items[position]

            Glide.with(activity)
                .load(step.icon.path)
                .placeholder(
                    NoTitleActivity.getImagePlaceholder(activity,
                        activity.uiParams.themeColor)
                )
                .fitCenter()
                .into(holder.icon)

            holder.text.text = step.instructions

            // The number comes from the adapter position, not from the step data; position 0 gives
            // "<translated prefix> 1", position 2 gives "... 3", and digits follow the default
            // locale.
            holder.label.text = String.format(Locale.getDefault(),
                "${activity.getTranslatedString(R.string.general_reservation_how_to_park_step)} %d",
                position + 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_validation_step, parent, false)
        )
    }
}
