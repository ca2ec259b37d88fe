/*
 * Builds the parking-order detail views for a fragment: start, end and duration rows for the main
 * order, plus one inflated block per extension. invokeWithTitles fetches the translated from, to
 * and duration labels once per call and hands them to a lambda. That lambda formats each date with
 * the fragment's context and binds rows through bindDetailRows. The View and LinearLayout
 * extensions are members, so callers must have an instance of this class in scope. A null date, or
 * a null context, leaves the matching value row with empty text.
 */
package group.flowbird.transit.fragment.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import lordeno.response.model.datablock.options.MppParkingMainOrderInformation
import lordeno.response.model.datablock.options.MppParkingOrderExtensionInformation
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.IsoUtils

class ControlTransitParkingAdditionalView(val activity: AbstractFragment) {

    /**
     * Makes the first three title/value row pairs of the receiver visible by id and writes their
     * text. Any row id missing from the view is skipped by the safe calls. A null value still
     * shows the row, with empty text.
     */
    internal fun View.bindDetailRows(
        startDateTitle: String,
        startDate: String?,
        endDateTitle: String,
        endDate: String?,
        durationTitle: String,
        duration: String?
    ) {

        findViewById<MTextView>(R.id.info_first)?.setTextAndVisibility(
            View.VISIBLE,
            startDateTitle
        )
        findViewById<MTextView>(R.id.additional_info_first)?.setTextAndVisibility(
            View.VISIBLE,
            startDate
        )

        findViewById<MTextView>(R.id.info_second)?.setTextAndVisibility(
            View.VISIBLE,
            endDateTitle
        )
        findViewById<MTextView>(R.id.additional_info_second)?.setTextAndVisibility(
            View.VISIBLE,
            endDate
        )

        findViewById<MTextView>(R.id.info_third)?.setTextAndVisibility(
            View.VISIBLE,
            durationTitle
        )
        findViewById<MTextView>(R.id.additional_info_third)?.setTextAndVisibility(
            View.VISIBLE,
            duration
        )
    }

    internal fun TextView.setTextAndVisibility(visibility: Int, text: String?) {
        this.visibility = visibility
        this.text = text
    }

    /**
     * Inflated with no parent, so every call returns a new, detached view that the caller must add
     * itself.
     */
    internal fun inflateExtensionView() = LayoutInflater.from(activity.context)
        .inflate(R.layout.transit_parking_extension_info, null)

    private fun getDurationLabel() = with(activity) {
        getTranslatedString(R.string.parkings_create_ticket_duration_choice_duration_label)
    }

    private fun getToLabel() = with(activity) {
        getTranslatedString(R.string.my_sessions_booking_details_to_label)
    }

    /**
     * Numbering is taken as given; with index 2 this yields the extension label followed by " 2".
     */
    internal fun extensionTitle(index: Int) = "${getExtensionLabel()} $index"

    private fun getExtensionLabel() = with(activity) {
        getTranslatedString(R.string.parkings_currents_extend_ticket_confirmation_extension_label)
    }

    /**
     * The labels are passed in from, to, duration order, which callers map to the start, end and
     * duration rows.
     */
    private fun invokeWithTitles(fetchedTitles: (from: String, to: String, duration: String) -> Unit) {
        fetchedTitles.invoke(getFromLabel(), getToLabel(), getDurationLabel())
    }

    private fun getFromLabel() = with(activity) {
        getTranslatedString(R.string.my_sessions_booking_details_from_label)
    }

    /**
     * Returns null when there is no context, so the row is shown with empty text.
     */
    internal fun formatDetailsDate(date: String, context: Context?): String? {
        // Qualified so the shared date formatter is used rather than this member
        return context?.let { _context -> group.flowbird.transit.utils.formatDetailsDate(date, _context) }
    }

    internal fun formatShortDate(date: String, context: Context?): String? {
        // The duration string is parsed by IsoUtils.formatDate and then rendered in its short form
        // for the given context.
        return context?.let { _context -> IsoUtils.formatDate(date).getShortMode(_context) }
    }

    /**
     * The container becomes visible only if there is at least one extension. Existing children are
     * kept, so each call appends new blocks after them.
     */
    fun LinearLayout.applyExtensions(extensionsInfo: List<MppParkingOrderExtensionInformation>) {
        invokeWithTitles { startDateTitle, endDateTitle, durationTitle ->

            extensionsInfo.forEachIndexed { index: Int, extensionInformation ->
                visibility = View.VISIBLE

                val extensionView = inflateExtensionView().apply {
                    val extensionTitleView = findViewById<MTextView>(R.id.extensionTitle)
                    // index + 1 makes the displayed numbering start at 1, so the first extension
                    // is titled "… 1".
                    extensionTitleView?.setTextAndVisibility(View.VISIBLE, extensionTitle(index + 1))
                }

                val startDate = extensionInformation.startTime?.let {
                    formatDetailsDate(it, activity.context)
                }
                val endDate = extensionInformation.endTime?.let {
                    formatDetailsDate(it, activity.context)
                }

                val duration = extensionInformation.duration?.let {
                    formatShortDate(it, activity.context)
                }

                extensionView.bindDetailRows(
                    startDateTitle = startDateTitle,
                    startDate = startDate,
                    endDateTitle = endDateTitle,
                    endDate = endDate,
                    durationTitle = durationTitle,
                    duration = duration
                )

                addView(extensionView)
            }
        }
    }

    /**
     * Makes the receiver visible and binds the main order's start, end and duration into its first
     * three rows.
     */
    fun View.applyMainTicketInformation(mainTicketInfo: MppParkingMainOrderInformation) {
        invokeWithTitles { startDateTitle, endDateTitle, durationTitle ->
            visibility = View.VISIBLE

            val startDate = mainTicketInfo.startTime?.let {
                formatDetailsDate(it, activity.context)
            }

            val endDate = mainTicketInfo.endTime?.let {
                formatDetailsDate(it, activity.context)
            }

            val duration = mainTicketInfo.duration?.let {
                formatShortDate(it, activity.context)
            }

            bindDetailRows(
                startDateTitle, startDate,
                endDateTitle, endDate, durationTitle, duration
            )
        }
    }
}
