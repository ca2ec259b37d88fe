/*
 * Shows a paged list of events for one date, limited to a venue when venueId is set, with a search
 * bar and a date label that opens a date-time picker. initPagedListBuilder builds a LivePagedList
 * from EventDataSourceFactory using the fragment's parkFacilityId, venueId and dateForEvents.
 * Picking a date replaces dateForEvents, updates the label and calls refreshData, whose refresh
 * lambda passes the new date to the factory. EventHolder binds each row and compares it with the
 * previous item to decide whether to show a date header. The date and searchBar getters read the
 * typed binding, so they only work once initViewBinding has inflated it.
 */
package group.flowbird.mpp.fragments.events

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.EventListFragmentBinding
import group.flowbird.mpp.databinding.HorizontalScrollMapListItemBinding
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.fragments.base_recycler.Listing
import group.flowbird.mpp.fragments.events.paging.EventDataSourceFactory
import group.flowbird.mpp.fragments.events.paging.EventPagedDataSource
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.getFullDate
import group.flowbird.mpp.utils.getLongDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Open so that subclasses can override the date and searchBar views while reusing the paging and
 * row binding.
 */
open class EventsListFragment: BaseEventList() {


    /**
     * Opens EventsSearchFragment with arguments built from the current venue's id and name, so the
     * search is limited to the same venue.
     */
    private fun onSearchClicked(
        activity: NoTitleActivity,
        fragment: EventsListFragment,
        view: View
    ) {
        activity.goToFragment(
            EventsSearchFragment::class.java.canonicalName,
            BaseEventList.createArguments(fragment.venueId, fragment.venueName), false
        )
    }

    private fun onDateClicked(
        fragment: EventsListFragment,
        activity: NoTitleActivity,
        view: View
    ) {
        // The picker starts at dateForEvents, so it opens on the date already shown in the list.
        showDateTimePicker(activity, object : DateTimePickerDialog.DateTimePickerCallback {
            override fun onDateTimePicked(pickedDate: Long?) {
                // A null pickedDate leaves both the date and the list unchanged.
                pickedDate?.let { fragment.applyPickedDate(it, activity) }
            }
        }, fragment.dateForEvents.time)
    }

    /**
     * show date for events and refresh list with events for picked date
     */
    private fun applyPickedDate(pickedDate: Long, context: Context) {
        // dateForEvents must be assigned before refreshData, because the refresh lambda in
        // initPagedListBuilder reads this field when it runs.
        dateForEvents = Date(pickedDate)
        date.text = dateForEvents.getLongDate(context = context)
        refreshData()
    }

    @SuppressLint("InflateParams")
    private fun showDateTimePicker(activity: AbstractActivity, callback: DateTimePickerDialog.DateTimePickerCallback, currentTime: Long) {
        DateTimePickerDialog(callback = callback, currentTimeStamp = currentTime)
            .show(activity.supportFragmentManager, DateTimePickerDialog::class.java.name)
    }

    /**
     * Throws ClassCastException if a subclass's initViewBinding returns any other binding type.
     */
    private fun getTypedBinding() = binding as EventListFragmentBinding

    open val date: TextView
        get() = getTypedBinding().date

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? =
        RecyclerItemDecoration(
            getItemDecorationPadding(),
            bottomDecoration = resources.getDimension(R.dimen.divider_height),
            dividerColor = uiParams.black20
        )

    open val searchBar: HorizontalScrollMapListItemBinding
        get() = getTypedBinding().horizontalScrollMapListItem

    /**
     * The factory is created once with the date current at that moment. Later date changes reach
     * the data source only through refresh, which calls setNewData with the fields as they are
     * then. networkState and refreshState use switchMap on vehicleLiveDataSource, so they follow
     * whichever data source is current. retry does nothing while vehicleLiveDataSource has no
     * value.
     */
    override fun initPagedListBuilder(config: PagedList.Config)
     = EventDataSourceFactory(parkFacilityId, venueId, dateForEvents, null, CoroutineScope(Dispatchers.IO)).let {
            val livePagedList = LivePagedListBuilder(it, config).build()
            Listing(
                pagedList = livePagedList,
                networkState = it.vehicleLiveDataSource.switchMap(EventPagedDataSource::networkState),
                refreshState = it.vehicleLiveDataSource.switchMap(EventPagedDataSource::initialLoad),
                refresh = { it.setNewData(parkFacilityId, venueId, dateForEvents, null) },
                retry = { it.vehicleLiveDataSource.value?.retryAllFailed() }
            )
        }

