/*
 * Keeps a list of categories paired with a selected flag and shows it in a
 * TransitCategoryChildFragment inside the host fragment's child container. setCategories builds or
 * refreshes the list, and showCategories passes it to the existing child or creates one. Picks
 * sent back as fragment results go through toggleCategory, which updates the flags, fires the
 * callbacks and shows the list again.
 */
package group.flowbird.transit.delegate

import androidx.fragment.app.FragmentResultListener
import lordeno.response.model.Category
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.transit.fragment.TransitCategoryChildFragment

class CategoryDelegate(
    private val abstractFragment: AbstractFragment,
    private val defaultCategory: String? = null,
    private val allowFilterUnSelection: Boolean = false,
    private val onCategorySelected: (Category) -> Unit,
    private val onNonCategorySelected: () -> Unit,
    private val enableFiltering: Boolean = true,
) {

    /**
     * Stays null until setCategories runs with filtering enabled; while it is null, toggles do
     * nothing.
     */
    private var categoryStates: List<Pair<Category, Boolean>>? = null

    // Receives the category picked in the child fragment
    private val resultListener = FragmentResultListener { _, bundle ->
        if (bundle.containsKey("selected_category")) {
            val selectedCategory = Category(bundle.getString("selected_category"))
            toggleCategory(selectedCategory)
        }
    }

    /**
     * An entry whose jsonData matches becomes selected, or is deselected if it was already
     * selected and allowFilterUnSelection is set; every other entry is cleared. The callback fires
     * inside map, so it runs once for each matching entry.
     */
    private fun toggleCategory(category: Category) {
        categoryStates = categoryStates?.map {
            when {
                it.first.jsonData == category.jsonData -> {
                    if (it.second && allowFilterUnSelection) {
                        onNonCategorySelected()
                        it.first to !it.second
                    } else {
                        onCategorySelected(category)
                        it.first to true
                    }
                }
                else -> {

                    it.first to false
                }
            }
        }
        categoryStates?.let {
            showCategories(it)
        }
    }

    /**
     * Reuses the child already in the container. The result listener is registered only when a new
     * child is added.
     */
    private fun showCategories(categories: List<Pair<Category, Boolean>>) {
        (abstractFragment.childFragmentManager.findFragmentById(R.id.child_fragment_container)
            as? TransitCategoryChildFragment)
            ?.setCategories(categories)
            ?: run {
                val fragment = TransitCategoryChildFragment().apply {
                    this.setCategories(categories)
                }
                abstractFragment.childFragmentManager.beginTransaction()
                    .replace(
                        R.id.child_fragment_container,
                        fragment,
                        TransitCategoryChildFragment::class.java.canonicalName
                    )
                    .commit()
                registerResultListener()
            }
    }

    private fun registerResultListener() {
        // Bound to the view lifecycle owner, so the host view must exist when this runs, and the
        // listener is dropped when that view is destroyed.
        abstractFragment.childFragmentManager.setFragmentResultListener(
            "category_request_key",
            abstractFragment.viewLifecycleOwner,
            resultListener
        )
    }

    /**
     * Later calls keep the flag of each category that is still present, matched by Category
     * equality rather than jsonData, and new categories start unselected. The defaultCategory
     * argument only matters on the first call.
     */
    fun setCategories(allCategories: List<Category>, defaultCategory: String? = null) {
        if (!enableFiltering) return
        // Keeps the previous selection state of categories that are still present
        categoryStates = categoryStates?.let { states ->
            allCategories.map { category ->
                category to (states.firstOrNull { category == it.first }?.second ?: false)
            }
        } ?: allCategories.map {
            // With default Bus and categories Bus and Tram, the states become Bus selected and
            // Tram not selected.
            it to ((defaultCategory ?: this.defaultCategory) == it.name)
        }
        categoryStates?.let { showCategories(it) }
    }
}
