/*
 * Declares the account notifications screen, adding nothing to BaseAccountNotificationFragment.
 */
package group.flowbird.mpp.fragments.account

class AccountNotificationsFragment : BaseAccountNotificationFragment()
