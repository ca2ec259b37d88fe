/*
 * Confirmation screen for fine payments: finishing opens the sessions tab on the history list, the
 * paid-amount label is relabelled as a fine amount, and a download action fetches the fine's PDF.
 */
package group.flowbird.mpp.fragments.confirmation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.fragments.FinePaymentFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils
import kotlinx.coroutines.launch

class FinesConfirmationFragment: BaseConfirmationFragment() {
    override fun finishAction(context: AbstractActivity, confirmationModel: ConfirmationModel?) {
        NotificationCenter.notify(NotificationCenter.ON_SELECT_BOTTOM_NAV,
            NoTitleActivity.BottomNavData(R.id.sessions, BaseMySessionsFragment.createArguments(HistoryListFragment::class.java.canonicalName))
        )
    }

    override val trackScreenNameResId: Int = R.string.firebase_analytics_screen_user_profile_parking_confirmation_screen

    /**
     * Does nothing unless a confirmation model exists with status "confirmed"; the PDF call runs
     * in the activity's lifecycle scope, so it is cancelled when that activity is destroyed.
     */
    override val downloadLinkAction: ((AbstractActivity, View) -> Unit)? = { activity, _ ->
            orderConfirmationModel?.let {
                if(it.orderStatus == "confirmed") {
                    val job = activity.lifecycleScope.launch {
                        FinePaymentFragment.downloadPdfCall(activity, orderConfirmationModel!!.orderId, activity.flowbirdRepository.accountRepository.currentCustomer)
                    }
                    // The launched job is passed to manageProgressbarVisibility, which is brought
                    // into scope by the ProgressBarJobUtils receiver.
                    with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
                }
            }
        }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set after super.onViewCreated, so this text replaces whatever the base setup put in the
        // label.
        confirmationBinding.paidAmountLabel.text = getString(R.string.fps_proposal_fine_amount)
    }
}
