/*
 * Shows the new-password fragment in a plain content frame with the intent's extras and keeps a
 * restored fragment after recreation. The branded ui parameters are applied in onPostCreate, once
 * the layout exists.
 */
package group.flowbird.mpp.activities

import android.os.Bundle

import group.flowbird.mpp.fragments.NewPasswordFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.NewPasswordActivitySetter

/**
 * Sets a new password from a reset link or code; the fragment reads the intent's extras.
 */
class NewPasswordActivity : ResultActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showInContentFrame(NewPasswordFragment::class.java, intent.extras, savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        NewPasswordActivitySetter().setParams(this, uiParams)
    }
}
