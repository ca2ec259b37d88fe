/*
 * A callable that updates the fragment's account setup banners from a customer model, skipping the
 * update when the activity is finishing or the fragment is not added.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.model.customer.CustomerModel

class CustomerModelUpdateAction : () -> Unit {
    private val activity: MainActivity
    private val fragment: ParkingMapFragment
    private val model: CustomerModel

    constructor(activity: MainActivity, fragment: ParkingMapFragment, model: CustomerModel) {
        this.activity = activity
        this.fragment = fragment
        this.model = model
    }

    override fun invoke() {
        if (!activity.isFinishing && fragment.isAdded) {
            fragment.updateAccountSetupBanners(model)
        }
    }
}
