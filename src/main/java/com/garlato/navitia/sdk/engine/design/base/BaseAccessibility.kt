/*
 * Declares one hook to set up accessibility on a view.
 */
package com.garlato.navitia.sdk.engine.design.base

import android.view.View

interface BaseAccessibility {
    fun setupAccessibility(view : View)
}
