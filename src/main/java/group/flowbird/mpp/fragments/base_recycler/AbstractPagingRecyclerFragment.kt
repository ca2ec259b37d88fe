/*
 * Shows a paged list in a RecyclerView and adds one trailing row that reports load state.
 * onViewCreated builds a Listing from the subclass through initPagedListBuilder and the paging
 * config, and keeps its retry and refresh lambdas. It then observes the listing's paged list,
 * network state and refresh state for the life of the view. New pages go through
 * submitListAndScroll into the inner adapter, network state decides whether the extra row exists,
 * and refresh state drives the swipe spinner. Subclass holders are bound with the previous and
 * current item, and the state row's retry button calls the stored retry lambda.
 */
package group.flowbird.mpp.fragments.base_recycler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnProgressBar
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

abstract class AbstractPagingRecyclerFragment<T> : BaseAbstractRecyclerFragment() {

    /**
     * These lateinit members are set only in onViewCreated; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var pagedList: LiveData<PagedList<T>>
    lateinit var refreshData: () -> Unit
        protected set
    private lateinit var retryAction: () -> Unit

    protected val pagingAdapter = AbstractPagingAdapter()

    protected var observer = Observer<PagedList<T>> { list ->
        submitListAndScroll(list)
    }

    private fun updateNetworkState(networkState: NetworkState?) {
        pagingAdapter.setNetworkState(networkState)
    }

    private fun updateRefreshing(networkState: NetworkState?) {
        // The spinner shows only while the refresh state equals LOADING; null or any other state
        // hides it.
        swipeRefresh?.isRefreshing = networkState == NetworkState.LOADING
    }

    private fun refreshFromSwipe() = refreshData()

    open fun initObserver() {
        // Registration is skipped if the LiveData already has any observer, so repeated calls do
        // not attach the same observer twice.
        if (!pagedList.hasObservers())
            pagedList.observe(
                    viewLifecycleOwner, observer
            )
    }

    /**
     * With placeholders off, the list holds only loaded items. The defaults load about 20 items
     * first, then pages of 20, each fetched once scrolling comes within 10 items of the end.
     */
    protected open fun initPagedListConfig(): PagedList.Config =
            PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setPrefetchDistance(DEFAULT_PREFETCH)
                    .setPageSize(DEFAULT_PAGE_SIZE)
                    .setInitialLoadSizeHint(DEFAULT_INITIAL_LOAD)
                    .build()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.adapter = pagingAdapter

        // The listing must be built before initObserver and the swipe listener, because both read
        // the lateinit members assigned here.
        val listing = initPagedListBuilder(initPagedListConfig())
        retryAction = listing.retry
        refreshData = listing.refresh
        pagedList = listing.pagedList

        initObserver()

        listing.networkState.observe(viewLifecycleOwner, { updateNetworkState(it) })
        listing.refreshState.observe(viewLifecycleOwner, { updateRefreshing(it) })

