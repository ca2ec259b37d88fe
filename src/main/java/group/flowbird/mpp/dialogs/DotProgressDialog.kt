/*
 * Progress dialog that writes its title into the layout's tvTitle view rather than the window
 * title.
 */
package group.flowbird.mpp.dialogs

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import androidx.annotation.StringRes

import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils

class DotProgressDialog(context: Context) : Dialog(context) {
    private var titleView: TextView? = null

    /**
     * The lookup is repeated while it finds nothing, so the view is cached only once the content
     * exists; until then setTitle does nothing.
     */
    private fun getTitleView(): TextView?
            = titleView ?: findViewById<TextView?>(R.id.tvTitle).also { titleView = it }

    override fun setTitle(title: CharSequence?) {
        getTitleView()?.apply {
            text = title ?: DynamicViewUtils.getTranslatedText(context, R.string.general_loading, null)
        }
    }

    override fun setTitle(@StringRes titleId: Int) = setTitle(DynamicViewUtils.getTranslatedText(context, titleId, null))

    companion object
}
