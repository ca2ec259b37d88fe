/*
 * Applies white-branding colours and translated texts to the views of the search screen. setParams
 * casts the given binding to SearchFragmentBinding and styles views only when the binding's
 * context is a NoTitleActivity, because every translated text comes from that activity's
 * getTranslatedString. The title, hint and no-result resource ids are optional; a null id leaves
 * that text as it is, but its colours are still applied.
 */
package group.flowbird.mpp.fragments

import android.view.View
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.SearchFragmentBinding
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.FragmentUiParamsBehaviour

class SearchParamSetter(
    private val titleResId: Int?,
    private val hintResId: Int?,
    private val noSearchResultsResId: Int?,
    private val fontManager: FontManager,
) : FragmentUiParamsBehaviour {
    override fun setParams(
        binding: ViewBinding?,
        uiParams: UiParams,
    ) {
        // The cast throws if a different binding or null is passed; after it, binding is
        // smart-cast to SearchFragmentBinding for the rest of the method.
        binding as SearchFragmentBinding

        val context = binding.root.context
        // If the context is not a NoTitleActivity, the whole method does nothing and no view is
        // recoloured.
        if (context is NoTitleActivity) {
            // Search field
            binding.searchField.apply {
                // A null hintResId keeps the layout's own hint, while the hint and text colours
                // below are still set.
                hintResId?.let {
                    hint = context.getTranslatedString(it)
                }
                setHintTextColor(uiParams.inputHintTextColor)
                applyTextColor(this, uiParams.mainTextColor)
            }

            // Search icon
            binding.searchIcon.apply {
                applyTintColorOnImageView(this, uiParams.separatorColor)
            }

            // Search parent
            binding.searchParent.setCardBackgroundColor(uiParams.subViewBGColor)

            // Toolbar
            binding.toolbar.root.apply {
                navigationIcon?.let {
                    applyTintColorOnDrawable(it, uiParams.separatorColor)
                }
                elevation = resources.getDimension(R.dimen.elevation_default)
                setBackgroundColor(uiParams.subViewBGColor)
                setTitleTextColor(uiParams.mainTextColor)
            }

            // Title
            titleResId?.let {
                // The title is set on the activity, not on the toolbar view, so the toolbar's
                // title colour set above applies to it.
                context.title = context.getTranslatedString(it)
            }

            binding.recentSearchesLabel.apply {
                text = context.getTranslatedString(R.string.reservation_recent_search_label)
                applyTextColor(this, uiParams.inputHintTextColor)
            }

            binding.noResultForRequest.apply {
                // The no-result message always starts hidden here; this setter only gives it a
                // colour and never shows it.
                visibility = View.GONE

                applyTextColor(this, uiParams.mainTextColor)
            }

            binding.noResultText.apply {
                noSearchResultsResId?.let {
                    text = context.getTranslatedString(it)
                }

                applyTextColor(this, uiParams.inputHintTextColor)
            }
        }
    }
}
