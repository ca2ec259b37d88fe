/*
 * Renders a titled list of product parameters as rows stacked in containerLinearLayout. Each
 * setter replaces its stored value, and setting the style or the list rebuilds every row from
 * scratch through render. Toggle rows report a (code, "true"/"false") pair. Editable rows report
 * their (parameter, value text) pair, except stadium picker types, which go to the secondary
 * listener with an action chosen by type. Colours come from the white-branding parameters, read
 * through a presenter built on first use.
 */
package group.flowbird.transit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import lordeno.response.model.ParameterValue
import lordeno.response.model.Parameters
import lordeno.response.model.TypeProductParameter
import lordeno.response.model.valueToString
import group.flowbird.mpp.databinding.TransitContainerTitleParamBinding
import group.flowbird.mpp.databinding.TransitTicketParameterBinding
import group.flowbird.mpp.databinding.TransitTicketParameterToggleBinding
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView
import group.flowbird.transit.customview.features.OnUrlClickHandler
import group.flowbird.transit.utils.getValue
import group.flowbird.transit.utils.view.applyLinkFeatures

/**
 * The parameters of a product under a title, one row each: a switch for a toggle parameter, else
 * the parameter's name and value, with a chevron when it can be changed. Tapping an editable row
 * calls the click listener; the stadium pickers (sector, seats, block) call the secondary action
 * listener instead. Links in the name of a check parameter go to the URL click handler.
 */
class ContainerTitleParameterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * FULL adds a full divider above and below the rows, DIVIDER_WITH_BOTTOM_BORDER adds one only
     * below, and a null borderDivider in the style adds neither.
     */
    enum class BorderDividerStyle {
        FULL,
        DIVIDER_WITH_BOTTOM_BORDER
    }

    /**
     * Passed to the secondary listener so it can tell which of the three stadium parameter types
     * was tapped.
     */
    enum class SecondaryAction {
        SELECT_STADIUM_ZONE_LIST,
        STADIUM_CIRCULAR_BLOCK_VIEW,
        STADIUM_CIRCULAR_SEAT_VIEW
    }

    /**
     * Built lazily, so the presenter, and through it the root component, is first reached by
     * setTitle or the first render.
     */
    private val presenter by lazy { UiParamsPresenter() }
    private val binding = TransitContainerTitleParamBinding.inflate(LayoutInflater.from(context), this, true)
    private var style = ContainerParametersStyle()
    /**
     * Each parameter is paired with its value already turned into text, or null when the parameter
     * has no value.
     */
    private var items: List<Pair<Parameters, String?>> = emptyList()

    private var clickListener: ((Pair<Parameters, String?>) -> Unit)? = null
    private var secondaryActionListener: ((Pair<Parameters, String?>, SecondaryAction) -> Unit)? = null
    private var toggleListener: ((Pair<String, String?>) -> Unit)? = null
    private var urlClickHandler: OnUrlClickHandler? = null

    init {
        orientation = VERTICAL
        // The title stays hidden until setTitle receives a non-empty one.
        binding.containerTitleParameter.visibility = View.GONE
    }

    fun setTitle(title: String?) {
        with(binding.containerTitleParameter) {
            text = title
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The colour is applied on every call, so it follows the current parameters even when
            // the title text is unchanged.
            this.applyTextColor(presenter.uiParams.black50)
        }
    }

    fun setFullStyle(containerParametersStyle: ContainerParametersStyle) {
        style = containerParametersStyle
        render()
    }

    fun getCurrentStyle(): ContainerParametersStyle = style

    fun setContainerListener(
        clickListener: (Pair<Parameters, String?>) -> Unit,
        secondaryActionListener: (Pair<Parameters, String?>, SecondaryAction) -> Unit,
        toggleListener: (Pair<String, String?>) -> Unit,
        urlClickHandler: OnUrlClickHandler?
    ) {
        // The click, secondary and toggle listeners are read when a row is tapped, so setting them
        // after the rows exist still works. The URL handler is fixed into check rows at render
        // time, so set it before the list or style.
        this.clickListener = clickListener
        this.secondaryActionListener = secondaryActionListener
        this.toggleListener = toggleListener
        this.urlClickHandler = urlClickHandler
    }

    fun setListPair(list: List<Pair<Parameters, ParameterValue?>>?) {
        // A null list is treated as empty and clears all rows.
        items = list.orEmpty().map { (parameter, value) -> Pair(parameter, value?.valueToString()) }
        render()
    }

    /**
     * Same as setListPair: a full rebuild rather than an update of the changed rows.
     */
    fun setNewListPair(list: List<Pair<Parameters, ParameterValue?>>?) = setListPair(list)

    private fun render() {
        val rows = binding.containerLinearLayout
        // Old row views, and the listeners attached to them, are dropped on every rebuild.
        rows.removeAllViews()
        // Example for three items with FULL: top divider, row, divider, row, divider, row, bottom
        // divider, giving seven children. With DIVIDER_WITH_BOTTOM_BORDER the top divider is gone;
        // with a null border only the two inner dividers remain. An empty list adds nothing.
        if (items.isNotEmpty() && style.borderDivider == BorderDividerStyle.FULL) rows.addView(divider(CustomDivider.DividerStyle.FULL))
        // Inner dividers use the style's divider, or FULL when the style has none.
        items.forEachIndexed { index, item ->
            if (index > 0) rows.addView(divider(style.divider ?: CustomDivider.DividerStyle.FULL))
            rows.addView(
                if (item.first.type == TypeProductParameter.TOGGLE) toggleRow(item) else parameterRow(item)
            )
        }
        // borderDivider != null holds for both styles, so either one gets the bottom border.
        if (items.isNotEmpty() && style.borderDivider != null) rows.addView(divider(CustomDivider.DividerStyle.FULL))
    }

    private fun divider(dividerStyle: CustomDivider.DividerStyle) =
        CustomDivider(context).apply { init(align = dividerStyle) }

    private fun toggleRow(item: Pair<Parameters, String?>): View {
        // Inflated against the container to get its layout params but not attached; render adds
        // the returned root itself.
        val row = TransitTicketParameterToggleBinding.inflate(LayoutInflater.from(context), binding.containerLinearLayout, false)
        row.transitToggleParameterText.text = item.first.label
        row.transitToggleParameterText.applyTextColor(presenter.uiParams.black100)
        with(row.transitToggleParameterSwitcher) {
            // Only the text "true", in any letter case, checks the switch; a null or any other
            // value leaves it off.
            isChecked = item.second.toBoolean()
            isEnabled = item.first.isEditable
            // The listener is attached after isChecked is set, so filling the row fires no toggle
            // event. A parameter without a code never reports a change.
            setOnCheckedChangeListener { _, checked ->
                item.first.code?.let { code -> toggleListener?.invoke(Pair(code, checked.toString())) }
            }
        }
        return row.root
    }

    private fun parameterRow(item: Pair<Parameters, String?>): View {
        val row = TransitTicketParameterBinding.inflate(LayoutInflater.from(context), binding.containerLinearLayout, false)
        // The parameters are read once per row, so all of the row's colours come from the same
        // set.
        val uiParams = presenter.uiParams
        row.rootContainerParameter.setBackgroundColorForView(uiParams.white100)
        if (item.first.type == TypeProductParameter.CHECK) {
            // Check parameters get an HTML label whose links go through the URL handler; all other
            // types show the label as plain text in the primary colour.
            row.ticketParamTitle.applyLinkFeatures(uiParams, item.first.label?.let { ApplicationUtils.formatHtmlString(it) }, urlClickHandler)
        } else {
            row.ticketParamTitle.text = item.first.label
            row.ticketParamTitle.applyTextColor(uiParams.black100)
        }
        row.tvValue.text = item.getValue()
        row.ticketParamImage.setIcon(uiParams, item.first.icon)
        // Only these three types take the secondary path; every other editable row goes to the
        // click listener.
        val secondaryAction = when (item.first.type) {
            TypeProductParameter.SOCCER_SECTOR_PICKER -> SecondaryAction.SELECT_STADIUM_ZONE_LIST
            TypeProductParameter.SOCCER_TICKET_SPECTATOR_BLOCK_INFO -> SecondaryAction.STADIUM_CIRCULAR_BLOCK_VIEW
            TypeProductParameter.SOCCER_SEATS_PICKER -> SecondaryAction.STADIUM_CIRCULAR_SEAT_VIEW
            else -> null
        }
        // Non-editable rows get no click listener and hide the chevron, so tapping them does
        // nothing.
        if (item.first.isEditable) {
            row.chevron.applyTintColorOnImageView(uiParams.black50)
            row.rootContainerParameter.setOnClickListener {
                if (secondaryAction != null) secondaryActionListener?.invoke(item, secondaryAction)
                else clickListener?.invoke(item)
            }
        } else {
            row.chevron.visibility = View.GONE
        }
        return row.root
    }
}
