/*
 * Builds a tabbed screen of parking-session reminder settings, where pagesWithNames pairs each
 * page fragment with the string resource for its tab title. Push and email pages are always
 * listed. An SMS page is added when the current customer's favourite country maps to a deployment
 * country with outbound SMS active. Once the view exists, onViewCreated restyles the tab text
 * colours and the tab bar background from the branding parameters. Selecting a tab and building
 * the options menu cause no extra work here.
 */
package group.flowbird.mpp.fragments.account

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.ParkingSessionRemindersFragmentBinding
import group.flowbird.mpp.fragments.BaseViewPagerFragment
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnTabLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyStateTextColorOnTabCustomViews

class ParkingSessionRemindersFragment : BaseViewPagerFragment() {

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ParkingSessionRemindersFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * The getter builds a new list with new fragment instances on every read. List order is tab
     * order: push, then email, then SMS when present.
     */
    override val pagesWithNames: java.util.ArrayList<Pair<Fragment, Int>> get() {
        val list = arrayListOf<Pair<Fragment, Int>>(
            PushReminderFragment() to
                    R.string.my_account_preferences_parking_session_notification_push_tab_title_text,
            EmailReminderFragment() to
                    R.string.my_account_preferences_parking_session_notification_emails_tab_title_text
        )
        // With no current customer, or no deployment country for the favourite country, the list
        // keeps its two tabs. The `== true` check treats a null SMS flag as inactive.
        repository.accountRepository.currentCustomer?.let {
            TrademarkSingleton.getDeploymentCountry(
                it.person.favouriteCountry
            )?.let { deploymentCountry ->
                if (deploymentCountry.isOutSmsActive == true) {
                    list.add(
                        SMSReminderFragment() to
                                R.string.my_account_preferences_parking_session_notification_sms_tab_title_text
                    )
                }
            }
        }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The selected-tab text colour from uiParams is passed as both the third and fourth
        // arguments.
        applyColorOnTabLayout(
            tabLayout,
            uiParams.tabTextColor,
            uiParams.tabSelectedTextColor,
            uiParams.tabSelectedTextColor
        )
        // Only post-payment countries get state-based text colours on the custom tab views. A null
        // context, as in a detached fragment, skips this step.
        context?.let {
            if (MigrationUtils.isPostPaymentCountry(it)) {
                applyStateTextColorOnTabCustomViews(
                    tabLayout,
                    uiParams.tabSelectedTextColor,
                    uiParams.tabTextColor
                )
            }
        }
        // A gradient from the two nav-bar colours is used when it is enabled; otherwise the
        // background is the solid navigation bar tint.
        tabLayout.background = if (uiParams.navBarGradientEnabled) {
            UiParamsSetter.getLinearGradientDrawable(
                uiParams.navBarGradientFirstColor,
                uiParams.navBarGradientSecondColor
            )
        } else {
            ColorDrawable(uiParams.navigationBarTintColor)
        }
    }

    /**
     * Changing tabs triggers no action on this screen.
     */
    override fun onTabSelected(position: Int) {
    }

    /**
     * The options menu is left as the base class builds it.
     */
    override fun updateOptionMenu(menu: Menu) {
    }

}
