/*
 * Opens the add/pick vehicle list screen from the summary fragment and passes whether the current
 * customer may edit vehicles, ignoring the tapped position.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.fragments.vehicles.AddPickVehicleListFragment

internal class OpenAddVehicleListAction(
    private val fragment: AbstractSummaryFragment
) : (Int) -> Unit {
    override fun invoke(p0: Int) {
        openAddVehicleList(p0)
    }

    private fun openAddVehicleList(position: Int) {
        val screenManager = fragment.screenManager ?: return
        val nextFragmentClassName = AddPickVehicleListFragment::class.java.canonicalName
        val customer = fragment.repository.accountRepository.getCurrentCustomer()
        // If the customer or person is missing, this defaults to false, so the list opens without
        // add rights.
        val canAddVehicles: Boolean = customer?.person?.canEditVehicles ?: false
        screenManager.goToFragment(
            nextFragmentClassName,
            AddPickVehicleListFragment.createArguments(canAddVehicles)
        )
    }
}
