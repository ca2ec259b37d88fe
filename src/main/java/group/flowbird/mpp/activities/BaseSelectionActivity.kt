/*
 * Subclasses supply the data. initList loads the full list once, in onCreate on the lifecycle
 * scope. createListWithHeaders turns a list into rows with headers inserted, and getItemType tells
 * the adapter which rows are headers. The full list is kept, so each search query runs searchValue
 * on it and an empty query shows everything again. showList replaces all adapter rows and redraws
 * the whole list. Rows are bound back through bindContent and bindHeaderContent, and taps go to
 * onItemClick.
 */
package group.flowbird.mpp.activities

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.CountryCellBinding
import group.flowbird.mpp.databinding.CountryHeaderBinding
import group.flowbird.mpp.databinding.CountryPickerBinding

import kotlinx.coroutines.launch

/**
 * A searchable list to pick one item from, grouped under header rows (item type 1).
 */
abstract class BaseSelectionActivity<T : Any> : ResultActivity() {

    protected lateinit var selectionBinding: CountryPickerBinding
    /**
     * Null until initList returns. A search before then passes null to searchValue or
     * createListWithHeaders, so subclasses must accept null in both.
     */
    private var fullList: List<T>? = null
    private val adapter = SelectionAdapter()

    /**
     * True when the pick is the favourite country asked for on the first start.
     */
    protected open val isShowDefaultFavoriteCountryPopup: Boolean
        get() = false

    abstract suspend fun initList(): MutableList<T>

    abstract suspend fun createListWithHeaders(list: List<T>?): List<Any>?

    /**
     * 1 for a header row, 0 for an item.
     */
    abstract fun getItemType(item: T?): Int

    abstract fun bindContent(viewModel: T, mainTextView: TextView, secondTextView: TextView)

    abstract fun bindHeaderContent(viewModel: T, textView: TextView)

    abstract fun onItemClick(viewModel: T)

    abstract fun searchValue(list: List<T>?, query: String): List<T>?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectionBinding = CountryPickerBinding.inflate(layoutInflater)
        setContentView(selectionBinding.root)
        setDefaultToolbar(selectionBinding.toolbar.root, true)
        selectionBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        selectionBinding.recyclerView.adapter = adapter
        lifecycleScope.launch {
            val list = initList()
            fullList = list
            showList(list)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.default_search_menu, menu)
        setUpSearchAction(menu, { query ->
            lifecycleScope.launch {
                // Each query launches its own coroutine, and the one that finishes last decides
                // what is shown.
                showList(if (query.isEmpty()) fullList else searchValue(fullList, query))
            }
        })
        return true
    }

    protected fun setTitleToActivity(title: String) {
        this.title = title.ifEmpty { getString(R.string.general_app_name) }
        supportActionBar?.title = this.title
    }

    private suspend fun showList(list: List<T>?) {
        // A null result from createListWithHeaders shows an empty list.
        adapter.items = createListWithHeaders(list).orEmpty()
        adapter.notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    private inner class SelectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<Any> = emptyList()

        override fun getItemCount() = items.size

        /**
         * Every row, headers included, is cast to T without a runtime check. Header rows must
         * therefore be values the subclass's T-typed methods accept.
         */
        override fun getItemViewType(position: Int) = getItemType(items[position] as T)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // viewType 1 gets the header layout; every other value gets the item cell.
            val view: View = if (viewType == 1) {
                CountryHeaderBinding.inflate(layoutInflater, parent, false).root
            } else {
                CountryCellBinding.inflate(layoutInflater, parent, false).root
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position] as T
            if (getItemViewType(position) == 1) {
                bindHeaderContent(item, CountryHeaderBinding.bind(holder.itemView).countryCellSeparator)
                // Clears any listener left from when this recycled view showed an item, so headers
                // never react to taps.
                holder.itemView.setOnClickListener(null)
            } else {
                val cell = CountryCellBinding.bind(holder.itemView)
                bindContent(item, cell.countryCellFirstText, cell.countryCellSecondText)
                holder.itemView.setOnClickListener { onItemClick(item) }
            }
        }
    }
}
