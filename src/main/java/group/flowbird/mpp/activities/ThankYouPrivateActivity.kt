/*
 * Puts ThankYouFragment in the content frame, with the intent extras as its arguments and the
 * saved state passed along.
 */
package group.flowbird.mpp.activities

import android.os.Bundle

import group.flowbird.mpp.fragments.thank_you.ThankYouFragment

/**
 * Thanks a newly registered customer and offers the next steps.
 */
class ThankYouPrivateActivity : ResultActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showInContentFrame(ThankYouFragment::class.java, intent.extras, savedInstanceState)
    }
}
