/*
 * Shows a ticket parameter row with its label, icon and a duration value followed by a singular or
 * plural unit word, and reports taps on the row to a caller. Colours are applied once at
 * construction. setData does the full binding: it stores the pair, decides whether the row is
 * clickable, then fills the title, value and icon. updateData only replaces the stored pair and
 * the value text. The click handler reads the stored pair at tap time, so the listener receives
 * whatever value is currently shown.
 */
package group.flowbird.transit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import lordeno.response.model.Parameters
import lordeno.response.model.options.DurationOption
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitTicketParameterBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView
import group.flowbird.transit.utils.getValue

class DurationParameterView constructor(context: Context, attrs: AttributeSet? = null) : ParameterCommonView(context, attrs){
    /**
     * Unset until setDataListener is called; the click handler checks isInitialized, so taps
     * before that do nothing instead of throwing.
     */
    private lateinit var listener : (Pair<Parameters, String>) -> Unit
    private val binding: TransitTicketParameterBinding = TransitTicketParameterBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Holds the latest pair from setData or updateData, and is read when the row is tapped.
     */
    private var currentPair: Pair<Parameters, String>? = null

    private val clickListener: ((View) -> Unit) = {
        if (::listener.isInitialized) {
            currentPair?.let { pair -> listener.invoke(pair) }
        }
    }

    /**
     * Writes "<value> <unit>" by picking the unit from the DurationOption type and whether the
     * value equals 1. For example, "1" with HOUR gives the singular hour string and "3" gives the
     * plural. An unknown or absent type leaves the number followed by a space, and a null value
     * leaves the text view untouched.
     */
    private fun renderValue(textView: TextView, pair: Pair<Parameters, String>){
        pair.getValue()?.let { value ->
            val optionForDuration: DurationOption? = pair.first.getOptions { DurationOption(it) }
            val type = optionForDuration?.type
            val description = when (type) {
                DurationOption.DurationType.MINUTE -> {
                    if (value.toInt() == 1) { textView.context.getString(R.string.general_long_minute) }
                    else { textView.context.getString(R.string.general_long_minutes) }
                }
                DurationOption.DurationType.HOUR -> {
                    if (value.toInt() == 1) { textView.context.getString(R.string.general_long_hour) }
                    else { textView.context.getString(R.string.general_long_hours) }
                }
                DurationOption.DurationType.DAY -> {
                    if (value.toInt() == 1) { textView.context.getString(R.string.general_long_day) }
                    else { textView.context.getString(R.string.general_long_days) }
                }
                else -> {""}
            }
            textView.text = "$value $description"
        }
    }

    init {
        applyStyle()
    }

    private fun applyStyle() {
        val rootContainerParameter = binding.rootContainerParameter
        rootContainerParameter.layoutParams = this.getCustomLayoutParams()
        rootContainerParameter.setBackgroundColorForView(
            getUiParamsPresenter().getUiParams().white100
        )
        val ticketParamTitle: TextView = binding.ticketParamTitle
        ticketParamTitle.applyTextColor(
            getUiParamsPresenter().getUiParams().black100
        )
    }

    fun setData(pair: Pair<Parameters, String>, dataReadOnly: Boolean = false){
        currentPair = pair

        // Only an editable parameter in a view that is not read-only gets a tinted chevron and a
        // click handler; otherwise the chevron is removed from layout.
        if (pair.first.isEditable && !dataReadOnly){
            binding.chevron.applyTintColorOnImageView(getUiParamsPresenter().getUiParams().black50)
            binding.rootContainerParameter.setOnClickListener(clickListener)
        }else{
            binding.chevron.visibility = View.GONE
        }

        this.viewCode = pair.first.code
        binding.ticketParamTitle.text = pair.first.label
        renderValue(binding.tvValue, pair)

        binding.ticketParamImage.setIcon(
            getUiParamsPresenter().getUiParams(),
            pair.first.icon,
        )
    }

    /**
     * Refreshes only the value text; the label, icon and clickability set by setData stay as they
     * were.
     */
    override fun updateData(pair: Pair<Parameters, String>) {
        currentPair = pair
        binding.tvValue.let { renderValue(it, pair) }
    }

    fun setDataListener(func: (Pair<Parameters, String>) -> Unit) {
        listener = func
    }
}