        swipeRefresh?.setOnRefreshListener { refreshFromSwipe() }
    }

    protected abstract val diffUtilCallback: DiffUtil.ItemCallback<T>
    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractPagingRecyclerFragment<T>.ViewHolder
    protected abstract fun initPagedListBuilder(config: PagedList.Config): Listing<T>

    override val floatingButton: FloatingActionButton?
        get() = null

    override fun swapItems(fromPosition: Int, toPosition: Int) {}

    private fun submitListAndScroll(list: PagedList<T>) {
        pagingAdapter.submitList(list)
        // The layout manager check also matches its subclasses. After the new list is submitted,
        // the view scrolls back to the first fully visible row to keep its place; NO_POSITION
        // means no row is fully visible, and the view is then left as is.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            with(recyclerView.layoutManager as LinearLayoutManager) {
                val pos = findFirstCompletelyVisibleItemPosition()
                if (pos != RecyclerView.NO_POSITION)
                    recyclerView.scrollToPosition(pos)
            }
        }
    }


    inner class AbstractPagingAdapter : PagedListAdapter<T, ViewHolder>(diffUtilCallback) {
        private var networkState: NetworkState? = null

        fun getItemByPosition(position: Int): T? = getItem(position)

        /**
         * For example, 20 loaded items while the state is LOADING gives 21 rows.
         */
        override fun getItemCount(): Int = super.getItemCount() + (if (hasExtraRow()) 1 else 0)

        /**
         * Only the last position of a list with the extra row gets the state layout id as its view
         * type; every other position uses the fragment's own view type.
         */
        override fun getItemViewType(position: Int) =
                if (hasExtraRow() && position == itemCount - 1)
                    R.layout.network_state_item
                else
                    this@AbstractPagingRecyclerFragment.getItemViewType(position)

        // A trailing row shows the network state while it is not LOADED
        fun hasExtraRow() = networkState != null && networkState != NetworkState.LOADED

        /**
         * super.getItemCount() is the extra row's index. With 20 items, LOADED to LOADING inserts
         * row 20 and LOADING to LOADED removes it. A change between two non-LOADED states only
         * rebinds the last row.
         */
        fun setNetworkState(newNetworkState: NetworkState?) {
            val previousState = this.networkState
            val hadExtraRow = hasExtraRow()
            this.networkState = newNetworkState
            val hasExtraRow = hasExtraRow()

            if (hadExtraRow != hasExtraRow) {
                if (hadExtraRow)
                    notifyItemRemoved(super.getItemCount())
                else
                    notifyItemInserted(super.getItemCount())
            } else if (hasExtraRow && previousState != newNetworkState)
                notifyItemChanged(itemCount - 1)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Subclass holders get the item before this one as context; position 0 gets null as
            // its previous item.
            if (getItemViewType(position) == R.layout.network_state_item)
                (holder as NetworkStateItemViewHolder).bindTo(networkState)
            else
                holder.updateUI(if (position - 1 < 0) null else getItem(position - 1), getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                when (viewType) {
                    // The state row is inflated here, and every other view type is created by the
                    // subclass.
                    R.layout.network_state_item -> NetworkStateItemViewHolder(
                            LayoutInflater.from(parent.context)
                                    .inflate(R.layout.network_state_item, parent, false)
                    )
                    else -> this@AbstractPagingRecyclerFragment.onCreateViewHolder(parent, viewType)
                }

    }

    /**
     * The click listener is attached once, but onClickAction is read on each click, so overrides
     * are seen when the click happens.
     */
    abstract inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            itemView.setOnClickListener {
                onItemClick(this, this.onClickAction, it)
            }
        }

        private fun onItemClick(viewHolder: ViewHolder, action: ((T?) -> Unit)?, view: View) {
            val adapterPosition = viewHolder.adapterPosition
            // A holder with no adapter position reports -1 and is ignored, and the item passed to
            // the action may be null.
            if (adapterPosition >= 0 && adapterPosition < pagingAdapter.itemCount)
                action?.invoke(pagingAdapter.getItemByPosition(adapterPosition))
        }

        abstract val onClickAction: ((T?) -> Unit)?
        abstract fun updateUI(prevItem: T?, item: T?)
    }

    inner class NetworkStateItemViewHolder(view: View) : ViewHolder(view) {
        private val progressBar: ProgressBar = view.findViewById(R.id.progress_bar)
        private val retryBtn: Button = view.findViewById(R.id.retry_button)
        private val errorMsg: TextView = view.findViewById(R.id.error_msg)

        /**
         * uiParams colours are applied once, when the holder is created, not on each bind.
         */
        init {
            progressBar.applyColorOnProgressBar(uiParams.themeColor)
            errorMsg.applyTextColor(uiParams.mainTextColor)
            retryBtn.applyColorOnButton(uiParams.themeColor)

            retryBtn.setOnClickListener { onRetryClicked(it) }
        }

        /**
         * A null action makes onItemClick do nothing for taps on the state row.
         */
        override val onClickAction: ((T?) -> Unit)?
            get() = null

        private fun onRetryClicked(view: View) {
            retryAction.invoke()
        }

        override fun updateUI(prevItem: T?, item: T?) {

        }

        fun bindTo(networkState: NetworkState?) {
            // The spinner shows only while RUNNING, retry only on FAILED, and the message whenever
            // one is present; a null state hides all three.
            progressBar.visibility = toVisibility(networkState?.status == State.RUNNING)
            retryBtn.visibility = toVisibility(networkState?.status == State.FAILED)
            errorMsg.visibility = toVisibility(networkState?.msg != null)
        }

        private fun toVisibility(isVisible: Boolean): Int = if (isVisible) View.VISIBLE else View.GONE
    }


    companion object {
        const val DEFAULT_PREFETCH = 10
        const val DEFAULT_PAGE_SIZE = 20
        const val DEFAULT_INITIAL_LOAD = 20
    }
}
