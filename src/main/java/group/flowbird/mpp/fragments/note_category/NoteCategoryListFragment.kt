/*
 * Shows a two-entry list of note categories for one order; tapping an entry sends that category's
 * type to the server, broadcasts the category matched from the server's reply, and closes the
 * screen. The order id must arrive in the arguments built by createArguments, and onCreate reads
 * it before any tap can trigger a submission.
 */
package group.flowbird.mpp.fragments.note_category

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.order.Note
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import kotlinx.coroutines.launch

class NoteCategoryListFragment : BaseStaticListFragment() {

    private lateinit var orderId: String
    override val headerStringResId = R.string.session_category_selection_screen_title

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every item added by the superclass or activity, so this screen shows no menu
        // actions.
        menu.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails fast when the argument is missing, so orderId is always set before a click handler
        // calls submitCategory.
        orderId = requireArguments().getString(ARG_ORDER_ID) ?: throw IllegalArgumentException("No Order ID")
    }

    private fun submitCategory(type: String) {
        lifecycleScope.launch {
            try {
                displayProgressDialog()
                val note = Note(type)
                val noteCategoryResult = Rest.putNoteCategory(orderId, note)
                // Listeners receive the category looked up from the note value in the server
                // response, not from the type that was sent.
                NotificationCenter.notify(NotificationCenter.ON_NOTE_CATEGORY_UPDATED, NoteCategory.getByTypeId(noteCategoryResult.note))
                activity?.onBackPressed()
            } catch (exception: Exception) {
                // Any failure in the request or the lookup leaves the fragment open, so the user
                // can pick a category again.
                showAlertDialog(R.string.general_error_title, R.string.general_api_error_message_text, positiveOnClick = this@NoteCategoryListFragment::dismissDialog)
            } finally {
                // Runs on success and on failure, so the progress dialog never stays up.
                hideProgressDialog()
            }
        }
    }

    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    override fun initList(): ArrayList<StaticListItemModel> {
        val privateCategory = NoteCategory.PRIVATE
        val serviceCategory = NoteCategory.SERVICE
        return arrayListOf(
                StaticListItemModel(
                        privateCategory.iconId,
                        privateCategory.titleId,
                        { submitCategory(privateCategory.type) },
                        uiParams.themeColor,
                        false
                ),
                StaticListItemModel(
                        serviceCategory.iconId,
                        serviceCategory.titleId,
                        { submitCategory(serviceCategory.type) },
                        uiParams.themeColor,
                        false
                )
        )
    }

    companion object {

        /**
         * Shared key that ties createArguments to the read in onCreate.
         */
        private const val ARG_ORDER_ID = "orderId"

        fun createArguments(orderId: String) = bundleOf(ARG_ORDER_ID to orderId)
    }
}
