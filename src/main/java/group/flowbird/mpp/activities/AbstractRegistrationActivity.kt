/*
 * Sets a bare content frame as the layout in onCreate. onPostCreate then styles the activity with
 * the brand's UI parameters, once the views exist. Unlike AuthenticatedActivity, it makes no
 * session check.
 */
package group.flowbird.mpp.activities

import android.os.Bundle

import group.flowbird.mpp.databinding.ActivityContentFrameBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.WhooshRegistrationActivitySetter

/**
 * Host of the registration steps, open to a customer who is not logged in; each step is a
 * fragment of the content frame.
 */
abstract class AbstractRegistrationActivity : ResultActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityContentFrameBinding.inflate(layoutInflater).root)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        WhooshRegistrationActivitySetter().setParams(this, uiParams)
    }
}
