/*
 * A dialog for picking a date, a time and whether that moment is a departure or an arrival.
 * newInstance packs the starting choice into the arguments, and onViewCreated reads them into
 * selection and a local tab variable. The date picker, the time picker and the Now button each
 * rewrite selection and refresh the labels of the two toggle buttons, which swap the calendar and
 * time panels. OK passes the current tab and selection to onOkClick, which only a fragment result
 * sent under this dialog's simpleTag can set, so that result must arrive before OK is pressed.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.ConfigurationCompat
import androidx.core.os.bundleOf
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.extension.isFrench
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseDialogFragment
import com.garlato.navitia.sdk.ui.journey.core.util.extension.timezoned
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyDateTimeDialogFragmentBinding

import java.util.Locale

import kotlin.jvm.JvmStatic

import org.joda.time.DateTime

class DateTimeDialogFragment : JourneyBaseDialogFragment() {

    private var _binding: NavitiaJourneyDateTimeDialogFragmentBinding? = null
    /**
     * Non-null view only between onCreateView and onDestroy; the cast throws when _binding is
     * null.
     */
    private val binding get() = _binding as NavitiaJourneyDateTimeDialogFragmentBinding

    /**
     * The moment being edited; it starts as the passed argument, and its seconds and millis are
     * zeroed once the time picker or Now changes it.
     */
    private lateinit var selection: DateTime
    /**
     * Assigned only inside the fragment result listener below; invoking it before any result
     * arrives throws UninitializedPropertyAccessException.
     */
    private lateinit var onOkClick: (JourneysRequest.DateTimeRepresents, DateTime) -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NavitiaJourneyDateTimeDialogFragmentBinding.inflate(inflater, container, false)
        // A transparent window background leaves only the inflated layout's own backgrounds
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding reference so the inflated views are not held past destruction.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both arguments must have been put there by newInstance; requireArguments throws if none
        // were set.
        val dateTimeRepresents =
            requireArguments()[ARG_DATE_TIME_REPRESENTS] as JourneysRequest.DateTimeRepresents
        selection = requireArguments()[ARG_SELECTION] as DateTime
        // Captured by both tab click listeners; OK reports this value, not the original argument.
        var selectedTabDateTimeRepresents = dateTimeRepresents

        // The OK callback is delivered as a fragment result keyed by this dialog's tag
        parentFragmentManager.setFragmentResultListener(
            simpleTag,
            this
        ) { _, bundle ->
            @Suppress("UNCHECKED_CAST")
            onOkClick = bundle[ON_OK_CLICK] as (JourneysRequest.DateTimeRepresents, DateTime) -> Unit
        }

        with(binding) {
            viewDateTimeDialogHeaderBackground.backgroundTint(colors.secondary.value)
            viewDateTimeDialogDepartureArrivalBackground.backgroundTint(
                colors.secondary.lightBackground
            )

            with(textViewDateTimeDialogDeparture) {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                // The initially selected tab is highlighted without animation; the other tab only
                // gets its text colour here.
                if (dateTimeRepresents == JourneysRequest.DateTimeRepresents.DEPARTURE) {
                    backgroundTint(colors.secondary.contrast)
                    setTextColor(colors.secondary.value)
                    selectTab(this, false)
                } else {
                    setTextColor(colors.secondary.contrast)
                }
                setOnClickListener {
                    selectTab(this, true)
                    selectedTabDateTimeRepresents = JourneysRequest.DateTimeRepresents.DEPARTURE
                }
            }

            with(textViewDateTimeDialogArrival) {
                typeface =
                    config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                if (dateTimeRepresents == JourneysRequest.DateTimeRepresents.ARRIVAL) {
                    backgroundTint(colors.secondary.contrast)
                    setTextColor(colors.secondary.value)
                    selectTab(this, false)
                } else {
                    setTextColor(colors.secondary.contrast)
                }
                setOnClickListener {
                    selectTab(this, true)
                    selectedTabDateTimeRepresents = JourneysRequest.DateTimeRepresents.ARRIVAL
                }
            }

            with(datePickerDateTimeDialog) {
                // Joda months run 1–12 while DatePicker months run 0–11, hence the minus one here
                // and the plus one in the listener: March is 3 in selection, 2 in the picker.
                init(
                    selection.year,
                    selection.monthOfYear - 1,
                    selection.dayOfMonth
                ) { _, year, month, day ->
                    selection = selection.withDate(year, month + 1, day)
                    // Keeps the calendar toggle button's label in step with the picked date.
                    materialButtonDateTimeDialogSwitchToCalendar.text =
                        selection.format(getDatePattern(context.resources, false))
                }

                // Dates before the current moment or more than a year after it cannot be picked.
                val now = DateTime.now().timezoned()
                minDate = now.millis
                maxDate = now.plusYears(1).millis
            }

            with(materialButtonDateTimeDialogSwitchToTime) {
                backgroundTint(colors.secondary.value)
                iconTint = ColorStateList.valueOf(colors.secondary.contrast)
                typeface = config.font(context, FontType.NUMERIC, FontStyle.REGULAR)
                setTextColor(colors.secondary.contrast)
                text = selection.format(DateTimePattern.time(context.resources))
                setOnClickListener {
                    linearLayoutDateTimeDialogCalendar.forceGone()
                    linearLayoutDateTimeDialogTime.forceVisible()
                }
            }

            with(timePickerDateTimeDialog) {
                // Uses the 24‑hour clock when the resources are French, otherwise AM/PM.
                setIs24HourView(context.resources.isFrench())
                setTime(selection.hourOfDay, selection.minuteOfHour)
                // withTime zeros seconds and millis, so selection always lands on a whole minute
                // after a time change.
                setOnTimeChangedListener { _, hour, minute ->
                    selection = selection.withTime(hour, minute, 0, 0)
                    materialButtonDateTimeDialogSwitchToTime.text =
                        selection.format(DateTimePattern.time(context.resources))
                }
            }

            with(materialButtonDateTimeDialogSwitchToCalendar) {
                backgroundTint(colors.secondary.value)
                iconTint = ColorStateList.valueOf(colors.secondary.contrast)
                typeface = config.font(context, FontType.NUMERIC, FontStyle.REGULAR)
                setTextColor(colors.secondary.contrast)
                text = selection.format(getDatePattern(context.resources, false))
                setOnClickListener {
                    linearLayoutDateTimeDialogTime.forceGone()
                    linearLayoutDateTimeDialogCalendar.forceVisible()
                }
            }

            with(buttonDateTimeDialogNow) {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                setTextColor(colors.secondary.value)
                setOnClickListener {
                    val now = DateTime.now().timezoned()
                    // setDate takes a 1‑based month, matching Joda's monthOfYear.
                    datePickerDateTimeDialog.setDate(now.year, now.monthOfYear, now.dayOfMonth)
                    timePickerDateTimeDialog.setTime(now.hourOfDay, now.minuteOfHour)
                    // Assigned after the picker updates, because those updates can fire the change
                    // listeners that also write selection; this line leaves the final value as now
                    // with seconds and millis cleared.
                    selection = now.withSecondOfMinute(0).withMillisOfSecond(0)
                }
            }

            with(buttonDateTimeDialogCancel) {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                setTextColor(colors.secondary.value)
                setOnClickListener {
                    dismiss()
                }
            }

            with(buttonDateTimeDialogOk) {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                setTextColor(colors.secondary.value)
                setOnClickListener {
                    // Sends the tab chosen last, not the one passed in, together with the edited
                    // selection.
                    onOkClick(selectedTabDateTimeRepresents, selection)
                    dismiss()
                }
            }
        }
    }

    /**
     * Highlights one tab by making the shared viewDateTimeDialogSelected view visible and pinning
     * its four edges to that tab, then dims the other tab to 60% alpha.
     */
    private fun selectTab(selectedView: TextView, animate: Boolean) {
        with(binding) {
            val selected = viewDateTimeDialogSelected
            selected.forceVisible()
            if (animate) {
                // The transition must begin before the constraints change so that the move to the
                // new tab animates over 200 ms.
                TransitionManager.beginDelayedTransition(
                    root,
                    AutoTransition().apply { setDuration(200) }
                )
            }
            with(selectedView) {
                alpha = 1f
                setTextColor(colors.secondary.invertedContrast)
            }
            // The other tab is found by comparing ids, so any view other than the departure tab
            // counts as the arrival tab.
            val unselectedView =
                if (selectedView.id == textViewDateTimeDialogDeparture.id) textViewDateTimeDialogArrival else textViewDateTimeDialogDeparture
            with(unselectedView) {
                alpha = 0.6f
                setTextColor(colors.secondary.contrast)
            }
            // Cloning the current constraints keeps every other view's layout and changes only the
            // highlight's four anchors.
            with(ConstraintSet()) {
                clone(root)
                connect(selected.id, ConstraintSet.BOTTOM, selectedView.id, ConstraintSet.BOTTOM)
                connect(selected.id, ConstraintSet.END, selectedView.id, ConstraintSet.END)
                connect(selected.id, ConstraintSet.TOP, selectedView.id, ConstraintSet.TOP)
                connect(selected.id, ConstraintSet.START, selectedView.id, ConstraintSet.START)
                applyTo(root)
            }
        }
    }

    /**
     * Converts a 1‑based month to the picker's 0‑based month, e.g. 12 becomes 11.
     */
    private fun DatePicker.setDate(year: Int, month: Int, dayOfMonth: Int) {
        updateDate(year, month - 1, dayOfMonth)
    }

    private fun TimePicker.setTime(hour: Int, minute: Int) {
        this.hour = hour
        this.minute = minute
    }

    /**
     * Matches only the first configured locale, and only by exact equality with the three French
     * constants, so a locale such as fr_BE gets the English‑style pattern. Both call sites pass
     * abbreviate false, giving full day and month names.
     */
    private fun getDatePattern(resources: Resources, abbreviate: Boolean): String {
        return when (ConfigurationCompat.getLocales(resources.configuration)[0]) {
            Locale.CANADA_FRENCH, Locale.FRANCE, Locale.FRENCH -> if (abbreviate) "EEE d MMM" else "EEEE d MMMM"
            else -> if (abbreviate) "EEE, MMM d" else "EEEE, MMMM d"
        }
    }

    companion object {

        private const val ARG_DATE_TIME_REPRESENTS = "journey:arg:dateTimeRepresents"
        private const val ARG_SELECTION = "journey:arg:selection"
        /**
         * Public so that the sender of the fragment result can store the OK callback under this
         * key.
         */
        const val ON_OK_CLICK = "journey:arg:onOkClick"

        /**
         * The only path that sets the two arguments onViewCreated requires; the OK callback is not
         * part of them and arrives separately as a fragment result.
         */
        @JvmStatic
        fun newInstance(
            dateTimeRepresents: JourneysRequest.DateTimeRepresents,
            selection: DateTime
        ) = DateTimeDialogFragment().apply {
            arguments = bundleOf(
                ARG_DATE_TIME_REPRESENTS to dateTimeRepresents,
                ARG_SELECTION to selection
            )
        }
    }
}
