/*
 * Shows a paged, searchable list of vehicles; subclasses supply the adapter and the view model.
 * When the view is created, the fragment styles its views, attaches the adapter and Paginate to
 * the RecyclerView, and then observes three LiveData streams from the view model. Paginate calls
 * onLoadMore, which sets loading and requests the next page. The hasLoadedAllItems observer is the
 * only place that clears loading, so each later page waits for that signal. Search runs in an
 * ActionMode that sends the query to the view model, and ending the mode resets the query to
 * empty.
 */
package group.flowbird.mpp.fragments.vehicles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.ActionMode
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.paginate.Paginate

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.VehicleListBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.viewModel.vehicle.VehicleListViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnSwipeToRefreshLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

abstract class VehicleListFragment : HeaderAbstractFragment(), Paginate.Callbacks {

    override val headerStringResId: Int? = R.string.my_account_vehicles_title

    /**
     * Stops onLoadMore from sending a second request while one is in flight. It is set there and
     * cleared only in onAllItemsLoadedChanged.
     */
    private var loading = false
    /**
     * Passed to Paginate, which stops calling onLoadMore once this is true, until refresh resets
     * it.
     */
    private var allItemsLoaded = false

    /**
     * Non-null while the search action mode is open. While it is set, onPagedListChanged leaves
     * the empty view and the search icon unchanged.
     */
    protected var searchMode: ActionMode? = null

    abstract val pagedListAdapter: PagedListAdapter<LocalVehicle, out RecyclerView.ViewHolder>

    protected fun getVehicleBinding() = binding as VehicleListBinding

    /**
     * Resets the page before loading so that page 1 is requested again. For example, after pages 1
     * to 3 the counter is 4, and refresh loads page 1 and leaves the counter at 2. If a load is
     * still running, onLoadMore skips the request, but the counter and flag are still reset.
     */
    protected fun refresh() {
        viewModel.page = 1
        allItemsLoaded = false
        onLoadMore()
    }

    override fun isLoading() = loading

    override fun hasLoadedAllItems() = allItemsLoaded

    override fun onLoadMore() {
        if (!loading) {
            loading = true
            // Loads the current page and advances the counter for the next call
            viewModel.loadVehicles(viewModel.page++)
        }
    }

    /**
     * Finishing the mode runs onDestroyActionMode, which clears searchMode and the query.
     */
    override fun onStop() {
        super.onStop()
        searchMode?.finish()
    }

    protected abstract val viewModel: VehicleListViewModel

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): VehicleListBinding =
        VehicleListBinding.inflate(inflater, container, false)

    /**
     * Views and the adapter are set up before the observers attach, so the first LiveData values
     * have an adapter to go to.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        initViewModel()
        setUpSwipeRefresh()
    }

    private fun initViewModel() {

        viewModel.pagedListLiveData.observe(viewLifecycleOwner) {
            onPagedListChanged(it)
        }

        viewModel.hasLoadedAllItems.observe(viewLifecycleOwner) {
            onAllItemsLoadedChanged(it)
        }

        viewModel.isInitialLoad.observe(viewLifecycleOwner) {
            onInitialLoadChanged(it)
        }
    }

    /**
     * Builds a new decoration on each access. The divider is inset by the sum of the icon size,
     * the icon's end padding and the list's start padding.
     */
    private val itemDecoration: RecyclerItemDecoration
        get() {
            val padding = resources.getDimension(R.dimen.list_element_icon_size) +
                    resources.getDimension(R.dimen.list_icon_padding_end) +
                    resources.getDimension(R.dimen.list_padding_start)
            val height = resources.getDimension(R.dimen.divider_height_small)
            val color = uiParams.black20
            return RecyclerItemDecoration(padding, 0f, height, color)
        }

    private fun setUpViews() {
        getVehicleBinding().apply {
            toolbar.root.overflowIcon?.applyTintColorOnDrawable(uiParams.primaryButton100)
            (requireActivity() as AbstractActivity).setDefaultToolbar(toolbar.root)
            noVehiclesContainer.root.setBackgroundColorForView(uiParams.mainBGColor)
            swipeRefresh.applyColorOnSwipeToRefreshLayout(uiParams.themeColor)
            rvVehicles.setBackgroundColor(uiParams.subViewBGColor)
            rvVehicles.addItemDecoration(itemDecoration)
            rvVehicles.adapter = pagedListAdapter
            Paginate.with(rvVehicles, this@VehicleListFragment).build()
        }
    }

    private fun onPagedListChanged(list: PagedList<LocalVehicle>) {
        pagedListAdapter.submitList(list)
        getVehicleBinding().apply {
            // Skipped during search, so a search with no results does not show the no-vehicles
            // view.
            if (searchMode == null) {
                noVehiclesContainer.root.visibility = if (list.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // For example, one vehicle with an empty query hides the search icon, and zero
                // results with the query "ab" keeps it visible.
                toolbar.root.menu?.findItem(R.id.searchAction)?.isVisible =
                    list.size > 1 || viewModel.query.isNotEmpty()
            }
        }
    }

    private fun onAllItemsLoadedChanged(b: Boolean) {
        // Every reported value, true or false, ends the current load and stops the refresh
        // spinner.
        loading = false
        allItemsLoaded = b
        getVehicleBinding().swipeRefresh.isRefreshing = false
        pagedListAdapter.notifyItemChanged(RecyclerView.NO_POSITION)
    }

    private fun onInitialLoadChanged(b: Boolean) {
        getVehicleBinding().swipeRefresh.isRefreshing = b
    }

    private fun setUpSwipeRefresh() {
        getVehicleBinding().swipeRefresh.setOnRefreshListener {
            onSwipeRefreshed()
        }
    }

    private fun onSwipeRefreshed() {
        refresh()
        pagedListAdapter.notifyItemChanged(RecyclerView.NO_POSITION)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears earlier items first, so the search item is not added twice when the menu is
        // rebuilt.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_vehicle_search, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == R.id.searchAction) {
        // Assumes the host activity is a MainActivity, and keeps the returned mode so that onStop
        // can finish it.
        searchMode = (activity as MainActivity).startSupportActionMode(searchModeCallback)
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    private val searchModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.default_search_menu, menu)
            setUpVehicleSearch(menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false

        override fun onDestroyActionMode(mode: ActionMode) {
            searchMode = null
            // An empty query sent to the view model ends the search when the mode closes.
            viewModel.onSearchVehicle("")
        }
    }

    protected fun setUpVehicleSearch(menu: Menu) {
        // The view model's current query is passed in along with its search callback.
        setUpSearchAction(
            menu,
            viewModel::onSearchVehicle,
            R.string.my_account_vehicles_search_hint,
            false,
            viewModel.query
        )
    }

}
