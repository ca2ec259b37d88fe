/*
 * Shows the congratulation fragment in a plain content frame with the intent's extras. After
 * recreation the restored fragment stays in place and is not added again.
 */
package group.flowbird.mpp.activities

import android.os.Bundle

import group.flowbird.mpp.fragments.CongratulationFragment

/**
 * Closes a setup flow with a congratulation; fragment_registration_id_bundle names the flow.
 */
class CongratulationsActivity : ResultActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showInContentFrame(CongratulationFragment::class.java, intent.extras, savedInstanceState)
    }
}
