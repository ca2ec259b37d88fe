package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.BookmarkListFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

/**
 * Setter for the bookmark list fragment.
 * Applies button tint to the new session button in the bookmarks placeholder.
 */
class BookmarkListFragmentSetter : FragmentUiParamsBehaviour {
    /**
     * Sets UI params on the bookmark list: new session button color and text.
     *
     * @param binding ViewBinding to configure (BookmarkListFragmentBinding)
     * @param uiParams The UI parameters to apply
     */
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // Unchecked cast: a null or different binding throws.
        val viewBinding = binding as BookmarkListFragmentBinding
        viewBinding.bookmarksPlaceholder.newSession.apply {
            // The button sits inside the placeholder include, and it is styled whether or not the
            // placeholder is currently visible.
            applyColorOnButton(uiParams.buttonsThemeColor)
            applyTextColor(uiParams.primaryButton100)
        }
    }
}
