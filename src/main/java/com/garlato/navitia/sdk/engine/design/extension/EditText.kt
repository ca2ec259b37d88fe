/*
 * EditText helpers: one reports a fixed string as the node text to accessibility services, and the
 * other runs a callback only for a chosen editor action ID.
 */
package com.garlato.navitia.sdk.engine.design.extension

import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import android.widget.TextView

fun EditText.addContentDescription(contentDescription: String)
        = setAccessibilityDelegate(object: View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.text = contentDescription
    }
})

fun EditText.onAction(id: Int = 0, onAction: (view: View) -> Unit) {
    // Returning true consumes the matching action; any other action ID returns false and falls
    // through to default handling.
    setOnEditorActionListener { view: TextView?, actionId: Int, _: KeyEvent? ->
        if (actionId == id) {
            onAction(view!!)
            true
        } else false
    }
}
