/*
 * Shows a products-and-services screen with two rows, rate plan and product orders, each opening
 * its own screen through screenManager. All setup runs in onActivityCreated. It installs the
 * binding's toolbar on an AuthenticatedActivity host, enables the options menu, applies branding
 * to the binding and wires the row clicks. The binding inflated in initViewBinding is cast back to
 * its concrete type by requireProductBinding.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.ProductAndServicesFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.ProductAndServicesFragmentSetter

class ProductsAndServicesFragment: ScreenTrackAbstractFragment() {
    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return ProductAndServicesFragmentBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(requireProductBinding().toolbar.root)
        setHasOptionsMenu(true)
        // Branding is applied to the whole binding before the click listeners are attached.
        ProductAndServicesFragmentSetter().setParams(binding, uiParams)
        initViews()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after super leaves this screen without menu items.
        menu.clear()
    }

    private fun initViews() {
        requireProductBinding().apply {
            itemInfoRatePlan.setOnClickListener { onRatePlanClicked(it) }
            itemInfoProductOrder.setOnClickListener { onProductOrderClicked(it) }
        }
    }

    /**
     * The cast depends on initViewBinding returning this binding type. Any other type would throw
     * ClassCastException here.
     */
    private fun requireProductBinding() = binding as ProductAndServicesFragmentBinding

    private fun goToProductOrderList() {
        // If screenManager is null, nothing happens. The call passes null as the second argument
        // and false as the third.
        screenManager?.goToFragment(
            ProductOrderListFragment::class.java.canonicalName,
            null,
            false
        )
    }

    private fun goToRatePlan() {
        screenManager?.goToFragment(
            AccountRatePlanFragment::class.java.canonicalName,
            null,
            false
        )
    }

    private fun onRatePlanClicked(view: View) {
        goToRatePlan()
    }

    private fun onProductOrderClicked(view: View) {
        goToProductOrderList()
    }
}
