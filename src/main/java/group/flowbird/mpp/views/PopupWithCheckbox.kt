/*
 * Popup variant whose title layout adds a checkbox: getLayoutResId swaps the layout, and
 * setDefaultTitle binds the checkbox after the base class has inflated it.
 */
package group.flowbird.mpp.views

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.MCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class PopupWithCheckbox(
    context: Context,
    uiParams: UiParams,
    titleTextResId: Int? = null
) : Popup(context, uiParams, titleTextResId) {

    private lateinit var checkBox: MCheckBox

    fun isChecked(): Boolean = checkBox.isChecked

    fun setCheckBoxTitle(@StringRes labelCheckboxId: Int) {
        checkBox.text = getTranslatedString(labelCheckboxId)
    }

    @LayoutRes
    override fun getLayoutResId(): Int {
        return R.layout.inc_alert_title_checkbox
    }

    /**
     * Runs from Popup's init; checkBox has no initializer, so the value set here is not reset
     * afterwards.
     */
    override fun setDefaultTitle(context: Context) {
        super.setDefaultTitle(context)
        checkBox = customTitleView.findViewById(R.id.checkbox)
    }
}
