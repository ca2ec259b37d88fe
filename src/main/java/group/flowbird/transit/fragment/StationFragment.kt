/*
 * Shows a list of stations in a recycler and hands the tapped station back to the screen that
 * opened it. onViewCreated sets up the header toolbar and title. It then subscribes to the station
 * and error LiveData, shows a progress dialog and asks StationViewModel to load. Whichever
 * observer fires first hides the dialog. Tapping a row closes the screen and posts notification
 * 207 carrying the "canonical_name" argument and the station's JSON.
 */
package group.flowbird.transit.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.TransitHeaderRecycleViewBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.transit.fragment.adapter.StationWrapper
import group.flowbird.transit.model.KeyWithData
import group.flowbird.transit.viewmodel.StationViewModel

class StationFragment(
    override val trackScreenNameResId: Int? = null) : AbstractRecyclerViewFragment<StationWrapper>() {

    private val viewModel: StationViewModel by viewModels()

    /**
     * The cast holds only because initViewBinding returns a TransitHeaderRecycleViewBinding, so
     * the two must change together.
     */
    private val headerBinding: TransitHeaderRecycleViewBinding
        get() = binding as TransitHeaderRecycleViewBinding

    /**
     * Dividers use the base class padding, a zero second value, the divider_height dimension and
     * the black20 colour.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        return RecyclerItemDecoration(
            getItemDecorationPadding(),
            0f,
            resources.getDimension(R.dimen.divider_height),
            uiParams.black20
        )
    }

    /**
     * A new function object is built each time this property is read. A tap on a row whose item is
     * missing or has no station does nothing.
     */
    override val onClickAction: (position: Int) -> Unit get() {
        return object : (Int) -> Unit {
            override fun invoke(position: Int) {
                adapter.getItemByIndex(position)?.station?.let {
                    // Back navigation runs before the notification is posted.
                    activity?.onBackPressed()
                    // Hands the picked station back, keyed by the "canonical_name" argument
                    NotificationCenter.notify(207, KeyWithData(
                        arguments?.getString("canonical_name"),
                        it.jsonDataAsString
                    ))
                }
            }
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return TransitHeaderRecycleViewBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh is switched off, so stations are requested only by the call at the end
        // of onViewCreated.
        swipeRefresh?.isEnabled = false

        headerBinding.root.apply {
            (activity as? AbstractActivity)?.setDefaultToolbar(findViewById<Toolbar>(R.id.toolbar))
            findViewById<TextView>(group.flowbird.mpp.R.id.title).apply {
                text = getTranslatedString(R.string.transit_station_list_title)
                applyTextColor(uiParams.textActionColor)
            }
        }

        // Both observers are registered before stations() runs, so a result or error posted by
        // that call reaches them and hides the dialog shown just before.
        observeStations()
        observeError()
        displayProgressDialog()
        viewModel.stations()
    }

    /**
     * Every row reports the same view type, -1, so onCreateViewHolder ignores viewType and always
     * builds a StationHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationFragment.StationHolder {
        return StationHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.city_picker_for_event_item, parent, false)
        )
    }

    /**
     * Colours are applied once in init because holders are reused; updateUI only swaps the title
     * text.
     */
    inner class StationHolder(view: View) : ViewHolder(view) {

        private val titleView: MTextView = view.findViewById(R.id.time_from_label)
        private val chevronView: ImageView = view.findViewById(R.id.chevron)

        init {
            titleView.applyTextColor(uiParams.textActionColor)
            chevronView.applyTintColorOnImageView(uiParams.black50)
        }

        override fun updateUI(position: Int) {
            adapter.getItemByIndex(position)?.station?.let { station ->
                titleView.text = station.name
            }
        }
    }

    private fun observeStations() {
        // The observer is tied to viewLifecycleOwner, so it goes away with the view. Each emission
        // replaces the whole list with new wrappers.
        viewModel.stationsLiveData.observe(viewLifecycleOwner, Observer { stations ->
            hideProgressDialog()
            adapter.setItems(stations.map { StationWrapper(station = it) })
        })
    }

    private fun observeError() {
        // Errors also hide the dialog, so a failed load does not leave it showing.
        viewModel.getError.observe(viewLifecycleOwner, Observer {
            hideProgressDialog()
            showTransitError(it)
        })
    }
}
