/*
 * Shows the user's bookmarks in a list and lets each row be viewed, edited or deleted. Once the
 * view exists, it wires the binding, subscribes to four view model LiveData streams, then asks the
 * view model to load bookmarks, so every later screen change happens inside those observers.
 * Viewing a bookmark remembers it and requests an order: success opens the payment summary, and a
 * duplicate-ticket error offers to resubmit the remembered bookmark with the second argument true.
 * Deletion needs confirmation first, and the progress dialog shown before each request is hidden
 * by the matching observer.
 */
package group.flowbird.mpp.fragments.bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.adapters.bookmarks.adapters.BookmarkAdapter
import group.flowbird.mpp.databinding.BookmarkListFragmentBinding
import group.flowbird.mpp.dialogs.DuplicateTicketDialog
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.analytics.PaymentTimeTracker
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.viewModel.bookmark.BookmarkListViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BookmarkListFragmentSetter

class BookmarkListFragment : HeaderAbstractFragment() {
    /**
     * Created with the fragment, not the view, so the same adapter instance is reattached every
     * time the view is rebuilt.
     */
    private val adapter: BookmarkAdapter = BookmarkAdapter(::viewVehicle, ::editVehicle, ::deleteVehicle)

    private val listViewModel: BookmarkListViewModel by viewModels { viewModelFactory }

    /**
     * Set in viewVehicle and read only when the user confirms a duplicate-ticket resubmission;
     * onOrderCreated uses the bookmark the view model emits instead.
     */
    private var bookmarkToCreateOrder: Bookmark? = null

    override val headerStringResId: Int? = R.string.bookmarks_screen_title

    override val trackScreenNameResId: Int = R.string.firebase_analytics_screen_user_profile_bookmark_screen

