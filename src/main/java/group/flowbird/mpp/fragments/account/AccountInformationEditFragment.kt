/*
 * Account edit screen whose behavior comes entirely from BaseAccountInformationEditFragment.
 */
package group.flowbird.mpp.fragments.account

class AccountInformationEditFragment : BaseAccountInformationEditFragment()
