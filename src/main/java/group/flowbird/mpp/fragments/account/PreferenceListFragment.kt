/*
 * Builds the preferences menu once, from branding flags and the cached current customer. The
 * notifications entry is always first. A marketing entry is added when opt-in subscription is
 * enabled and the customer has no travel card. A parking-preferences entry is added when that
 * feature is enabled and the customer is personal. Each entry opens its screen through
 * goToFragment, using the target class's canonical name.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.holders.StaticListItemModel

class PreferenceListFragment: BaseStaticListFragment() {

    override val headerStringResId get() = R.string.my_account_preferences_title_text

    override fun initList(): java.util.ArrayList<StaticListItemModel> {
        val list = arrayListOf<StaticListItemModel>()
        list.add(createNotificationsItem())
        if (uiParams.isOptInSubscriptionEnabled) {
            val customer = repository.accountRepository.currentCustomer
            // With no current customer, travelCard is null, so the marketing entry is still added.
            // An empty travel card value also counts as missing.
            val travelCard = customer?.travelCard
            if(travelCard.isNullOrEmpty()) {
                list.add(createMarketingItem())
            }
        }
        if (uiParams.isParkingPreferencesEnabled) {
            val customer = repository.accountRepository.currentCustomer
            // A null customer does not match PERSONAL, so it gets no parking-preferences entry.
            if (customer?.category == CustomerCategory.PERSONAL) {
                list.add(createParkingPreferencesItem())
            }
        }
        return list
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after super leaves this screen with an empty options menu.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
    }

    private fun createMarketingItem(): StaticListItemModel {
        return StaticListItemModel(
            R.drawable.ic_marketing,
            R.string.my_account_preferences_marketing_communication_item_text,
            {
                goToFragment(
                    MarketingCommunicationFragment::class.java.canonicalName
                )
            },
            uiParams.primaryIcon100
        )
    }

    /**
     * This entry opens the tabbed push, email and optional SMS reminder screen.
     */
    private fun createNotificationsItem(): StaticListItemModel {
        return StaticListItemModel(
            R.drawable.ic_notification_my_acc,
            R.string.my_account_notifications_title,
            {
                goToFragment(
                    ParkingSessionRemindersFragment::class.java.canonicalName
                )
            },
            uiParams.primaryIcon100
        )
    }

    private fun createParkingPreferencesItem(): StaticListItemModel {
        return StaticListItemModel(
            R.drawable.ic_account_preferences_34,
            R.string.account_parking_preferences_label,
            {
                goToFragment(
                    ParkingPreferencesFragment::class.java.canonicalName
                )
            },
            uiParams.primaryIcon100
        )
    }

}
