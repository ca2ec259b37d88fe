/*
 * Acts as a View-to-Unit function and opens a Popup with the wrong-password message and an OK
 * button that only dismisses it. The clicked view is ignored, and the popup is built from the
 * layout's context and the stored UiParams.
 */
package group.flowbird.mpp.utils

import android.content.DialogInterface
import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

internal class WrongPasswordClickHandler(
        private val layout: PasswordTextInputLayout,
        private val params: UiParams
) : Function1<View, Unit> {

    private fun showWrongPasswordPopup(it: View) {
        Popup(
                layout.context, params
        ).apply {
            setPositiveButton(R.string.general_ok) { di, i ->
                dismissDialog(di, i)
            }
            setMessage(group.flowbird.mpp.R.string.authent_authent_wrong_password_message_text)
        }.show()
    }

    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    override fun invoke(it: View) {
        showWrongPasswordPopup(it)
    }
}
