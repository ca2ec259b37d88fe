/*
 * Shows a list of city names from CityTransitViewModel in a header-and-recycler layout and lets
 * the user pick one. onCreate hands any string list stored under "filter_transit_city" to the view
 * model. onViewCreated starts observing citiesLiveData, whose emissions become CityWrapper rows
 * that CityPickerHolder binds. A tap saves the city through the view model, broadcasts it through
 * NotificationCenter, leaves this screen and opens PurchaseCategoryFragment.
 */
package group.flowbird.transit.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.viewModels

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.HeaderRecyclerViewBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.transit.fragment.adapter.CityWrapper
import group.flowbird.transit.viewmodel.CityTransitViewModel

class CityTransitFragment(override val trackScreenNameResId: Int? = null) :
    AbstractRecyclerViewFragment<CityWrapper>() {

    private val viewModel: CityTransitViewModel by viewModels()
    /**
     * The cast succeeds because initViewBinding always inflates HeaderRecyclerViewBinding.
     */
    private val headerBinding get() = binding as HeaderRecyclerViewBinding

    override val headerStringResId: Int? = R.string.transit_find_pass_in_city

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // When the argument is absent, the view model is not given a list at all.
        arguments?.getStringArrayList("filter_transit_city")?.let { cities ->
            viewModel.cities(cities)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefresh?.isEnabled = false
        (activity as? NoTitleActivity)?.apply {
            setDefaultToolbar(headerBinding.toolbar.root)
        }
        // Observation is tied to viewLifecycleOwner, so it starts here once the view exists and
        // stops when the view is destroyed.
        observeCities()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityPickerHolder {
        return CityPickerHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.city_picker_for_event_item, parent, false)
        )
    }

    /**
     * Every row reports the same type, so onCreateViewHolder never branches on viewType and always
     * builds a CityPickerHolder.
     */
    override fun getItemViewType(position: Int) = -1

    /**
     * Receives the tapped row index. Nothing runs when screenManager is null. When the row is
     * missing or its city is null, the save and broadcast are skipped, but the back press and
     * navigation still happen.
     */
    override val onClickAction: (Int) -> Unit get() {
        return {
            screenManager?.let { manager ->
                val fragmentClassName = PurchaseCategoryFragment::class.java.canonicalName
                // Passed empty, so PurchaseCategoryFragment is opened without arguments.
                val bundle = Bundle()
                (adapter.getItemByIndex(it) as CityWrapper?)?.city?.let { cityName ->
                    viewModel.saveCity(cityName)
                    // Broadcasts the chosen city to other listeners
                    NotificationCenter.notify(214, cityName)
                }
                // Leaves this picker first, then opens PurchaseCategoryFragment through the screen
                // manager.
                activity?.onBackPressed()
                manager.goToFragment(fragmentClassName, bundle)
            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        HeaderRecyclerViewBinding.inflate(inflater, container, false)

    override fun getItemDecoration(context: Context): RecyclerItemDecoration {
        return RecyclerItemDecoration(
            getItemDecorationPadding(),
            0f,
            resources.getDimension(R.dimen.divider_height),
            uiParams.black20,
        )
    }

    private fun observeCities() {
        // Each emission wraps every city name in its own CityWrapper and hands the resulting list
        // to addItems.
        viewModel.citiesLiveData.observe(viewLifecycleOwner) { cities ->
            adapter.addItems(cities.map { CityWrapper(it) })
        }
    }

    inner class CityPickerHolder(view: View) : ViewHolder(view) {

        private val titleView: MTextView = view.findViewById(R.id.time_from_label)
        private val chevronView: ImageView = view.findViewById(R.id.chevron)

        override fun updateUI(position: Int) {
            // Negative positions are skipped, so getItemByIndex is never asked for them.
            if (position >= 0) {
                val item = adapter.getItemByIndex(position) as CityWrapper?
                titleView.text = item?.city
            }
        }

        /**
         * Colours are applied once when the holder is created, not on each bind.
         */
        init {
            titleView.applyTextColor(uiParams.black100)
            chevronView.applyTintColorOnImageView(uiParams.black50)
        }
    }
}
