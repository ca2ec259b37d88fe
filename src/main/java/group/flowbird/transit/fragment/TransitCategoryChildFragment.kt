/*
 * Shows categories as a horizontal row of small cards and reports a tapped category to the parent
 * fragment as a fragment result. The owner passes (category, selected) pairs to setCategories,
 * which wraps them for the adapter. Each holder's updateUI colours its card and icon by the
 * selected flag and loads the category image. A tap goes through onClickAction, which looks the
 * item up by position and publishes the category's JSON string under CATEGORY_REQUEST_KEY. The
 * parent must therefore listen on that key with its own fragment manager.
 */
package group.flowbird.transit.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.facebook.FacebookSdk

import lordeno.response.model.Category

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitCategorySmallFragmentBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.transit.fragment.adapter.SelectedCategoryWrapper

class TransitCategoryChildFragment(
    override val trackScreenNameResId: Int? = null,
) : AbstractRecyclerViewFragment<SelectedCategoryWrapper>() {

    private fun initUI() {
        // The layout manager is built from the application context held by the Facebook SDK, not
        // from the fragment's context. It lays the cards out left to right, with the order not
        // reversed.
        recyclerView.layoutManager = LinearLayoutManager(FacebookSdk.getApplicationContext(), RecyclerView.HORIZONTAL, false)
    }

    private fun publishSelectedCategory(category: Category) {
        // The result goes to parentFragmentManager, so only a listener registered there on
        // CATEGORY_REQUEST_KEY receives it. The category travels as its JSON string under
        // SELECTED_CATEGORY, not as the object itself.
        parentFragmentManager.setFragmentResult(
            CATEGORY_REQUEST_KEY, bundleOf(
                SELECTED_CATEGORY to category.jsonDataAsString
            )
        )
    }

    override val onClickAction: (Int) -> Unit
        get() = { position ->
            adapter.getItemByIndex(position)?.let {
                publishSelectedCategory(it.category)
            }
        }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TransitCategorySmallFragmentBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    fun setCategories(categoriesWithSelected: List<Pair<Category, Boolean>>) {
        // Replaces the whole list. Selection is not worked out here: the caller decides which
        // pairs carry true.
        adapter.setItems(categoriesWithSelected.map {
            SelectedCategoryWrapper(it.first, it.second)
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategorySmall {
        return CategorySmall(
            LayoutInflater.from(parent.context).inflate(R.layout.transit_category_small_card, parent, false)
        )
    }

    /**
     * No item decoration is supplied for this list.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    inner class CategorySmall(view: View) : ViewHolder(view) {
        private val cardView: CardView = view.findViewById(R.id.card_view_root)
        private val icon: ImageView = view.findViewById(R.id.category_icon)
        override fun updateUI(position: Int) {
            // Negative positions are skipped, so getItemByIndex is never asked for one.
            if (position < 0) return
            adapter.getItemByIndex(position)?.let { itemWrapper ->
                if (itemWrapper.selected) {
                    // A selected card inverts the palette, with a primary background and a white
                    // icon. An unselected card is white with a primary icon.
                    cardView.setCardBackgroundColor(uiParams.primary100)
                    icon.applyColor(uiParams.white100)
                } else {
                    cardView.setCardBackgroundColor(uiParams.white100)
                    icon.applyColor(uiParams.primary100)
                }

                // With no image the icon is cleared so a recycled holder shows nothing from its last item.
                itemWrapper.category.image?.let { uri ->
                    Glide.with(icon.context)
                        .load(uri)
                        .centerCrop()
                        .into(icon)
                } ?: run {
                    Glide.with(icon.context).clear(icon)
                    icon.setImageDrawable(null)
                }
            }
        }
    }

    /**
     * Every item reports the same view type, -1, so onCreateViewHolder always builds a
     * CategorySmall.
     */
    override fun getItemViewType(position: Int): Int = -1

    companion object {
        /**
         * Both keys are shared with the listener: it registers on CATEGORY_REQUEST_KEY and reads
         * the category JSON from SELECTED_CATEGORY.
         */
        const val CATEGORY_REQUEST_KEY = "category_request_key"
        const val SELECTED_CATEGORY = "selected_category"
    }
}
