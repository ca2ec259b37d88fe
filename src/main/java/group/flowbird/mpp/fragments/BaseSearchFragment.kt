/*
 * Base fragment for search screens; subclasses supply the search itself, the history loader, an
 * optional no-results text and a setter for the screen's styling. onViewCreated sets up the
 * toolbar, styling, the keyboard search action and the clear button, then loads the history. A
 * text watcher attached in onStart and removed in onStop drives the rest: each edit refreshes the
 * clear button and hides the no-results message, then either reloads the history or starts a
 * delayed search. Subclasses show the no-results message by calling updateNoResultsView(true) once
 * their results are empty.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.SearchFragmentBinding
import group.flowbird.mpp.db.entities.HistorySearches
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

/**
 * A search field over a result list. With an empty field the list shows the recent searches
 * (initHistory); typed text is searched after a pause, the keyboard's search action at once.
 */
abstract class BaseSearchFragment : AbstractRecyclerViewFragment<Any>() {

    /**
     * The cast throws if the binding is of another type; initViewBinding always inflates a
     * SearchFragmentBinding. The update helpers below use a safe cast instead, and return early.
     */
    private val searchBinding: SearchFragmentBinding
        get() = binding as SearchFragmentBinding

    /**
     * Kept so onStop can remove the very watcher onStart added; it is null while the fragment is
     * stopped.
     */
    private var textWatcher: TextWatcher? = null

    /**
     * Typing calls this with isWithDelay true and isAutoRedirect false, while the keyboard's
     * search action calls it with false and true.
     */
    abstract fun findResults(query: String, isWithDelay: Boolean, isAutoRedirect: Boolean)

    /**
     * Fills the list with the recent searches.
     */
    abstract fun initHistory()

    /**
     * Null keeps noResultText hidden even when a search has no results.
     */
    abstract fun getNoSearchResultsResId(): Int?

    abstract fun paramSetter(): SearchParamSetter

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        SearchFragmentBinding.inflate(inflater, container, false)

    /**
     * Every row reports the same type, and onCreateViewHolder ignores it and always builds a
     * SearchViewHolder.
     */
    override fun getItemViewType(position: Int): Int = VIEW_TYPE_HISTORY

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? =
        RecyclerItemDecoration(
            getItemDecorationPaddingWithIcon(),
            0f,
            resources.getDimension(R.dimen.divider_height),
            uiParams.black20
        )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractRecyclerViewFragment<Any>.ViewHolder =
        SearchViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_item, parent, false))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called at all, which is where the menu is cleared.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The search screen shows no menu items of the screens below it.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AbstractActivity)?.setDefaultToolbar(searchBinding.toolbar.root, true)
        // Pull-to-refresh is turned off on search screens.
        swipeRefresh?.isEnabled = false
        paramSetter().setParams(binding, uiParams)

        searchBinding.apply {
            // A blank query starts no search, but the keyboard is still hidden and the action is
            // consumed; other actions return false so the editor handles them as usual.
            searchField.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val query = searchField.text?.toString()
                    if (!query.isNullOrBlank()) findResults(query, false, true)
                    hideSoftKeyboard()
                    true
                } else false
            }
            clearSearchButton.setOnClickListener {
                // The watcher then brings the history back.
                searchField.setText("")
            }
            searchField.requestFocus()
        }
        // Sets the initial state: an empty field hides the clear button, and the no-results views
        // start hidden.
        updateClearButton()
        updateNoResultsView()
        initHistory()
    }

    override fun onStart() {
        super.onStart()
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateClearButton()
                updateNoResultsView()
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is ignored.
                val query = s?.toString() ?: return
                // Blankness, not emptiness, decides here: for "  ", the history is reloaded, yet
                // the clear button stays visible because the text is not empty.
                if (query.isBlank()) {
                    initHistory()
                } else {
                    // The recent-searches label is hidden before results replace the history.
                    updateRecentVisibility(false)
                    findResults(query, true, false)
                }
            }
        }
        textWatcher = watcher
        // Added here and removed in onStop, so text changes made while the fragment is stopped
        // trigger no search, and watchers do not accumulate over repeated start and stop cycles.
        searchBinding.searchField.addTextChangedListener(watcher)
    }

    override fun onStop() {
        super.onStop()
        textWatcher?.let { searchBinding.searchField.removeTextChangedListener(it) }
        textWatcher = null
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is closed whenever the fragment leaves the foreground.
        hideSoftKeyboard()
    }

    protected fun updateClearButton() {
        // Returns without change when the binding is not a SearchFragmentBinding.
        val binding = binding as? SearchFragmentBinding ?: return
        // INVISIBLE keeps the button's room, so the field does not resize as text appears.
        binding.clearSearchButton.visibility =
            if (binding.searchField.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }

    protected fun updateRecentVisibility(show: Boolean) {
        val binding = binding as? SearchFragmentBinding ?: return
        binding.recentSearchesLabel.visibility = if (show) View.VISIBLE else View.GONE
        // The divider depends only on whether the adapter has rows, not on the show flag.
        binding.divider.visibility = if (adapter.itemCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * Shows the no-results message, quoting the current query, while [isEmpty] is true.
     */
    protected fun updateNoResultsView(isEmpty: Boolean = false) {
        val binding = binding as? SearchFragmentBinding ?: return
        // onTextChanged calls this without an argument, so each keystroke hides the message until
        // a subclass calls it with true.
        val visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.noResultForRequest.apply {
            this.visibility = visibility
            // The text is rebuilt even while hidden, quoting the field: for the query abc it reads
            // the translated message followed by "abc" in quotes.
            text = "${getTranslatedString(R.string.events_tab_events_search_screen_no_results_text)} \"${binding.searchField.text}\""
        }
        binding.noResultText.visibility =
            if (isEmpty && getNoSearchResultsResId() != null) View.VISIBLE else View.GONE
    }

    /**
     * A row of search_item; shows a recent search, subclasses show their own results.
     */
    open inner class SearchViewHolder(itemView: View) : AbstractRecyclerViewFragment<Any>.ViewHolder(itemView) {
        protected val icon: AppCompatImageView = itemView.findViewById(R.id.icon)
        protected val title: MTextView = itemView.findViewById(R.id.mainText)
        protected val subTitle: MTextView = itemView.findViewById(R.id.subText)

        /**
         * Colours are applied once per holder, not on every bind.
         */
        init {
            title.applyTextColor(uiParams.mainTextColor)
            subTitle.applyTextColor(uiParams.inputHintTextColor)
            icon.applyTintColorOnImageView(uiParams.inputHintTextColor)
        }

        override fun updateUI(position: Int) {
            // Items that are not HistorySearches are left for subclass holders; the base holder
            // leaves such rows unchanged.
            val item = adapter.getItem(position) as? HistorySearches ?: return
            icon.setImageDrawable(AppCompatResources.getDrawable(itemView.context, R.drawable.ic_history))
            title.text = item.query
            // History rows hide the subtitle, so a recycled holder that shows results has to make
            // it visible again.
            subTitle.visibility = View.GONE
        }
    }

    companion object {
        private const val VIEW_TYPE_HISTORY = 2
    }
}
