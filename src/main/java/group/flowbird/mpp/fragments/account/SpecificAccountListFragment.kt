/*
 * Base list screen for account settings. By default it supplies an empty item list, plus a
 * ready-made preferences entry that subclasses can add to their own lists.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.pojo.Country

/**
 * Fragment used to inflate the My Account settings
 */
open class SpecificAccountListFragment(
    override val trackScreenNameResId: Int? = null,
) : BaseStaticListFragment() {

    /**
     * Builds a new item on each read. Tapping it logs the select-item analytics event with the
     * preferences option, then opens PreferenceListFragment.
     */
    protected val notificationItem: StaticListItemModel
        get() = StaticListItemModel(
            R.drawable.ic_preference,
            R.string.my_account_preferences_title_text,
            {
                val eventName = getString(R.string.analytics_tag_my_account_overview_select_item)
                trackEvent(eventName, Bundle().apply {
                    putString(getString(R.string.analytics_tag_param_option_selected),
                        getString(R.string.analytics_tag_my_account_preferences))
                })
                screenManager?.goToFragment(PreferenceListFragment::class.java.canonicalName)
            },
            uiParams.primaryIcon100,
        )

    /**
     * Empty by default; subclasses override it to fill the list.
     */
    override fun initList() = arrayListOf<StaticListItemModel>()
}
