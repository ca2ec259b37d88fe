/*
 * Supplier that always returns the fragment it was constructed with.
 */
package group.flowbird.mpp.fragments

import androidx.fragment.app.Fragment

internal class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    public override fun invoke(): Fragment = fragment
}