    /**
     * The cast holds only because initViewBinding returns this binding type.
     */
    private val bindingAsChild: BookmarkListFragmentBinding
        get() = binding as BookmarkListFragmentBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): BookmarkListFragmentBinding {
        return BookmarkListFragmentBinding.inflate(inflater, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Override super to remove the actionbar buttons
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the inherited action bar buttons
        // would stay.
        setHasOptionsMenu(true)

        setupViews()
        initViewModel()

        // Runs after the observers are attached, and on every view creation rather than only the
        // first.
        listViewModel.updateBookmarks()
    }

    private fun setupViews() {
        BookmarkListFragmentSetter().setParams(binding, uiParams)
        with(bindingAsChild) {
            (activity as NoTitleActivity?)?.setDefaultToolbar(toolbar.root)

            rvBookmarks.adapter = adapter
            // The first value sums the default margin, icon size and small margin (for example 16
            // + 40 + 8 = 64); it is followed by 0f, the small divider height and the black20
            // color.
            rvBookmarks.addItemDecoration(
                RecyclerItemDecoration(
                    resources.getDimension(R.dimen.default_margin) + resources.getDimension(
                        R.dimen.list_element_icon_size
                    ) + resources.getDimension(R.dimen.default_margin_small),
                    0f,
                    resources.getDimension(R.dimen.divider_height_small),
                    uiParams.black20
                )
            )

            // The safe cast means a host that is not a NoTitleActivity simply ignores the click.
            bookmarksPlaceholder.newSession.setOnClickListener {
                (activity as? NoTitleActivity)?.applyInitialState(true)
            }
        }
    }

    private fun initViewModel() {
        // Bound to viewLifecycleOwner, so each observer is dropped when the view is destroyed and
        // added again on recreation.
        listViewModel.bookmarks.observe(viewLifecycleOwner, Observer {
            renderBookmarks(it)
        })

        listViewModel.bookmarksForOrderCreation.observe(viewLifecycleOwner, Observer {
            onOrderCreated(it)
        })

        listViewModel.errorBodyCreationOrder.observe(viewLifecycleOwner, Observer {
            onOrderCreationError(it)
        })

        listViewModel.resultDeleteBookmark.observe(viewLifecycleOwner, Observer { result ->
            onDeleteResult(result)
        })
    }

    private fun deleteVehicle(bookmark: Bookmark) {
        // Nothing is deleted until OK is pressed; the cancel button has no listener attached.
        val dialog = Popup(
            requireContext(),
            R.mipmap.ic_launcher,
            uiParams.error100,
            uiParams.inputHintTextColor,
            0,
            R.string.bookmark_delete_popup_title
        )
        dialog.setMessage(dialog.getTranslatedString(R.string.bookmark_delete_confirmation))
        dialog.setPositiveButton(dialog.getTranslatedString(R.string.general_ok)) { _, _  ->
            displayProgressDialog()
            trackEvent(
                getString(R.string.firebase_analytics_categpry_user),
                getString(R.string.firebase_analytics_action_delete_bookmark),
                null,
                null
            )
            // The outcome arrives through resultDeleteBookmark and is handled in onDeleteResult.
            listViewModel.removeBookmark(bookmark)
        }
        dialog.setNegativeButton(dialog.getTranslatedString(R.string.general_cancel))
        dialog.show()
    }

    private fun editVehicle(bookmark: Bookmark) {
        // bundleOf accepts the bookmark only as a supported type such as Parcelable or
        // Serializable, and throws otherwise.
        screenManager?.goToFragment(
            BookmarkEditFragment::class.java.canonicalName,
            bundleOf("bookmark" to bookmark),
            false
        )
    }

    private fun viewVehicle(bookmark: Bookmark) {
        bookmarkToCreateOrder = bookmark
        displayProgressDialog()
        // Answered through either bookmarksForOrderCreation or errorBodyCreationOrder; both
        // observers hide the progress dialog.
        listViewModel.createOrder(bookmark)
    }

    private fun renderBookmarks(bookmarks: List<LocalBookmark>) {
        // An empty list hides the header and the list and shows the placeholder; a non-empty list
        // does the reverse.
        val isEmpty = bookmarks.isEmpty()
        with(bindingAsChild) {
            headerTextView.root.visibility = if (!isEmpty) View.VISIBLE else View.GONE
            rvBookmarks.visibility = if (!isEmpty) View.VISIBLE else View.GONE
            bookmarksPlaceholder.root.visibility = if (!isEmpty) View.GONE else View.VISIBLE
        }

        // Also submitted when empty, so rows from an earlier list are cleared.
        adapter.submitList(bookmarks)
    }

    private fun onOrderCreated(bookmark: Bookmark) {
        hideProgressDialog()

        // If the fragment is detached, the tracker and navigation are skipped, although the
        // progress dialog is already hidden. Otherwise the summary receives the bookmark and a
        // forced anti-duplicate flag set to true.
        context?.let {
            // Payment timing starts when the order arrives and is handed to the view model.
            listViewModel.setOrderTimeTracker(
                PaymentTimeTracker(it).apply { startTime = System.currentTimeMillis() }
            )

            (activity as AbstractActivity?)?.goToFragment(
                PaymentSummaryFragment::class.java.canonicalName,
                bundleOf(
                    "_arg_bookmark" to bookmark,
                    "com.parkeon-mpp.androidapp.force_antiduplicate" to true
                ),
                false
            )
        }
    }

    private fun onOrderCreationError(error: ParkeonApiError) {
        hideProgressDialog()

        // Maps the API error to a user message resource, using the order error table.
        val userErrorMessageResId =
            UserErrorProvider.getUserErrorMessageResID(
                error,
                Constants.ORDER_ERRORS
            )

        // Only the duplicate-ticket error opens the resubmission dialog; any other error shows the
        // message id carried by the error.
        if (userErrorMessageResId == R.string.parkings_create_ticket_confirmation_duplicate_tickets_found) {
            context?.let {
                displayDialog(
                    DuplicateTicketDialog(
                        it,
                        object : DuplicateTicketDialog.OnSubmitDuplicateTicketListener {
                            override fun onSubmitDuplicateTicket() {
                                displayProgressDialog()
                                bookmarkToCreateOrder?.let {
                                    // Passing true retries the same order; its result again
                                    // reaches onOrderCreated or onOrderCreationError.
                                    listViewModel.createOrder(
                                        it,
                                        true
                                    )
                                }
                            }
                        },
                        uiParams
                    )
                )
            }
        } else {
            displayMessage(error.messageId)
        }
    }

    private fun onDeleteResult(result: HttpResult<*>) {
        // Success only hides the progress dialog; the list on screen changes only through the
        // bookmarks observer.
        when (result) {
            is HttpResult.Success -> hideProgressDialog()
            is HttpResult.Error -> displayFailResponseErrorMessage(result.parkeonApiError.messageId)
        }
    }

}
