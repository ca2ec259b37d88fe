/*
 * Event list for a single venue. It keeps the parent list's behaviour but uses a layout that wraps
 * the standard event list under its own toolbar and header. The date and searchBar overrides point
 * into the nested eventListFragment include, and onViewCreated puts venueName in the header.
 */
package group.flowbird.mpp.fragments.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.EventListByVenueFragmentBinding
import group.flowbird.mpp.databinding.HorizontalScrollMapListItemBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class EventsByVenueListFragment : EventsListFragment() {

    /**
     * The cast holds because initViewBinding returns an EventListByVenueFragmentBinding.
     */
    private val venueBinding: EventListByVenueFragmentBinding
        get() = binding as EventListByVenueFragmentBinding

    override val date: TextView
        get() =   venueBinding.eventListFragment.date

    override val searchBar: HorizontalScrollMapListItemBinding
        get() =  venueBinding. eventListFragment.horizontalScrollMapListItem

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return EventListByVenueFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(venueBinding) {
            (activity as NoTitleActivity?)?.setDefaultToolbar(toolbar.root)
            // The header title shows venueName with its background cleared. If the argument was
            // absent, venueName is "" and the title stays blank.
            eventHeaderLabels.title.apply {
                applyTextColor(uiParams.mainTextColor)
                background = null
                text = venueName
            }
        }
    }
}
