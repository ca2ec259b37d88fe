/*
 * Hands back the same Fragment it was built with on every call.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance

import androidx.fragment.app.Fragment

private class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
