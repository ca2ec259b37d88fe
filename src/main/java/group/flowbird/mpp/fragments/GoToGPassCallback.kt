/*
 * Handles the reply to a Google Pay pass request: each outcome first hides the fragment's progress
 * dialog, then opens the pass-save page or shows a dismissible alert.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import group.flowbird.mpp.model.GPassData
import group.flowbird.mpp.rest.UserErrorProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class GoToGPassCallback(
    private val fragment: AbstractParkingsFragment,
    private val context: Context
) : Callback<GPassData?> {
    override fun onResponse(call: Call<GPassData?>, response: Response<GPassData?>) {
        fragment.hideProgressDialog()
        if (response.isSuccessful) {
            // A successful reply with no body only hides the dialog.
            response.body()?.let {
                // The body's jwt becomes the last path segment of the save URL.
                val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://pay.google.com/gp/v/save/${it.jwt}"))
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(i)
            }
        } else {
            fragment.apply {
                showAlertDialog(
                    messageId = UserErrorProvider.getUserErrorMessageResID(response, null),
                    positiveOnClick = { di, _ -> di.dismiss() }
                )
            }
        }
    }

    override fun onFailure(call: Call<GPassData?>, error: Throwable) {
        fragment.hideProgressDialog()
        // Transport failures are logged under the fragment's class name, then shown with the
        // throwable's localized text.
        Log.e(fragment.javaClass.name, error.message, error)
        fragment.apply {
            showAlertDialog(message = error.localizedMessage) { di, _ -> di.dismiss() }
        }
    }
}
