/*
 * Adds a bookmark for the given login through a suspending REST call while a progress dialog
 * shows, then refreshes the activity's bookmark store and disables the add button on success.
 */
package group.flowbird.mpp.fragments.confirmation

import android.widget.Toast
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.model.pojo.bookmarks.CreateBookmarkRequest
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

internal suspend fun addBookmarkCoroutine(
    activity: AuthenticatedActivity,
    login: String,
    licensePlate: String,
    fragment: BaseConfirmationFragment,
) {
    try {
        activity.displayProgressDialog(true)
        val httpResponse =
            Rest.putBookmarkSuspend(login, CreateBookmarkRequest(orderId = licensePlate.toInt()))

        // An unsuccessful response shows nothing and leaves the button enabled.
        if (httpResponse.isSuccessful) {
            activity.updateBookmarkDB()
            Toast.makeText(
                fragment.requireContext(),
                DynamicViewUtils.getTranslatedText(R.string.bookmark_add_to_bookmark_success_message, ""),
                Toast.LENGTH_SHORT,
            )
                .show()

            fragment.confirmationBinding.addToBookmarkButton.isEnabled = false
        }
    } catch (exception: Throwable) {
        Toast.makeText(
            fragment.requireContext(),
            DynamicViewUtils.getTranslatedText(ParkeonApiError(exception).messageId, ""),
            Toast.LENGTH_SHORT,
        )
            .show()
    } finally {
        // Runs on success, failure and exception alike, so the dialog never stays open.
        activity.hideProgressDialog()
    }
}
