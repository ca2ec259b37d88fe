/*
 * Rate-plan screen within the account settings, built on BaseRatePlanFragment: it sets up the
 * toolbar and branding, clears the options menu, and decides which plan item is marked. When plan
 * items arrive, onRatePlanResponse marks the plan from the last subscription response if one is
 * stored, otherwise the plan chosen by getSubscriptionRatePlan, otherwise the first. It then gives
 * the list to the adapter. After a subscription completes, the response is stored, a snackbar is
 * shown and getRatePlans reloads the plans, so the stored plan id drives the next marking.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.AccountRatePlanFragmentBinding
import group.flowbird.mpp.fragments.BaseRatePlanFragment
import group.flowbird.mpp.model.rateplan.RatePlanItem
import group.flowbird.mpp.model.rateplan.SubscriptionRatePlanResponse
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.MyAccountRatePlanFragmentSetter

class AccountRatePlanFragment : BaseRatePlanFragment() {

    override val headerStringResId: Int
        get() = R.string.account_setup_stepper_rate_plan_step_text

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return AccountRatePlanFragmentBinding.inflate(inflater, container, false)
    }

    private fun requireRatePlanBinding(): AccountRatePlanFragmentBinding {
        return binding as AccountRatePlanFragmentBinding
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns before toolbar and branding setup when no activity is attached.
        val abstractActivity = activity as AbstractActivity? ?: return

        abstractActivity.setDefaultToolbar(requireRatePlanBinding().toolbar.root, false)
        MyAccountRatePlanFragmentSetter().setParams(binding, uiParams)
        setHasOptionsMenu(true)
    }

    /**
     * This screen never supplies a discount code.
     */
    override val discountCode: String? get() = null

    /**
     * An empty list changes nothing, so the adapter keeps its previous items. Example with items
     * A, B, C: a stored id equal to B marks B; a stored id matching none marks nothing; no stored
     * response and a null getSubscriptionRatePlan result marks A.
     */
    override fun onRatePlanResponse(items: ArrayList<RatePlanItem>) {
        if (items.isNotEmpty()) {
            val subscriptionRatePlanId = subscriptionRatePlanResponse?.productRatePlanId
            if (subscriptionRatePlanId != null) {
                items.find { it.id == subscriptionRatePlanId }?.isEnplaned = true
            } else {
                val defaultRatePlan = getSubscriptionRatePlan(items)
                if (defaultRatePlan == null) {
                    items.first().isEnplaned = true
                } else {
                    defaultRatePlan.isEnplaned = true
                }
            }

            adapter.setItems(items)
        }
    }

    /**
     * Null until the first completed subscription and then kept for the fragment's lifetime, so
     * the first load falls back to getSubscriptionRatePlan.
     */
    private var subscriptionRatePlanResponse: SubscriptionRatePlanResponse? = null

    override fun onSubscriptionRatePlanComplete(
        response: SubscriptionRatePlanResponse,
        ratePlanItem: RatePlanItem,
        messageSnackBar: String
    ) {
        subscriptionRatePlanResponse = response
        // With a future effective date, the snackbar gets a second line made of the translated
        // message, a space and the date; otherwise only messageSnackBar is shown.
        val futureDate = getFutureEffectiveDateString(response.effectiveDate)
        if (futureDate != null) {
            val futureMessage = getTranslatedString(R.string.my_account_products_and_services_service_rate_plan_subsection_message_text) + " " + futureDate
            IosStyleSnackBar.showSnackBar(activity, R.id.snackbarContainer, uiParams, messageSnackBar, futureMessage)
        } else {
            IosStyleSnackBar.showSnackBar(activity, R.id.snackbarContainer, uiParams, messageSnackBar)
        }
        // Reloads the plans; a later onRatePlanResponse then matches against the productRatePlanId
        // stored above.
        getRatePlans()
    }
}
