/*
 * Builds a static list under the social networks header; tapping its Facebook item navigates to
 * AccountFacebookFragment by its canonical class name.
 */
package group.flowbird.mpp.fragments.account

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.holders.StaticListItemModel

import java.util.ArrayList

class SocialNetworks : BaseStaticListFragment() {

    override val headerStringResId: Int = R.string.my_account_social_networks_title

    override fun initList(): ArrayList<StaticListItemModel> {
        val list = ArrayList<StaticListItemModel>()

        val facebookItem = StaticListItemModel(
            R.drawable.ic_facebook,
            R.string.my_account_social_networks_facebook_title,
            { goToFragment(AccountFacebookFragment::class.java.canonicalName) },
            uiParams.primaryIcon100
        )

        // Only the Facebook entry is added, so the list always holds exactly one item.
        list.add(facebookItem)
        return list
    }

}
