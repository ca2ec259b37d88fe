/*
 * Makes choosing a fine first fetch its response through OnStreetFinesViewModel before leaving the
 * search screen. goToFineSummary starts the request, and the observer registered in onViewCreated
 * handles the result by opening FinePaymentFragment on success or passing the error to
 * onUnSuccessResponse.
 */
package group.flowbird.mpp.fragments.onstreet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.FinePaymentFragment
import group.flowbird.mpp.fragments.more.FineSearchFragment
import group.flowbird.mpp.model.pojo.FineOrder
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.viewModel.fines.OnStreetFinesViewModel

class OnStreetFinesFragment : FineSearchFragment() {

    override val trackScreenNameResId: Int = R.string.firebase_analytics_screen_user_profile_fps_reference_screen

    private val viewModel: OnStreetFinesViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? NoTitleActivity)?.setDefaultToolbar(fpsBinding.toolbar.root)

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed. Results that
        // are neither Success nor Error are ignored, and navigation happens only when the host
        // activity is a NoTitleActivity.
        viewModel.fineResponseResult.observe(viewLifecycleOwner) { result ->
            if (result is HttpResult.Success) {
                (activity as? NoTitleActivity)?.goToFragment(FinePaymentFragment::class.java.canonicalName, null, false)
            } else if (result is HttpResult.Error) {
                onUnSuccessResponse(result.parkeonApiError)
            }
        }
    }

    /**
     * Navigation is not done here; it waits for the observer above to see a Success.
     */
    override fun goToFineSummary(fineOrder: FineOrder) {
        viewModel.getFineResponse(fineOrder)
    }
}
