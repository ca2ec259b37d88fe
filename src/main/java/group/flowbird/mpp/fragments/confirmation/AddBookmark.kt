/*
 * Adds a ticket to a bookmark on the server while a progress dialog is shown. On success it
 * refreshes the activity's bookmark store, shows a translated confirmation toast and disables the
 * fragment's add button.
 */
package group.flowbird.mpp.fragments.confirmation

import android.widget.Toast
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.model.pojo.bookmarks.CreateBookmarkRequest
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

internal suspend fun addBookmark(activity: AuthenticatedActivity, bookmarkKey: String, ticketId: String, fragment: ConfirmationFragment) {
    try {
        activity.displayProgressDialog(true)
        // ticketId.toInt() throws NumberFormatException for a non-numeric id, which reaches the
        // catch below like a network error.
        val addToBookmarkResponse =
            Rest.putBookmarkSuspend(
                bookmarkKey,
                CreateBookmarkRequest(ticketId.toInt())
            )
        // A non-successful response shows no message and only hides the dialog.
        if (addToBookmarkResponse.isSuccessful) {
            activity.updateBookmarkDB()
            Toast.makeText(
                fragment.requireContext(),
                DynamicViewUtils.getTranslatedText(
                    R.string.bookmark_add_to_bookmark_success_message,
                    ""
                ),
                Toast.LENGTH_SHORT
            ).show()
            fragment.confirmationBinding.addToBookmarkButton.isEnabled = false
        }
    } catch (e: Throwable) {
        val parkeonApiError = ParkeonApiError(e)
        Toast.makeText(
            fragment.requireContext(),
            DynamicViewUtils.getTranslatedText(
                parkeonApiError.messageId,
                ""
            ),
            Toast.LENGTH_SHORT
        ).show()
    } finally {
        // Runs on every path, so the dialog opened at the start is dismissed after success, an
        // unsuccessful response or an exception.
        activity.hideProgressDialog()
    }
}