    /**
     * attachToParent is false because the fragment returns the root view itself and must not add
     * it to container.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding
      = EventListFragmentBinding.inflate(inflater, container, false)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
      = EventHolder(LayoutInflater.from(parent.context).inflate(R.layout.event_item, parent, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.activity as? NoTitleActivity)?.let { activity ->
            with(searchBar) {
                icon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        activity,
                        R.drawable.ic_search
                    )?.applyTintColorOnDrawable(uiParams.secondaryThemeColor)
                )
                text.text = getTranslatedString(R.string.events_tab_events_search_screen_title)
                text.applyTextColor(uiParams.inputHintTextColor)
                root.setOnClickListener { onSearchClicked(activity, this@EventsListFragment, it) }
            }
            recyclerView.layoutManager = LinearLayoutManager(activity)
            with(this.date) {
                text = dateForEvents.getLongDate(context = activity)
                applyTextColor(uiParams.themeColor)
                setOnClickListener { onDateClicked(this@EventsListFragment, activity, it) }
            }
        }
    }

    /**
     * Binds one event row and shows a date header above the first event of each day.
     */
    inner class EventHolder(view: View) : ViewHolder(view) {

        private val timeView: MTextView = view.findViewById(R.id.evenTime)
        private val nameView: MTextView = view.findViewById(R.id.eventName)
        private val placeView: MTextView = view.findViewById(R.id.eventPlace)
        private val headerTextView: MTextView = view.findViewById(R.id.headerText)
        private val headerLayout: LinearLayout = view.findViewById(R.id.eventHeader)
        private val contentLayout: LinearLayout = view.findViewById(R.id.contentRoot)
        private val chevronView: ImageView = view.findViewById(R.id.chevron)
        private val dividerView: View = view.findViewById(R.id.divider)
        private val verticalDividerView: View = view.findViewById(R.id.divider_vertical)

        /**
         * Colours are applied once, when the holder is created, and are not reapplied on each
         * bind.
         */
        init {
            with (uiParams) {
                timeView.applyTextColor(mainTextColor)
                nameView.applyTextColor(mainTextColor)
                placeView.applyTextColor(inputHintTextColor)
                headerTextView.applyTextColor(inputHintTextColor)
                chevronView.applyTintColorOnImageView(inputHintTextColor)
                dividerView.setBackgroundColor(black20)
                verticalDividerView.setBackgroundColor(black20)
            }
        }

        /**
         * bind time and header fields in UI
         */
        private fun bindTimeAndHeader(prevItem: Event?,item: Event) {
            // Both dates are parsed with each event's own timezone before formatting. Example: the
            // previous event starts at 20:00 on one day and this one at 09:00 on the next, so the
            // getFullDate strings differ and the header shows this event's date. If startTime
            // cannot be parsed, the time is shown empty. Two unparseable events in a row both give
            // null, which compare equal, so the second one's header is hidden.
            val startDate = DateUtils.getDateFromString(item.startTime, item.timezone)
            // While the fragment is detached, activity is null and nothing is bound, so a recycled
            // view keeps the text from its previous item.
            this@EventsListFragment.activity?.let { context ->
                timeView.text = startDate?.getShortTime(context = context) ?: ""
                val currentDateText = startDate?.getFullDate(context = context)
                // The first item has no previous item to compare with, so it always gets a header.
                if (prevItem == null) {
                    headerLayout.visibility = View.VISIBLE
                    headerTextView.text = currentDateText ?: ""
                    return
                }
                val prevItemDate = DateUtils.getDateFromString(prevItem.startTime, prevItem.timezone)
                val prevDateText = prevItemDate?.getFullDate(context = context)
                if ((prevDateText == currentDateText)) {
                    headerLayout.visibility = View.GONE
                } else {
                    headerLayout.visibility = View.VISIBLE
                    headerTextView.text = currentDateText ?: ""
                }
            }
        }

        private fun onContentClicked(
            fragment: EventsListFragment,
            event: Event,
            view: View
        ) {
            fragment.goToMapWithEvent(event)
        }

        /**
         * A null item, such as a paging placeholder, leaves the view as it is.
         */
        override fun updateUI(prevItem: Event?, item: Event?) {
            item?.let {
                // The listener is set again on every bind so that it captures the item now shown,
                // not the one the recycled view showed before.
                contentLayout.setOnClickListener { view -> onContentClicked(this@EventsListFragment, item, view)}
                bindTimeAndHeader(prevItem, it)
                nameView.text = it.name
                // The venue name is shown only when the list covers all venues (venueId is null).
                // For a single venue it would repeat on every row.
                if (venueId == null) {
                    placeView.visibility = View.VISIBLE
                    placeView.text = item.venue.name
                } else {
                    placeView.visibility = View.GONE
                }
            }
        }

        /**
         * Returns null because row clicks are handled by the contentLayout listener set in
         * updateUI.
         */
        override val onClickAction: ((Event?) -> Unit)?
            get() = null
    }
}
