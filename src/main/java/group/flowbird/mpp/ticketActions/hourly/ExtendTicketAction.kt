/*
 * Shows the extend button for a ticket and, on click, starts a new order that extends it. The
 * click tracks the request and records when the extension started. It then creates and stores a
 * fresh current order and sends MainActivity to CircularPaymentFragment. The bundle carries the
 * theme, the formatted remaining time and the ticket data. Callers must invoke initActionsViews
 * before the button does anything.
 */
package group.flowbird.mpp.ticketActions.hourly

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.TicketActionFragment
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.UserType
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.ticketActions.AbstractTicketActions
import group.flowbird.mpp.utils.InitUtils

class ExtendTicketAction(
    ticketActionFragment: TicketActionFragment,
    private val extendTicketActionsData: ExtendTicketActionsData,
    private val extendButton: Button,
    private val remainingTime: DateHolder? = null,
) : AbstractTicketActions(ticketActionFragment) {

    private fun onExtendClicked(
        extendTicketActionsData: ExtendTicketActionsData,
        view: View?,
    ) {
        // If the clicked view has no context, the click is silently ignored.
        view?.context?.let {
            openExtendOrder(
                it,
                extendTicketActionsData.orderExtendData,
                extendTicketActionsData.interParkingTheme
            )
        }
    }
    private fun openExtendOrder(
        context: Context,
        orderExtendData: OrderExtendData,
        interparkingTheme: String?,
    ) {
        trackExtendRequest(context)

        // Only an explicit false takes this branch. A null presenter or null params builds the
        // order normally. With vehicle visibility off, the order gets the default user type and no
        // car.
        val order: Order? = if (uiParamsPresenter?.uiParams?.isVehicleVisibilityEnabled == false) {
            InitUtils.initNewOrder(
                context.resources,
                repository.accountRepository.currentCustomer,
                null,
                "neworder.xml"
            )?.apply {
                updateStatus(UserType.getDefault())
                updateCar(null)
            }
        } else {
            InitUtils.initNewOrder(
                context.resources,
                repository.accountRepository.currentCustomer,
                null
            )
        }

        // The order is stored even if initNewOrder returned null. The context is cast to
        // MainActivity, so the button must live in that activity or the cast throws.
        repository.accountRepository.currentOrder = order
        (context as MainActivity).goToFragment(
            CircularPaymentFragment::class.java.canonicalName,
            bundleOf(
                "com.parkeon-mpp.androidapp.sis_theme" to interparkingTheme,
                "com.parkeon-mpp.androidapp.remaining_time" to remainingTime?.getShortMode(
                    context,
                    false,
                    true
                ),
                "com.parkeon-mpp.androidapp.ticket_to_extend" to orderExtendData
            ),
            false
        )
    }

    /**
     * The start time is saved regardless of analytics, because only the tracking call depends on
     * getGAManager.
     */
    private fun trackExtendRequest(context: Context) {
        getGAManager()?.trackEvent(
            context.getString(R.string.stats_category_feature),
            context.getString(R.string.stats_action_request),
            context.getString(R.string.stats_label_ticket_extension)
        )

        (context.applicationContext as ApplicationParkeon).setRememberExtendTicketStartTime(System.currentTimeMillis())
    }

    override fun initActionsViews() {
        // When extendable is false the button is GONE, but its listener is still attached.
        initTicketActionView(
            extendButton,
            extendTicketActionsData.extendable
        ) { view -> onExtendClicked(extendTicketActionsData, view) }
    }
}
