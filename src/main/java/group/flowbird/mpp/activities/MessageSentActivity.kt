/*
 * Shows the message-sent fragment in a plain content frame. The intent's extras name the message.
 * A restored fragment is kept after recreation, and the branded ui parameters are applied in
 * onPostCreate, once the layout exists.
 */
package group.flowbird.mpp.activities

import android.os.Bundle

import group.flowbird.mpp.fragments.MessageSentFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.MessageSentActivitySetter

/**
 * Tells that a message (verification or reset email) was sent; the extras say which one.
 */
class MessageSentActivity : ResultActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showInContentFrame(MessageSentFragment::class.java, intent.extras, savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        MessageSentActivitySetter().setParams(this, uiParams)
    }
}
