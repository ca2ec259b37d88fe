/*
 * Three small adapters for the nested lists inside a public transport step. The disruption and
 * on-demand adapters share TextRowHolder, a padded TextView built in code by textRow. The station
 * adapter inflates a layout and tints its icon with the line color. Each adapter takes its list at
 * construction and has no method to change it.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapPublicTransportStationBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.DisruptionModel

/**
 * Rows of a public transport step of the roadmap: its disruptions, its intermediate stations and
 * its on-demand reservation notes.
 */
private class TextRowHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

/**
 * Rows are full width and wrap their text height, with 4 dp padding on every side.
 */
private fun textRow(parent: ViewGroup) = TextRowHolder(TextView(parent.context).apply {
    val padding = (4 * resources.displayMetrics.density).toInt()
    setPadding(padding, padding, padding, padding)
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
})

/**
 * Each disruption shows its title in bold then its text; a blocking list shows titles only.
 */
internal class PublicTransportStepDisruptionAdapter(
    private val disruptions: List<DisruptionModel>,
    private val isBlocking: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = disruptions.size

    // Every row is the same kind, so viewType is ignored.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = textRow(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val disruption = disruptions[position]
        (holder as TextRowHolder).textView.text = SpannableStringBuilder().apply {
            append(disruption.title)
            // The span is set before the text is appended, so bold covers only the title. For
            // title "Works" and text "Line closed", only "Works" is bold.
            setSpan(android.text.style.StyleSpan(Typeface.BOLD), 0, length, 0)
            // A blocking list, or an empty text, adds no newline, so the row shows the title
            // alone.
            if (!isBlocking && disruption.text.isNotEmpty()) append("\n").append(disruption.text)
        }
    }
}

internal class PublicTransportStepStationAdapter(
    private val stations: List<String>,
    @ColorInt private val lineColor: Int
) : RecyclerView.Adapter<PublicTransportStepStationAdapter.StationHolder>() {

    /**
     * Holds the inflated station binding so onBindViewHolder can reach its text and icon.
     */
    class StationHolder(val binding: NavitiaJourneyHolderRoadmapPublicTransportStationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = stations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StationHolder(
        NavitiaJourneyHolderRoadmapPublicTransportStationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: StationHolder, position: Int) {
        holder.binding.textViewHolderRoadmapPublicTransportStationName.text = stations[position]
        // Every station icon takes the same line color, and each name is shown as given.
        holder.binding.imageViewHolderRoadmapPublicTransportStationIcon.tint(lineColor)
    }
}

internal class PublicTransportStepOnDemandAdapter(
    private val reservations: List<SpannableStringBuilder>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = reservations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = textRow(parent)

    /**
     * The prebuilt SpannableStringBuilder is set as is, so its spans carry into the row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TextRowHolder).textView.text = reservations[position]
    }
}
