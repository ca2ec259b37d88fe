package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.content.res.ColorStateList
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.BookmarkEditFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

/**
 * Setter for the bookmark edit fragment.
 * Applies icon tint to the bookmark edit field start icon, text colors and bottom button.
 */
class BookmarkEditFragmentSetter : FragmentUiParamsBehaviour {
    /**
     * Sets UI params on the bookmark edit fragment: field, hourly text and button.
     *
     * @param binding ViewBinding to configure (BookmarkEditFragmentBinding)
     * @param uiParams The UI parameters to apply
     */
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // Unchecked cast: a null or different binding throws.
        val viewBinding = binding as BookmarkEditFragmentBinding
        viewBinding.bookmarkEdit.apply {
            // valueOf builds a single-color state list, so the start icon keeps the same tint in
            // every state.
            setStartIconTintList(ColorStateList.valueOf(uiParams.primaryIcon100))
            // editText is nullable, so with no inner EditText the text color is skipped.
            editText?.setTextColor(uiParams.mainTextColor)
        }
        viewBinding.itemHourlyText.applyColorTintOnTextViewDrawables(uiParams.primaryIcon100)
        viewBinding.floatingBottomButton.root.apply {
            // This uses buttonsThemeColor rather than primaryColor, as the bookmark list button
            // does.
            applyColorOnButton(uiParams.buttonsThemeColor)
            applyTextColor(uiParams.primaryButton100)
        }
    }
}
